/*
 * Holds one entry of a video list, joining the video's details with its uploader's profile and the
 * viewer's like and follow state, and carries it across Android components as a Parcel.
 * writeToParcel and the Parcel constructor handle the same nineteen fields in the same order, with
 * CREATOR calling that constructor to rebuild instances.
 */
package com.gartatix.ml.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoListBean implements Parcelable {

    /**
     * videoId : 视频id
     * createTime : 上传时间
     * updateTime : 更新时间
     * userId : 用户id
     * vidUrl : 视频地址
     * describe : 视频说明
     * coverUrl : 封面地址
     * vidType : 视频类型  1：认证视频  2：普通视频
     * love : 点赞数
     * commentNum : 评论数
     * state : 视频状态  0：下架  1：上架
     * lineStatus : 是否在线  0：离线  1：在线
     * userLike : 是否点赞
     * userFollow : 是否关注
     * city : 所在城市
     * nickName : 昵称
     * videoPrice : 价格
     * icon : 头像地址
     * receiveVideo : 是否可接收视频  0：否  1：是
     */

    private int videoId;
    private String createTime;
    private String updateTime;
    private int userId;
    private String vidUrl;
    private String describe;
    private String coverUrl;
    private int vidType;
    private int love;
    private int commentNum;
    private int state;
    private int lineStatus;
    /**
     * userLike and userFollow are true booleans here, unlike the int flags state, lineStatus and
     * receiveVideo.
     */
    private boolean userLike;
    private boolean userFollow;
    private String city;
    private String nickName;
    /**
     * videoPrice is text, so any numeric use needs parsing and a null check.
     */
    private String videoPrice;
    private String icon;
    private int receiveVideo;

    /**
     * The only constructor takes a Parcel, so outside this package and its subclasses new
     * instances come from CREATOR; the read order must stay identical to writeToParcel, since
     * Parcel values carry no names.
     */
    protected VideoListBean(Parcel in) {
        videoId = in.readInt();
        createTime = in.readString();
        updateTime = in.readString();
        userId = in.readInt();
        vidUrl = in.readString();
        describe = in.readString();
        coverUrl = in.readString();
        vidType = in.readInt();
        love = in.readInt();
        commentNum = in.readInt();
        state = in.readInt();
        lineStatus = in.readInt();
        // Booleans travel as one byte: writeToParcel stores 1 for true and 0 for false, and any
        // non-zero byte reads back as true, so userLike true becomes byte 1 and then true again.
        userLike = in.readByte() != 0;
        userFollow = in.readByte() != 0;
        city = in.readString();
        nickName = in.readString();
        videoPrice = in.readString();
        icon = in.readString();
        receiveVideo = in.readInt();
    }

    /**
     * Looked up by name when unparcelling; newArray gives a null-filled array of the given size.
     */
    public static final Creator<VideoListBean> CREATOR = new Creator<VideoListBean>() {
        @Override
        public VideoListBean createFromParcel(Parcel in) {
            return new VideoListBean(in);
        }

        @Override
        public VideoListBean[] newArray(int size) {
            return new VideoListBean[size];
        }
    };

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * userId is an int here but a String in UserInfoBean, so comparing the two needs a conversion.
     */
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getVidUrl() {
        return vidUrl;
    }

    public void setVidUrl(String vidUrl) {
        this.vidUrl = vidUrl;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getVidType() {
        return vidType;
    }

    public void setVidType(int vidType) {
        this.vidType = vidType;
    }

    /**
     * love and commentNum are plain ints; no setter adjusts them together with userLike, so each
     * must be set on its own.
     */
    public int getLove() {
        return love;
    }

    public void setLove(int love) {
        this.love = love;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getLineStatus() {
        return lineStatus;
    }

    public void setLineStatus(int lineStatus) {
        this.lineStatus = lineStatus;
    }

    public boolean isUserLike() {
        return userLike;
    }

    public void setUserLike(boolean userLike) {
        this.userLike = userLike;
    }

    public boolean isUserFollow() {
        return userFollow;
    }

    public void setUserFollow(boolean userFollow) {
        this.userFollow = userFollow;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getVideoPrice() {
        return videoPrice;
    }

    public void setVideoPrice(String videoPrice) {
        this.videoPrice = videoPrice;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getReceiveVideo() {
        return receiveVideo;
    }

    public void setReceiveVideo(int receiveVideo) {
        this.receiveVideo = receiveVideo;
    }

    /**
     * 0 signals no file descriptors in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nineteen values, ints and Strings as they are and the two booleans as single bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(videoId);
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeInt(userId);
        dest.writeString(vidUrl);
        dest.writeString(describe);
        dest.writeString(coverUrl);
        dest.writeInt(vidType);
        dest.writeInt(love);
        dest.writeInt(commentNum);
        dest.writeInt(state);
        dest.writeInt(lineStatus);
        dest.writeByte((byte) (userLike ? 1 : 0));
        dest.writeByte((byte) (userFollow ? 1 : 0));
        // city through receiveVideo come after the two bytes; reordering any of them here without
        // the same change in the constructor makes every later read take the wrong value.
        dest.writeString(city);
        dest.writeString(nickName);
        dest.writeString(videoPrice);
        dest.writeString(icon);
        dest.writeInt(receiveVideo);
    }
}
