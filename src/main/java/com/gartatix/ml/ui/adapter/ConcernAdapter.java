/*
 * Binds rows of followed users: avatar, age, sex-based badges, media counts, signature, online
 * state and a call button. Button taps are routed to an OnCallListener given by the caller. The
 * call icon and the tap action both come from the same isCall and isVideo check, so the icon
 * matches what the tap does except when the user is busy past state 2.
 */
package com.gartatix.ml.ui.adapter;

import android.content.Context;

import com.gartatix.ml.R;
import com.gartatix.ml.bean.ConcernBean;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.view.CircleImageView1;

import java.util.List;

/**
 * List adapter over ConcernBean rows; each visible row is filled in convert.
 */
public class ConcernAdapter extends CommonAdapter<ConcernBean>{

    /**
     * Receives call button taps; it is set once in the constructor and used from every row's click
     * handler.
     */
    private OnCallListener onCallListener;

    public ConcernAdapter(Context context, int layoutId, List<ConcernBean> data, OnCallListener onCallListener) {
        super(context, layoutId, data);
        this.onCallListener = onCallListener;
    }

    @Override
    protected void convert(ViewHolder holder, final ConcernBean concernBean, int position) {
        GlideUtil.loadImage(concernBean.getIcon(), holder.getConvertView().getContext(), (CircleImageView1) holder.getViewById(R.id.civ_header));
        holder.setText(R.id.tv_name, concernBean.getNickName());
        // An age of 0 is shown as "20".
        holder.setText(R.id.tv_age, concernBean.getAge() == 0 ? "20" : concernBean.getAge() + "");
        // Sex 1 uses the boy backgrounds and VGrade; any other value uses the girl backgrounds and
        // MGrade.
        if (concernBean.getSex() == 1) {
            holder.setBackgroundRes(R.id.tv_age, R.drawable.find_boy);
            holder.setBackgroundRes(R.id.tv_level, R.mipmap.bg_hao);
            holder.setText(R.id.tv_level, concernBean.getVGrade());
        } else {
            holder.setBackgroundRes(R.id.tv_age, R.drawable.find_girl);
            holder.setBackgroundRes(R.id.tv_level, R.mipmap.bg_mei);
            holder.setText(R.id.tv_level, concernBean.getMGrade());
        }
        holder.setVisible(R.id.iv_start, concernBean.getIsHost() == 1);

        holder.setImageResource(R.id.iv_start, UserUtils.getStartLevel(concernBean.getStar()));

        holder.setText(R.id.tv_picnum, concernBean.getPrivatePhotoSum() + "张");
        holder.setText(R.id.tv_videonum, concernBean.getVideoSum() + "部");
        holder.setText(R.id.tv_callrate, concernBean.getCallRate());
        holder.setText(R.id.tv_sign, TextUtil.notNull(concernBean.getSignature()) ? concernBean.getSignature() : "快来和我聊天吧");

        String state;
        // States 0, 1 and 2 map to offline, online and busy; any other value is shown as
        // do-not-disturb in red.
        if (concernBean.getIsLine() == 0) {
            holder.setImageResource(R.id.iv_state, R.mipmap.stategrey);
            state = "离线";
        } else if (concernBean.getIsLine() == 1) {
            holder.setImageResource(R.id.iv_state, R.mipmap.stategreen);
            state = "在线";
        } else if (concernBean.getIsLine() == 2) {
            holder.setImageResource(R.id.iv_state, R.mipmap.stateorange);
            state = "繁忙";
        } else {
            holder.setImageResource(R.id.iv_state, R.mipmap.statered);
            state = "勿扰";
        }
        holder.setText(R.id.tv_state, state);
        // Only isCall 1 together with isVideo 2 shows the voice call icon; every other pair shows
        // the video icon.
        if (concernBean.getIsCall() == 1 && concernBean.getIsVideo() == 2) {
            holder.setImageResource(R.id.iv_call, R.mipmap.dialog_call);
        } else {
            holder.setImageResource(R.id.iv_call, R.mipmap.find_icon2);
        }
        // 勿扰时提示，否则按图标语音或视频通话
        holder.setOnClickListener(R.id.iv_call, v -> {
            // State values above 2 call unLine instead of starting a call. Otherwise the same
            // check as the icon picks call or video.
            if (concernBean.getIsLine() > 2) {
                onCallListener.unLine();
            } else if (concernBean.getIsCall() == 1 && concernBean.getIsVideo() == 2) {
                onCallListener.call(concernBean);
            } else {
                onCallListener.video(concernBean);
            }
        });

        //是否VIP用户 0-不是   1-是
        if (concernBean.getIsVip() == 1) {
            holder.setTextColorRes(R.id.tv_name, R.color.red_vip);
        } else {
            holder.setTextColorRes(R.id.tv_name, R.color.gray_32);
        }

    }

    /**
     * Callbacks for the row call button: call and video receive the tapped user, and unLine
     * receives nothing.
     */
    public interface OnCallListener {
        void call(ConcernBean user);

        void video(ConcernBean user);

        void unLine();
    }
}
