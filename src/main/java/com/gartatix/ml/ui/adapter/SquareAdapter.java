/*
 * Fills one list row from a FindHotBean: avatar, nickname, a level picture, SVIP and VIP badges,
 * an online-status icon with its label, and the city. Integer flags on the bean drive each visual
 * choice, and 1 means the flag is set for the host, SVIP and VIP checks.
 */
package com.gartatix.ml.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.FindHotBean;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.view.CircleImageView1;

import java.util.List;

public class SquareAdapter extends BaseQuickAdapter<FindHotBean, BaseViewHolder> {
    public SquareAdapter(int layoutResId, @Nullable List<FindHotBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    public SquareAdapter(int layoutResId, @Nullable List<FindHotBean> data) {
        super(layoutResId, data);
    }

    private int type = 1;

    @Override
    protected void convert(BaseViewHolder helper, FindHotBean item) {
        GlideUtil.loadImage(item.getIcon(), helper.getConvertView().getContext(), (CircleImageView1) helper.getView(R.id.civ_header));
        helper.setText(R.id.tv_name, item.getNickName());
        // Hosts show the call icon and take their level picture from the host grade. Everyone else
        // hides the call icon and uses the energy level picture. When the matching level object is
        // null, no image is loaded into iv_level.
        if (item.getIsHost() == 1) {
            helper.setVisible(R.id.iv_call, true);
            if (item.getHostUserLevelVo() != null)
                GlideUtil.loadImageFitCenter(item.getHostUserLevelVo().getHostUserGradePic(), helper.getConvertView().getContext(), (ImageView) helper.getView(R.id.iv_level));
        } else {
            helper.setVisible(R.id.iv_call, false);
            if (item.getEnergyLevel() != null)
                GlideUtil.loadImageFitCenter(item.getEnergyLevel().getLevelPic(), helper.getConvertView().getContext(), (ImageView) helper.getView(R.id.iv_level));
        }
        ImageView ivSVip = helper.getView(R.id.iv_user_svip);
        ImageView ivUserVip = helper.getView(R.id.iv_user_vip);
        // The SVIP and VIP flags are checked separately, so a user with both set shows both
        // badges. Any value other than 1 hides that badge.
        if (item.getIsSvip() == 1) {
            ivSVip.setVisibility(View.VISIBLE);
            ivSVip.setBackgroundResource(R.mipmap.svip);
        } else {
            ivSVip.setVisibility(View.GONE);
        }
        if (item.getIsVip() == 1) {
            ivUserVip.setVisibility(View.VISIBLE);
            ivUserVip.setBackgroundResource(R.mipmap.vip);
        } else {
            ivUserVip.setVisibility(View.GONE);
        }
        String state = "";

        // The status flag maps 0 to the grey offline icon, 1 to green online and 2 to orange busy.
        // Every other value, negatives included, falls through to the red do-not-disturb icon and
        // label.
        if (item.getIsLine() == 0) {
            state = "离线";
            helper.setImageResource(R.id.iv_state, R.mipmap.stategrey);
        } else if (item.getIsLine() == 1) {
            state = "在线";
            helper.setImageResource(R.id.iv_state, R.mipmap.stategreen);
        } else if (item.getIsLine() == 2) {
            state = "繁忙";
            helper.setImageResource(R.id.iv_state, R.mipmap.stateorange);
        } else {
            state = "勿扰";
            helper.setImageResource(R.id.iv_state, R.mipmap.statered);
        }
        helper.setText(R.id.tv_state, state);
        // Both branches set the text, so a recycled row never keeps the city of the item it showed
        // before. Anything TextUtil.notNull rejects gets the fixed "保密" label.
        if (TextUtil.notNull(item.getLocationCity())) {
            helper.setText(R.id.tv_city_name, item.getLocationCity());
        } else {
            helper.setText(R.id.tv_city_name, "保密");
        }

        // Only the VIP flag decides the name colour, so an SVIP-only user keeps the gray name.
        if (item.getIsVip() == 1) {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(helper.getConvertView().getContext(), R.color.red_vip));
        } else {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(helper.getConvertView().getContext(), R.color.gray_32));
        }

    }


}
