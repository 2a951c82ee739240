/*
 * Binds FindHotBean rows in one of two shapes, chosen by the type given to the constructor. Type 4
 * fills a profile card with a round header, level badge, photo and video counts, call rate, call
 * icon and a VIP-coloured name. Every other type fills a picture tile with status, name, price and
 * age. Both shapes map the same online-state code to an icon and label, and colour the age badge
 * by sex. The layout passed to the constructor must contain the view ids that the chosen branch
 * looks up.
 */
package com.gartatix.ml.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.FindHotBean;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.view.CircleImageView1;

import java.util.List;

public class FindHotAdapter extends BaseQuickAdapter<FindHotBean, BaseViewHolder> {
    /**
     * Defaults to 1, so the two-argument constructor always gives the picture-tile binding; only
     * the value 4 switches to the profile card.
     */
    private int type = 1;

    public FindHotAdapter(int layoutResId, @Nullable List<FindHotBean> data) {
        super(layoutResId, data);
    }

    public FindHotAdapter(int layoutResId, @Nullable List<FindHotBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindHotBean item) {
        if (type != 4) {
            // Takes the first image source that passes TextUtil.notNull, in the order user cover,
            // picture URL, icon; the icon is the final fallback and is loaded without a check.
            if (TextUtil.notNull(item.getUserCoverUrl()))
                GlideUtil.loadImage(item.getUserCoverUrl(), helper.getConvertView().getContext(), (ImageView) helper.getView(R.id.iv_pic));
            else if (TextUtil.notNull(item.getPicUrl()))
                GlideUtil.loadImage(item.getPicUrl(), helper.getConvertView().getContext(), (ImageView) helper.getView(R.id.iv_pic));
            else
                GlideUtil.loadImage(item.getIcon(), helper.getConvertView().getContext(), (ImageView) helper.getView(R.id.iv_pic));
            //状态
            String state;
            // Codes 0, 1 and 2 mean offline, online and busy; any other value, for example 3 or
            // -1, falls through to the red do-not-disturb icon and label.
            if (item.getIsLine() == 0) {
                //离线
                helper.setImageResource(R.id.iv_state, R.mipmap.stategrey);
                state = "离线";
            } else if (item.getIsLine() == 1) {
                //在线
                helper.setImageResource(R.id.iv_state, R.mipmap.stategreen);
                state = "在线";
            } else if (item.getIsLine() == 2) {
                //繁忙
                helper.setImageResource(R.id.iv_state, R.mipmap.stateorange);
                state = "繁忙";
            } else {
                //勿扰
                helper.setImageResource(R.id.iv_state, R.mipmap.statered);
                state = "勿扰";
            }
            helper.setText(R.id.tv_state, state);
            helper.setText(R.id.tv_name, item.getNickName());
            // The raw video price is followed by a per-minute coin unit, so 30 displays as 30 with
            // that suffix.
            helper.setText(R.id.tv_price, item.getVideoPrice() + "寻币/分钟");
            // An age of 0 is shown as "20"; any other value is printed as it is.
            helper.setText(R.id.tv_age, item.getAge() == 0 ? "20" : item.getAge() + "");

            //1：男，否则：女
            if (item.getSex() == 1) {
                // Only sex 1 gets the boy badge; every other value, including 0 or an unknown
                // code, gets the girl badge.
                helper.setBackgroundRes(R.id.tv_age, R.drawable.find_boy);
            } else {
                helper.setBackgroundRes(R.id.tv_age, R.drawable.find_girl);
            }
        } else {
            // The header view is cast to CircleImageView1, so a type-4 layout must hold that view
            // under civ_header.
            GlideUtil.loadImage(item.getIcon(), helper.getConvertView().getContext(), (CircleImageView1) helper.getView(R.id.civ_header));

            helper.setText(R.id.tv_name, item.getNickName());
            helper.setText(R.id.tv_age, item.getAge() == 0 ? "20" : item.getAge() + "");

            //1：男，否则：女
            if (item.getSex() == 1) {
                helper.setBackgroundRes(R.id.tv_age, R.drawable.find_boy);
                // The level badge also follows sex: sex 1 shows VGrade on bg_hao, and any other
                // value shows MGrade on bg_mei.
                helper.setBackgroundRes(R.id.tv_level, R.mipmap.bg_hao);
                helper.setText(R.id.tv_level, item.getVGrade());
            } else {
                helper.setBackgroundRes(R.id.tv_age, R.drawable.find_girl);
                helper.setBackgroundRes(R.id.tv_level, R.mipmap.bg_mei);
                helper.setText(R.id.tv_level, item.getMGrade());
            }

            // Unit suffixes are appended to the raw counts, so 3 photos show as "3张" and 2 videos
            // as "2部"; the call rate is shown unchanged.
            helper.setText(R.id.tv_picnum, item.getPrivatePhotoSum() + "张");
            helper.setText(R.id.tv_videonum, item.getVideoSum() + "部");
            helper.setText(R.id.tv_callrate, item.getCallRate());
            helper.setText(R.id.tv_price, item.getVideoPrice() + "寻币/分钟");

            //状态
            String state;
            if (item.getIsLine() == 0) {
                //离线
                helper.setImageResource(R.id.iv_state, R.mipmap.stategrey);
                state = "离线";
            } else if (item.getIsLine() == 1) {
                //在线
                helper.setImageResource(R.id.iv_state, R.mipmap.stategreen);
                state = "在线";
            } else if (item.getIsLine() == 2) {
                //繁忙
                helper.setImageResource(R.id.iv_state, R.mipmap.stateorange);
                state = "繁忙";
            } else {
                //勿扰
                helper.setImageResource(R.id.iv_state, R.mipmap.statered);
                state = "勿扰";
            }
            helper.setText(R.id.tv_state, state);

            // The dialog_call icon is used only when isCall is 1 and isVideo is 2 at the same
            // time; every other combination shows find_icon2.
            if(item.getIsCall()==1&&item.getIsVideo()==2)
                helper.setImageResource(R.id.iv_call,R.mipmap.dialog_call);
            else
                helper.setImageResource(R.id.iv_call,R.mipmap.find_icon2);
            //是否是会员 1是会员
            if (item.getIsVip() == 1) {
                // isVip 1 gives red_vip and any other value gives gray_32. The colour is set on
                // every bind, so a recycled row never keeps the previous item's colour.
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(helper.getConvertView().getContext(), R.color.red_vip));
            } else {
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(helper.getConvertView().getContext(), R.color.gray_32));
            }
        }
    }
}
