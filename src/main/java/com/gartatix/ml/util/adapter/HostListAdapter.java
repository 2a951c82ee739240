/*
 * Binds recommended hosts into a BaseQuickAdapter list, showing each host's nickname and loading
 * its icon through GlideUtil.
 */
package com.gartatix.ml.util.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.RobotRecUser;
import com.gartatix.ml.util.glide.GlideUtil;

import java.util.List;

/**
 * The recommended hosts of the recommendation pop: icon and nickname.
 */
public class HostListAdapter extends BaseQuickAdapter<RobotRecUser, BaseViewHolder> {

    /**
     * The caller supplies the row layout, which must contain tv_nickname and iv_user_icon.
     */
    public HostListAdapter(int layoutResId, @Nullable List<RobotRecUser> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RobotRecUser item) {
        helper.setText(R.id.tv_nickname, item.getNickName());
        // The icon is loaded with the adapter's context into the row's iv_user_icon view.
        GlideUtil.loadUserHeaderImage(item.getIcon(), mContext, helper.getView(R.id.iv_user_icon));
    }
}
