/*
 * Shows the replies under one comment and reloads them from the server by the comment id given at
 * construction. onLoadMore and onRefreshing both call getCommentSpecific. Each response replaces
 * the list with setNewData and then passes the whole response to the subclass through
 * CommentSpecific. Avatar clicks go to onToUserMain with the replier's id, and the subclass
 * decides where that leads.
 */
package com.gartatix.ml.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.base.WCBaseAdapter;
import com.gartatix.ml.bean.CommentSpecific;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.view.CircleImageView;
import com.gartatix.ml.view.HeaderView;
import com.gartatix.ml.view.userview.UserSexGradeView;

import java.util.List;

public abstract class CommentSpecificAdapter extends WCBaseAdapter<CommentSpecific.ReplyInfoBean, BaseViewHolder> {

    /**
     * Id of the comment whose replies are loaded; it is sent with every request.
     */
    private String id;

    public CommentSpecificAdapter(String id , @Nullable List<CommentSpecific.ReplyInfoBean> data) {
        super(R.layout.adapter_specific_comment, data);
        this.id = id;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentSpecific.ReplyInfoBean item) {

        HeaderView mHeadView = helper.getView(R.id.iv_user);

        mHeadView.setHeader(item.getReplyFromUserIcon());

        // Hosts and non-VIP users get level 0; e.g. a VIP non-host with vipLevel 3 shows 3, and a
        // VIP host shows 0.
        int level = item.getReplyFromUserIsHost() == 1 || item.getReplyFromUserIsVip()!=1 ? 0 : item.getVipLevel();
        mHeadView.setLevel(level);

        // The star image is shown only for hosts; for everyone else the view is gone.
        helper.setGone(R.id.iv_start1,item.getReplyFromUserIsHost() == 1);
        helper.setImageResource(R.id.iv_start1,UserUtils.getStartLevel(item.getStar()));

        // Hosts always get a black name; non-hosts get red_vip only when their VIP flag is 1.
        if (item.getReplyFromUserIsHost() == 1) {
            helper.setTextColor(R.id.tv_user_name, ContextCompat.getColor(helper.getConvertView().getContext(), R.color.black));
        } else {
            helper.setTextColor(R.id.tv_user_name, ContextCompat.getColor(helper.getConvertView().getContext(), item.getReplyFromUserIsVip() == 1 ? R.color.red_vip : R.color.black));
        }

        mHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToUserMain(String.valueOf(item.getReplyFromUserId()));
            }
        });

        helper.setText(R.id.tv_user_name, item.getReplyFromUserNickName());
        helper.setText(R.id.tv_time, item.getShowTime());
        helper.setText(R.id.tv_comment_conent, item.getReplyContent());

        UserSexGradeView udv = helper.getView(R.id.user_view);
        // Sex value 1 is passed as true; any other value is passed as false.
        udv.setData(item.getReplyFromUserSex() == 1 ? true : false,
                String.valueOf(item.getReplyFromUserAge()),
                item.getReplyFromUserVGrade(),
                item.getReplyFromUserMGrade());
    }

    /**
     * Sets a width-4 orange border for VIPs and no border otherwise, and makes the icon open that
     * user's page through onToUserMain.
     */
    private void vipIcon(boolean isVip, CircleImageView icon, final int userId) {
        if (isVip) {
            icon.setBorderColor(ContextCompat.getColor(icon.getContext(), R.color.orange));
            icon.setBorderWidth(4);

        } else {
            icon.setBorderWidth(0);
        }

        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToUserMain(String.valueOf(userId));

            }
        });
    }

    @Override
    public void onLoadMore() {
        getCommentSpecific();
    }

    @Override
    public void onRefreshing() {
        // Resets the inherited page counter before reloading.
        page =1;
        getCommentSpecific();
    }

    private void getCommentSpecific() {
        OkgoRequest.getCommentSpecific(id, new ResultGsonCallback<CommentSpecific>(CommentSpecific.class) {
            @Override
            public void onResultObject(CommentSpecific commentSpecific) {
                List<CommentSpecific.ReplyInfoBean> data = commentSpecific.getReplyInfo();
                // A null reply list keeps the current rows, but the response is still handed to
                // CommentSpecific.
                if(data!=null){
                    setNewData(data);
                }
                CommentSpecific(commentSpecific);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure, so the loading indicator always stops.
                stopLoading();
            }
        });
    }

    @Override
    public void isLoading(boolean is) {

    }

    public abstract void CommentSpecific(CommentSpecific commentSpecific);

    public abstract void onToUserMain(String reply);
}
