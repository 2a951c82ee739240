/*
 * Lists users offering paid private calls, each with an image, name, call icon and price, plus an
 * entry animation staggered by row. convert uses the user's call switch, video switch and call
 * type to decide whether the row offers a video or a voice call. It then uses the displayed price
 * text to choose between the paid and free layouts. A tap hands the user id, the call kind and
 * that price text to the abstract callPhone.
 */
package com.gartatix.ml.ui.adapter;

import android.animation.Animator;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.common.GlideUtils;
import com.gartatix.ml.common.ObjectUtils;
import com.gartatix.ml.util.TextUtil;

import java.util.List;

/*
* VIP私密电话参数适配器
* */

public abstract class VipPhoneAdapter extends BaseQuickAdapter<UserInfoBean, BaseViewHolder> {

    /**
     * Helper instances fetched once in the constructor and reused for every row.
     */
    private GlideUtils utils;
    private ObjectUtils objectUtils;

    public VipPhoneAdapter(@Nullable List<UserInfoBean> data) {
        super(R.layout.adapter_vip_phone, data);
        utils = GlideUtils.getInstance();
        objectUtils = ObjectUtils.Instace();
    }

    @Override
    protected void startAnim(Animator anim, int index) {
        super.startAnim(anim, index);
        if (index < getData().size()) {
            long time = index * 600 + 200;
            anim.setStartDelay(time);
            anim.setDuration(time);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserInfoBean item) {

        // Position captured at bind time and used again at tap time to look up the user.
        final int position = helper.getAdapterPosition();

        //名字
        helper.setText(R.id.tv_host_name, objectUtils.getNoNullString(item.getNickName()));
        //头像
        ImageView iv_user_img = helper.getView(R.id.iv_user_img);

        // Image source falls back from the cover URL to the picture URL and then to the icon
        // whenever TextUtil.isNull reports the current choice empty.
        String url = objectUtils.getNoNullString(item.getUserCoverUrl());
        if (TextUtil.isNull(url)) {
            url = objectUtils.getNoNullString(item.getPicUrl());
        }
        if (TextUtil.isNull(url)) {
            url = objectUtils.getNoNullString(item.getIcon());
        }
        utils.loadImg(url, iv_user_img);

        TextView tvHostName = helper.getView(R.id.tv_host_name);
        tvHostName.setText(item.getNickName() == null ? "" : item.getNickName());


        ImageView iv_call_phone = helper.getView(R.id.iv_call_phone);

        boolean isOpenCall = item.getIsCall() == 1;
        boolean isOpenVideo = item.getIsVideo() == 1;
        int callType = item.getCallType();
        String chatPrice = null;
        // true for a video call, false for a voice call
        boolean isCallVideo = true;

        TextView tv_price = helper.getView(R.id.tv_price);
        // Branch order: with both switches on, call type 2 means video and 1 means voice;
        // otherwise video wins when video is on or when both are off, and voice is used when only
        // calls are on. For example, both on with call type 0 falls through to the video branch.
        if (isOpenCall && isOpenVideo && callType == 2) {
            utils.loadImg(R.mipmap.call_phone_video, iv_call_phone);
            chatPrice = objectUtils.getNoNullString(item.getVideoPrice());
            tv_price.setText(chatPrice);
        } else if (isOpenCall && isOpenVideo && callType == 1) {
            utils.loadImg(R.mipmap.call_phone_voice, iv_call_phone);
            chatPrice = objectUtils.getNoNullString(item.getChatPrice());
            tv_price.setText(chatPrice);
            isCallVideo = false;
        } else if (isOpenVideo || (item.getIsCall() != 1 && item.getIsVideo() != 1)) {
            utils.loadImg(R.mipmap.call_phone_video, iv_call_phone);
            chatPrice = objectUtils.getNoNullString(item.getVideoPrice());
            tv_price.setText(chatPrice);
        } else if (isOpenCall) {
            utils.loadImg(R.mipmap.call_phone_voice, iv_call_phone);
            chatPrice = objectUtils.getNoNullString(item.getChatPrice());
            tv_price.setText(chatPrice);
            isCallVideo = false;
        }

        // Only the exact text "0" selects the free layout; any other text, such as "0.0" or an
        // empty string, shows the paid layout.
        final String price = tv_price.getText().toString();

        View ll_need_money = helper.getView(R.id.ll_need_money);
        View ll_no_money = helper.getView(R.id.ll_no_money);
        if ("0".equals(price)) {
            ll_need_money.setVisibility(View.GONE);
            ll_no_money.setVisibility(View.VISIBLE);
        } else {
            ll_need_money.setVisibility(View.VISIBLE);
            ll_no_money.setVisibility(View.GONE);
        }

        // Copied into a final local so the anonymous listener can capture it.
        final boolean callVideo = isCallVideo;
        helper.getView(R.id.cv_vip_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user is looked up in mData by the bound position at tap time rather than
                // taken from the captured item.
                callPhone(mData.get(position).getUserId(), callVideo,price);
            }
        });

    }

    /**
     * isVideo is true for a video call and false for a voice call; price is the text shown on the
     * row.
     */
    public abstract void callPhone(String userId, boolean isVideo,String price);
}
