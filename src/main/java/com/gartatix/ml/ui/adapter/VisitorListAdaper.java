/*
 * Binds each VisitorInfo to one item_visitor_info row: signature, avatar, nickname, age with a sex
 * badge, online-status icon, a time line and VIP styling. Null strings become empty text, and one
 * cached Glide RequestManager loads both the avatar URL and the status drawable for every row.
 */
package com.gartatix.ml.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.VisitorInfo;
import com.gartatix.ml.view.CircleImageView;

import java.util.List;

public class VisitorListAdaper extends BaseQuickAdapter<VisitorInfo, BaseViewHolder> {

    /**
     * Built from the context of the first avatar view bound, then reused for all later rows.
     */
    private RequestManager manager;

    public VisitorListAdaper(@Nullable List<VisitorInfo> data) {
        super(R.layout.item_visitor_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorInfo item) {

        // 设置个性标签
        String signature = item.getSignature();
        if (signature == null) {
            signature = "";
        }
        helper.setText(R.id.tv_visitor_content, signature);

        // 设置头像
        CircleImageView img_url = helper.getView(R.id.iv_visitor);

        if (manager == null) {
            manager = Glide.with(img_url.getContext());
        }
        String icon = item.getIcon();
        if (icon == null) {
            icon = "";
        }
        manager.load(icon).centerCrop().into(img_url);

        // 设置昵称
        String nickName = item.getNickName();
        if (nickName == null) {
            nickName = "";
        }
        helper.setText(R.id.tv_visitor_name, nickName);

        // 设置年龄
        int age = item.getAge();
        TextView tv_age = helper.getView(R.id.tv_visitor_age);
        // Age is turned into a String first, because an int passed to setText would be read as a
        // string resource ID.
        tv_age.setText(String.valueOf(age));
        // 设置性别
        int sex = item.getSex();
        // Sex values other than 1 and 2 set no background in this call.
        if (sex == 1) {
            tv_age.setBackgroundResource(R.mipmap.sex_boy);
        } else if (sex == 2) {
            tv_age.setBackgroundResource(R.mipmap.sex_girl);
        }

        // 设置在线离线状态
        ImageView iv_status = helper.getView(R.id.iv_online_status);

        int mResId;
        // isLine values 0, 1 and 2 each pick their own icon; any other value, such as 5 or -1,
        // falls through to state_no_send.
        switch (item.getIsLine()) {
            case 0: //离开
                mResId = R.mipmap.state_leave;
                break;
            case 1: //空闲
                mResId = R.mipmap.state_free;
                break;
            case 2: //忙碌
                mResId = R.mipmap.state_busy;
                break;
            default:
                mResId = R.mipmap.state_no_send;
                break;
        }
        manager.load(mResId).into(iv_status);

        // 设置离线时长
        String visitorTime = item.getVisitorTime();
        String followDate = item.getFollowDate();
        // visitorTime takes priority, and followDate is used only when visitorTime is null or
        // empty; if both are empty, the field is not written in this call.
        if (!TextUtils.isEmpty(visitorTime)) {
            helper.setText(R.id.iv_outline_time, visitorTime);
        } else {
            if (!TextUtils.isEmpty(followDate)) {
                helper.setText(R.id.iv_outline_time, followDate);
            }
        }

        // 设置是否vip
        if (item.getIsVip() == 1) {
            helper.setGone(R.id.iv_vip, true);
            helper.setTextColor(R.id.tv_visitor_name,
                    ContextCompat.getColor(helper.getConvertView().getContext(), R.color.red_vip));
        } else {
            helper.setGone(R.id.iv_vip, false);
            helper.setTextColor(R.id.tv_visitor_name,
                    ContextCompat.getColor(helper.getConvertView().getContext(), R.color.gray_32));
        }
    }
}
