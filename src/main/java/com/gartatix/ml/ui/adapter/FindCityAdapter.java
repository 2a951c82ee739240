/*
 * Binds rows of nearby users: avatar, age, sex-based badges, media counts, star icon, signature,
 * city and online state. Rows have no click handlers here, and the call icon only shows which kind
 * of call is set up. Since rows are recycled, each field is set in both branches of its check.
 */
package com.gartatix.ml.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.FindCityBean;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.view.CircleImageView1;

import java.util.List;

public class FindCityAdapter extends BaseQuickAdapter<FindCityBean, BaseViewHolder> {

    public FindCityAdapter(int layoutResId, @Nullable List<FindCityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindCityBean item) {
        GlideUtil.loadImage(item.getIcon(), helper.getConvertView().getContext(), (CircleImageView1) helper.getView(R.id.civ_header));
        helper.setText(R.id.tv_name, item.getNickName());
        // An age of 0 is shown as "20".
        helper.setText(R.id.tv_age, item.getAge() == 0 ? "20" : item.getAge() + "");
        // Sex 1 uses the boy backgrounds and VGrade; any other value uses the girl backgrounds and
        // MGrade.
        if (item.getSex() == 1) {
            helper.setBackgroundRes(R.id.tv_age, R.drawable.find_boy);
            helper.setBackgroundRes(R.id.tv_level, R.mipmap.bg_hao);
            helper.setText(R.id.tv_level, item.getVGrade());
        } else {
            helper.setBackgroundRes(R.id.tv_age, R.drawable.find_girl);
            helper.setBackgroundRes(R.id.tv_level, R.mipmap.bg_mei);
            helper.setText(R.id.tv_level, item.getMGrade());
        }
        helper.setText(R.id.tv_picnum, item.getPrivatePhotoSum() + "张");
        helper.setText(R.id.tv_videonum, item.getVideoSum() + "部");
        helper.setText(R.id.tv_callrate, item.getCallRate());
        helper.setImageResource(R.id.iv_start, UserUtils.getStartLevel(item.getStar()));

        // The star icon is set for every row but shown only for hosts; other rows hide it with
        // GONE.
        helper.setGone(R.id.iv_start, item.getIsHost() == 1);
        helper.setText(R.id.tv_sign, TextUtil.notNull(item.getSignature()) ? item.getSignature() : "快来和我聊天吧");
        // A missing city is shown as "未知".
        helper.setText(R.id.tv_city, TextUtil.isNull(item.getLocationCity()) ? "未知" : item.getLocationCity());

        String state;
//        在线状态：1-在线 2-繁忙 3-请勿打扰 0-离线
        if (item.getIsLine() == 0) {
            helper.setImageResource(R.id.iv_state, R.mipmap.stategrey);
            state = "离线";
        } else if (item.getIsLine() == 1) {
            helper.setImageResource(R.id.iv_state, R.mipmap.stategreen);
            state = "在线";
        } else if (item.getIsLine() == 2) {
            helper.setImageResource(R.id.iv_state, R.mipmap.stateorange);
            state = "繁忙";
        } else {
            helper.setImageResource(R.id.iv_state, R.mipmap.statered);
            state = "勿扰";
        }
        helper.setText(R.id.tv_state, state);

        // Only isCall 1 together with isVideo 2 shows the voice call icon; every other pair shows
        // the video icon.
        if (item.getIsCall() == 1 && item.getIsVideo() == 2) {
            helper.setImageResource(R.id.iv_call, R.mipmap.dialog_call);
        } else {
            helper.setImageResource(R.id.iv_call, R.mipmap.find_icon2);
        }
//是否VIP用户 0-不是   1-是
        if (item.getIsVip() == 1) {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(helper.getConvertView().getContext(), R.color.red_vip));
        } else {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(helper.getConvertView().getContext(), R.color.gray_32));
        }
    }
}
