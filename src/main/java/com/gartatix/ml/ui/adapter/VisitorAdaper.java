/*
 * Fills the profile-visitor list: each row shows the visitor's avatar in a HeaderView, the
 * nickname and the visit-time text. Null avatar URLs and nicknames become empty strings before
 * they are shown. Host and level on the header are set to the fixed values -1 and 0 on every bind
 * rather than taken from the visitor data.
 */
package com.gartatix.ml.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.VisitorInfo;
import com.gartatix.ml.view.CircleImageView;
import com.gartatix.ml.view.HeaderView;

import java.util.List;

//主页访客adapter

public class VisitorAdaper extends BaseQuickAdapter<VisitorInfo, BaseViewHolder> {
    /**
     * Glide manager bound to the application context, so its lifetime does not follow any one
     * screen.
     */
    private RequestManager manager;

    public VisitorAdaper(@Nullable List<VisitorInfo> data) {
        super(R.layout.item_visitor, data);
        manager = Glide.with(MyApplication.getContext());
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorInfo item) {
        //头像/星级/等级
        HeaderView headerView = helper.getView(R.id.hv_visitor);
        String headUrl = item.getIcon();
        headerView.setHeader(headUrl == null ? "" : headUrl);

        //名字
        String nickName = item.getNickName();
        helper.setText(R.id.tv_visitor_name, nickName == null ? "" : nickName);
        helper.setText(R.id.iv_outline_time, item.getShowTime());

        // Fixed values applied on each bind so a recycled header does not keep an earlier row's
        // host or level.
        headerView.setHost(-1);
        headerView.setLevel(0);
    }

    /**
     * For a VIP the avatar gets an orange border of width 4 and the VIP marker is shown; otherwise
     * the border width is set to zero and the marker is set to GONE so it takes no space.
     */
    private void vipIcon(boolean isVip, CircleImageView civ, View vipView) {
        if (isVip) {
            civ.setBorderColor(ContextCompat.getColor(civ.getContext(), R.color.orange));
            civ.setBorderWidth(4);
            vipView.setVisibility(View.VISIBLE);
        } else {
            civ.setBorderWidth(0);
            vipView.setVisibility(View.GONE);
        }
    }
}
