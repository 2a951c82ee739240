/*
 * Describes one uploaded video and lets it travel between Android components as a Parcel.
 * writeToParcel writes the seven fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.gartatix.ml.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoBean implements Parcelable {

    /**
     * createTime : 上传时间
     * userId : 用户id
     * vidUrl : 视频地址
     * coverUrl ： 封面地址
     * state : 0 送审  1  通过   2 未通过
     * videoOpenType : 视频类型 0的视频 对所有用户可见 1的视频 对VIP以上用户可见
     */

    private String videoId;
    private String createTime;
    private int userId;
    private String vidUrl;
    private String coverUrl;
    private int state;
    private int videoOpenType;

    /**
     * Public empty constructor for building an instance field by field with the setters.
     */
    public VideoBean() {
    }

    /**
     * Reads must match writeToParcel exactly: String videoId, String createTime, int userId,
     * String vidUrl, String coverUrl, int state, int videoOpenType; moving or adding one field on
     * only one side shifts every later value.
     */
    protected VideoBean(Parcel in) {
        videoId = in.readString();
        createTime = in.readString();
        userId = in.readInt();
        vidUrl = in.readString();
        coverUrl = in.readString();
        state = in.readInt();
        videoOpenType = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances; newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel in) {
            return new VideoBean(in);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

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

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getVideoOpenType() {
        return videoOpenType;
    }

    public void setVideoOpenType(int videoOpenType) {
        this.videoOpenType = videoOpenType;
    }


    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(createTime);
        dest.writeInt(userId);
        dest.writeString(vidUrl);
        dest.writeString(coverUrl);
        dest.writeInt(state);
        dest.writeInt(videoOpenType);
    }
}
