/*
 * Binds each VideoListBean to a list row holding an inline looping video player together with the
 * poster's avatar, city, name, online status, price, like and comment counts. The constructor
 * caches a Glide request manager and, when a user is logged in, that user's id. convert compares
 * that id with each row's poster id to hide the call and follow buttons on the user's own videos.
 * Taps on the avatar, follow, like, comment and call views go to the ItemClickListener given to
 * setItemClickListener, and do nothing while none is set. Line status 1 alone shows the call
 * button, price and status block.
 */
package com.gartatix.ml.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.VideoListBean;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;
import com.gartatix.ml.util.player.CustomView.MyStandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.util.List;

public class VideoListAdapter extends CommonAdapter<VideoListBean> {
    /**
     * Glide manager bound to the constructor's context, reused for every row's cover image.
     */
    private RequestManager requestManager;
    private ItemClickListener itemClickListener;
    /**
     * Id of the user logged in when the adapter was built, else empty; it is read only in the
     * constructor, so a later login leaves it unchanged for this adapter.
     */
    private String myUserId = "";

    public VideoListAdapter(Context context, int layoutId, List<VideoListBean> datas) {
        super(context, layoutId, datas);
        requestManager = Glide.with(context);
        if (UserUtils.isUserLogin()){
            myUserId = UserUtils.getUserInfo().getUserId();
        }
    }

    @Override
    protected void convert(final ViewHolder holder, final VideoListBean videoListBean, final int position) {
        // A new ImageView is built on each bind and handed to the player as its cover, so the
        // cover is replaced together with the video URL for the bound item.
        ImageView imageView = new ImageView(holder.getConvertView().getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // thumbnail(0.05f) first shows the cover at 5% of full size while the full image loads;
        // dontAnimate skips the fade-in.
        requestManager.load(videoListBean.getCoverUrl())
                .thumbnail(0.05f)
                .dontAnimate()
                .into(imageView);

        MyStandardGSYVideoPlayer gsyVideoPlayer = holder.getViewById(R.id.video_player);
        gsyVideoPlayer.setThumbImageView(imageView);
        // Feed playback settings: the video loops, no Wi-Fi prompt is shown, and touch gestures on
        // the player are turned off.
        gsyVideoPlayer.setHideKey(true);
        gsyVideoPlayer.setLooping(true);
        gsyVideoPlayer.setNeedShowWifiTip(false);
        gsyVideoPlayer.setIsTouchWiget(false);
        // The second argument asks the player to cache while playing; the title is left empty.
        gsyVideoPlayer.setUp(videoListBean.getVidUrl(), true, "");

        // Only onPrepared acts: once the video is ready to play, the row's start-icon overlay is
        // hidden; every other callback is an empty body required by the interface.
        gsyVideoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                holder.setVisible(R.id.iv_icon_start,false);
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
            }

            @Override
            public void onClickStop(String url, Object... objects) {
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {
            }

            @Override
            public void onClickResume(String url, Object... objects) {
            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {
            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {
            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {
            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {
            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {
            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {
            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {
            }

            @Override
            public void onPlayError(String url, Object... objects) {
            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {
            }

            @Override
            public void onClickBlank(String url, Object... objects) {
            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {
            }
        });

        holder.setText(R.id.tv_city,videoListBean.getCity());
        holder.setText(R.id.tv_nickname,videoListBean.getNickName());
        // Status code picks the icon and label: 0 gives the red offline icon, 1 the green online
        // icon, and any other value, such as 2 or -1, the grey do-not-disturb icon.
        String state = "";
        if (videoListBean.getLineStatus()==0){
            holder.setImageResource(R.id.iv_state,R.mipmap.statered);
            state = "离线";
        }else if(videoListBean.getLineStatus()==1){
            holder.setImageResource(R.id.iv_state,R.mipmap.stategreen);
            state = "在线";
        }else{
            holder.setImageResource(R.id.iv_state,R.mipmap.stategrey);
            state = "勿扰";
        }
        holder.setText(R.id.tv_state,state);
        // The numeric price is followed by a per-minute unit suffix, so a price of 30 shows as 30
        // plus that suffix.
        holder.setText(R.id.tv_price,videoListBean.getVideoPrice()+"寻币/分钟");
        holder.setText(R.id.tv_desc,videoListBean.getDescribe());
        holder.setImageByGlide(R.id.civ_header,videoListBean.getIcon());
        // Counts are turned into text by concatenation with an empty string before they are shown.
        holder.setText(R.id.tv_zan_num,""+videoListBean.getLove());
        holder.setText(R.id.tv_comment,""+videoListBean.getCommentNum());

        //喜欢状态
        if (videoListBean.isUserLike()){
            holder.setImageResource(R.id.iv_zan,R.mipmap.zan_click);
        }else {
            holder.setImageResource(R.id.iv_zan,R.mipmap.zan_noclick);
        }

        //语音视频状态
        if (myUserId != null){
            if (myUserId.equals(String.valueOf(videoListBean.getUserId()))){
                holder.setVisible(R.id.iv_video,false);
            }else {
                if(videoListBean.getLineStatus()==1){
                    holder.setVisible(R.id.iv_video,true);
                }else {
                    holder.setVisible(R.id.iv_video,false);
                }
            }
        }

        //关注状态
        if (myUserId != null){
            if (!myUserId.equals(String.valueOf(videoListBean.getUserId()))) {
                holder.setVisible(R.id.iv_concern,!videoListBean.isUserFollow());
            }else {
                holder.setVisible(R.id.iv_concern,false);
            }
        }

        //price
        if (videoListBean.getLineStatus()==1){
            holder.setVisible(R.id.tv_price,true);
        }else {
            holder.setVisible(R.id.tv_price,false);
        }

        //state
        if (videoListBean.getLineStatus()==1){
            holder.setVisible(R.id.ll_state,true);
        }else {
            holder.setVisible(R.id.ll_state,false);
        }


        // Each listener captures this bind's bean and position, so the position passed out is the
        // one current when the row was bound.
        holder.setOnClickListener(R.id.civ_header, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null){
                    itemClickListener.onGoUserInfo(String.valueOf(videoListBean.getUserId()));
                }
            }
        });

        holder.setOnClickListener(R.id.iv_concern, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null){
                    itemClickListener.onAddConcern(String.valueOf(videoListBean.getUserId()),position);
                }
            }
        });

        holder.setOnClickListener(R.id.ll_zan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null){
                    itemClickListener.onClickZan(videoListBean.getVideoId(),position);
                }
            }
        });

        holder.setOnClickListener(R.id.ll_comment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null){
                    itemClickListener.onComment(videoListBean.getVideoId(),videoListBean.getCommentNum(),position);
                }
            }
        });

        holder.setOnClickListener(R.id.iv_video, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null){
                    itemClickListener.onStartVideo(String.valueOf(videoListBean.getUserId()),videoListBean.getReceiveVideo(),position);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns off every row tap.
     */
    public void setItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    /**
     * Row actions sent to the host screen; user ids arrive as strings, video ids as ints, and pos
     * is the row's position at bind time.
     */
    public interface ItemClickListener{
        void onClickZan(int id,int pos);
        void onComment(int id,int comentNum,int pos);
        void onGoUserInfo(String id);
        void onAddConcern(String id,int pos);
        /**
         * receiveVideo is forwarded unchanged from the bean.
         */
        void onStartVideo(String userId,int receiveVideo, int pos);
    }
}
