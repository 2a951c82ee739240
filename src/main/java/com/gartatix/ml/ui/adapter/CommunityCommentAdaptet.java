/*
 * Binds the comment list of one post and the nested reply lists under each comment, and pages both
 * from the server. The activity or fragment subclass supplies setCount, which receives the running
 * comment total, and onToTwoComment and onToUserMain for navigation. getDynamicComment fetches
 * top-level pages; onRefreshing reloads from page 1 and onLoadMore asks for the next page. Each
 * comment row holds a TwoCommentAdapter whose parentPosition is rebound on every bind. A reply
 * page request started by the expand button is applied only while that nested adapter still
 * belongs to the same row.
 */
package com.gartatix.ml.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.base.WCBaseAdapter;
import com.gartatix.ml.bean.CommunityComment;
import com.gartatix.ml.helper.AppLog;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.view.HeaderView;

import java.util.List;

/**
 * 评论adapter
 */

public abstract class CommunityCommentAdaptet extends WCBaseAdapter<CommunityComment.ListBean, BaseViewHolder> {

    /**
     * Post whose comments are requested; set once in the constructor.
     */
    private String dynamicId;
    /**
     * Rows per top-level request; starts at 10 and is raised by onRefreshing to the number of rows
     * already loaded.
     */
    private int pageSize = 10;
    /**
     * Next page to request; it advances only after a non-empty response, so an empty page is asked
     * for again on the next load.
     */
    private int page = 1;
    /**
     * Server total from the last response, raised by one in updateItem without a request.
     */
    private int commentAllCount;
    /**
     * Page size for reply requests; a reply page shorter than this is treated as the last one.
     */
    private final int twoPageSize = 10;
    /**
     * Rows received since the last refresh plus local additions from updateItem; onRefreshing
     * resets it to 0.
     */
    public int newDataCount;

    /**
     * Cap on shown comment rows; 0 means no cap.
     */
    private int maxShowCount;//最大显示数量

    public void setMaxShowCount(int maxShowCount) {
        this.maxShowCount = maxShowCount;
    }

    public int getMaxShowCount() {
        return maxShowCount;
    }

    @Override
    public int getItemCount() {
        //如果修改了最大显示数量，又杜改了正常加载的评论数量，获取剩余未显示的评论数量；
        int dataCount = getData().size();
        // Rows past the cap are cut from the count while super's other rows are kept. Example: 15
        // comments with a cap of 10 give a difference of 5, so a super count of 16 becomes 11.
        if (maxShowCount != 0 && dataCount > maxShowCount) {
            int difference = dataCount - maxShowCount;
            return super.getItemCount() - difference;
        } else {
            return super.getItemCount();
        }
    }


    public CommunityCommentAdaptet(String dynamicId, @Nullable List<CommunityComment.ListBean> data) {
        super(R.layout.adaptet_community_comment, data);
        this.dynamicId = dynamicId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityComment.ListBean item) {
        HeaderView userIcon = helper.getView(R.id.iv_user);
        userIcon.setHeader(item.getIcon());
        ImageView ivHostUserGrade = helper.getView(R.id.iv_host_or_user_level);

        // A host row shows the host grade picture and other users show their level picture, both
        // in the same ImageView.
        if (item.getIsHost() == 1) {
            GlideUtil.loadImageFitCenter2(item.getHostUserGradePic(), ivHostUserGrade.getContext(), ivHostUserGrade);
        } else {
            //等级图标
            GlideUtil.loadImageFitCenter2(item.getLevelPic(), ivHostUserGrade.getContext(), ivHostUserGrade);
        }

        if (item.getIsSvip() == 1) {
            helper.setGone(R.id.iv_vip, item.getIsSvip() == 1);
            helper.setImageResource(R.id.iv_vip, R.mipmap.vip_z);
            helper.setGone(R.id.iv_svip, item.getIsVip() == 1);
            helper.setImageResource(R.id.iv_svip, R.mipmap.vip);
            helper.setGone(R.id.iv_svip, item.getIsPlatinumVip() == 1);
            helper.setImageResource(R.id.iv_svip, R.mipmap.vip_b);
        } else {
            //           普通用户
            helper.setGone(R.id.iv_vip, item.getIsPlatinumVip() == 1);
            helper.setImageResource(R.id.iv_vip, R.mipmap.vip_b);
            helper.setGone(R.id.iv_svip, item.getIsVip() == 1);
            helper.setImageResource(R.id.iv_svip, R.mipmap.vip);
        }

        // Writers get a visible tag and a blue name; others get gray_99 and no tag. Both branches
        // set the colour because rows are recycled.
        if (item.getIsWriter() == 1) {
//            如果是作者
            helper.getView(R.id.tv_writer).setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.tv_user_name, ContextCompat.getColor(ivHostUserGrade.getContext(), R.color.blue));
        } else {
            helper.setTextColor(R.id.tv_user_name, ContextCompat.getColor(ivHostUserGrade.getContext(), R.color.gray_99));
            helper.getView(R.id.tv_writer).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_user_name, item.getNickName());
        helper.setText(R.id.tv_show_time, item.getShowTime());
        helper.setText(R.id.tv_comment_cotent, item.getComment());

        CommunityComment.ListBean.ReplyInfoBean replyInfoBean = item.getReplyChild();

        View llMoreComment = helper.getView(R.id.ll_more_comment);
        RecyclerView twoRecyclerView = helper.getView(R.id.two_comment);
        // A null reply block and a total of 0 are handled alike: the reply list and the expand
        // area are hidden.
        if (replyInfoBean == null || replyInfoBean.getTotal() == 0) {
            //显示和隐藏各种布局
            llMoreComment.setVisibility(View.GONE);
            twoRecyclerView.setVisibility(View.GONE);
        } else {
            //            如果有数据
            llMoreComment.setVisibility(View.VISIBLE);
            twoRecyclerView.setVisibility(View.VISIBLE);
            llMoreComment.setVisibility(View.VISIBLE);
            //根据总数量和现实集合数量大小动态，设置展开更多条回复是否显示
            TextView tvCommentCount = helper.getView(R.id.tv_commnet_count);
            // The expand link shows only when there is more than one reply and not all have been
            // loaded. Its text is total minus loaded replies, e.g. total 3 with 1 loaded gives "展开
            // 2 条回复".
            if (replyInfoBean.getTotal() > 1 && !replyInfoBean.isShowAll()) {
                tvCommentCount.setVisibility(View.VISIBLE);
            } else {
                tvCommentCount.setVisibility(View.GONE);
            }
            tvCommentCount.setText(getCommnetCount(replyInfoBean.getTotal() - replyInfoBean.getReplyList().size()));
            tvCommentCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //展开更多
                    v.setEnabled(false);
                    TwoCommentAdapter adapter = (TwoCommentAdapter) twoRecyclerView.getAdapter();
                    getDynamicTowComment(item.getId(), adapter.getParentPosition(), adapter, item, v);
                }
            });


            // A row keeps its nested adapter once created; on later binds only the data is
            // replaced, so the RecyclerView and its layout manager are built once per row view.
            if (twoRecyclerView.getAdapter() == null) {
                //设置找对应的适配器
                TwoCommentAdapter mAdapter = new TwoCommentAdapter(replyInfoBean.getReplyList(), this);
                twoRecyclerView.setAdapter(mAdapter);
                twoRecyclerView.setLayoutManager(new LinearLayoutManager(twoRecyclerView.getContext()));
            } else {
                //更新数据源
                ((WCBaseAdapter) twoRecyclerView.getAdapter()).setNewData(replyInfoBean.getReplyList());
            }
        }

        if (twoRecyclerView.getAdapter() != null) {
            //因为是半复用的，所以是需要刷新Adapter的位置和集合应该对应
            ((TwoCommentAdapter) twoRecyclerView.getAdapter()).setParentPosition(helper.getAdapterPosition());
        }

    }


    /**
     * Builds the expand label for the given number of remaining replies.
     */
    private CharSequence getCommnetCount(int count) {
        StringBuilder stringBuilder = new StringBuilder(50);
        stringBuilder.append("展开 ").append(count).append(" 条回复");
        return stringBuilder;
    }


    @Override
    public void isLoading(boolean isAll) {

    }

    /**
     * This reloads from page 1 with a page size equal to the current row count, or the previous
     * size when no rows are loaded, so a single request brings back as many comments as were
     * already shown.
     */
    @Override
    public void onRefreshing() {
        page = 1;
        if (!getData().isEmpty()) {
            pageSize = getData().size();
        }
        // The counter restarts so it counts only rows from this reload onward.
        newDataCount = 0;
        getDynamicComment();
    }

    @Override
    public void onLoadMore() {
        getDynamicComment();
    }

    /**
     * Records one new comment locally: both counters go up by one, setCount gets the new total and
     * every row is redrawn, with no server request.
     */
    public void updateItem() {
        AppLog.printDebug("comment count__b" + commentAllCount);
        ++commentAllCount;
        ++newDataCount;
        AppLog.printDebug("comment count__a" + commentAllCount);
        setCount(commentAllCount);
        notifyDataSetChanged();
    }


    public abstract void setCount(int count);

    public int getCommentAllCount() {
        return commentAllCount;
    }

    public int getNewDataCount() {
        return newDataCount;
    }

    public abstract void onToUserMain(String userId);

    /**
     * Requests the current page with the current page size. Page 1 replaces the list and later
     * pages are appended. setCount gets the server total even when the page is empty.
     */
    public void getDynamicComment() {
        OkgoRequest.getDynamicComment(dynamicId, page, pageSize, new ResultGsonCallback<CommunityComment>(CommunityComment.class) {
            @Override
            public void onResultObject(CommunityComment result) {
                commentAllCount = result.getTotal();
                List<CommunityComment.ListBean> resultList = result.getResultList();
                // A null list counts as zero rows.
                newDataCount += resultList == null ? 0 : resultList.size();
                setCount(commentAllCount);
                if (resultList != null && resultList.size() != 0) {

                    if (page == 1) {
                        setNewData(resultList);
                    } else {
                        addData(resultList);
                    }
                    ++page;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Loading is stopped in onFinish, so the indicator ends for both successful and
                // failed requests.
                stopLoading();
            }
        });
    }
    public abstract void onToTwoComment(TwoCommentAdapter adapter, View v, int position);

    /**
     * Loads the reply page stored in the comment's reply block, twoPageSize rows at a time. The
     * result updates the block's total, list, page and show-all flag, then sets the expand link v
     * to the remaining count or hides it. Page 1 replaces the list and later pages are appended.
     */
    public void getDynamicTowComment(int mainId, int parentPosition, final TwoCommentAdapter adapter, final CommunityComment.ListBean item, View v) {
        OkgoRequest.getTwoCommentSpecific(mainId + "", item.getReplyChild().getCurrentPage(), twoPageSize, new ResultGsonCallback<CommunityComment.ListBean.ReplyInfoBean>(CommunityComment.ListBean.ReplyInfoBean.class) {
            @Override
            public void onResultObject(CommunityComment.ListBean.ReplyInfoBean replyInfoBean) {
                // v's context is cast to Activity, and nothing is touched once that activity is
                // destroyed.
                if (((Activity) v.getContext()).isDestroyed()) return;
                // Unless the reply list is null, the result is applied only if the nested adapter
                // still sits at the row that started the request. Otherwise the recycled row now
                // shows another comment and the response is dropped.
                if (replyInfoBean.getReplyList() == null || adapter.getParentPosition() == parentPosition) {
                    //                    更新二级回复
                    CommunityComment.ListBean.ReplyInfoBean oldReplyInfoBean = item.getReplyChild();
                    oldReplyInfoBean.setTotal(replyInfoBean.getTotal());
                    // An empty or null page means nothing more to show: the link is hidden and the
                    // block is marked show-all, so later binds keep the link hidden.
                    if (replyInfoBean.getReplyList() == null || replyInfoBean.getReplyList().size() == 0) {
                        //                        如果获取的数据是空
                        v.setVisibility(View.GONE);
                        oldReplyInfoBean.setShowAll(true);
                        return;
                    }
                    //添加数据集合
                    if (replyInfoBean.getReplyList().size() < twoPageSize) {
                        v.setVisibility(View.GONE);
                        oldReplyInfoBean.setShowAll(true);
                    }

                    // On page 1 the stored list is cleared and refilled in place, then handed to
                    // the adapter, so the adapter and the comment's block share one list.
                    if (oldReplyInfoBean.getCurrentPage() == 1) {
                        //                        设置第一页
                        oldReplyInfoBean.getReplyList().clear();
                        oldReplyInfoBean.getReplyList().addAll(replyInfoBean.getReplyList());
                        adapter.setNewData(oldReplyInfoBean.getReplyList());
                    } else {
                        adapter.addData(replyInfoBean.getReplyList());
                    }

                    //让当前显示页数加一
                    oldReplyInfoBean.setCurrentPage(oldReplyInfoBean.getCurrentPage() + 1);

                    //重新更新，还剩下多少，只能根据本地记录来更改
                    int dataCount = oldReplyInfoBean.getReplyList().size();

                    // The remaining count comes from the local list size. Example: total 25 with
                    // 20 loaded leaves the label "展开 5 条回复"; 25 loaded hides the link.
                    if (dataCount < oldReplyInfoBean.getTotal()) {
                        TextView tvCommentCotunt = (TextView) v;
                        tvCommentCotunt.setText(getCommnetCount(oldReplyInfoBean.getTotal() - dataCount));
                    } else {
                        v.setVisibility(View.GONE);
                        oldReplyInfoBean.setShowAll(true);
                    }
                }

            }

            @Override
            public void onFinish() {
                if (((Activity) v.getContext()).isDestroyed()) return;
                super.onFinish();
                // Re-enables the link disabled at the tap, unless the activity is already
                // destroyed.
                v.setEnabled(true);
            }
        });
    }


    /**
     * Shows the replies of one comment. It does no paging of its own: its load hooks are empty,
     * and more replies arrive through the parent's getDynamicTowComment.
     */
    public static class TwoCommentAdapter extends WCBaseAdapter<CommunityComment.ReplyBean, BaseViewHolder> {

        /**
         * Position of the owning comment row, rewritten by the parent on each bind and checked
         * when a reply page returns.
         */
        private int parentPosition;

        public void setParentPosition(int parentPosition) {
            this.parentPosition = parentPosition;
        }

        public int getParentPosition() {
            return parentPosition;
        }

        CommunityCommentAdaptet parentAdatper;

        public TwoCommentAdapter(@Nullable List<CommunityComment.ReplyBean> data, CommunityCommentAdaptet parentAdatper) {
            super(R.layout.adaptet_two_community_comment, data);
            this.parentAdatper = parentAdatper;
        }

        @Override
        protected void convert(final BaseViewHolder helper, CommunityComment.ReplyBean item) {
            HeaderView userIcon = helper.getView(R.id.iv_user);
            userIcon.setLevel(0);
            userIcon.setHeader(item.getReplyFromUserIcon());
            helper.setText(R.id.tv_user_name, item.getReplyFromUserNickName());
            helper.setText(R.id.tv_show_time, item.getShowTime());
            // Type 1 shows the reply text alone. Type 2 prefixes "回复", the target nickname and a
            // colon. Other types leave the content text unset.
            switch (item.getReplyType()) {
                case 1:
                    //    回复评论
                    helper.setText(R.id.tv_comment_cotent, item.getReplyContent());
                    break;
                case 2:
                    //回复用户
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    ForegroundColorSpan blueForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF64A0F8"));
                    builder.append("回复");
                    builder.append(item.getReplyToUserNickName());
                    builder.append("：");
                    builder.append(item.getReplyContent());

                    // The colour span covers characters 2 to 3, which start just after the
                    // two-character "回复" prefix.
                    builder.setSpan(blueForegroundColorSpan, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_comment_cotent, builder);
                    break;
            }
            if (item.getIsWriter() == 1) {
                //           如果是作者
                helper.getView(R.id.tv_writer).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_writer).setVisibility(View.GONE);
            }
            helper.getView(R.id.ll_comment_info).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it stays correct after rows above it
                    // are added or removed.
                    parentAdatper.onToTwoComment(TwoCommentAdapter.this, v, helper.getAdapterPosition());
                }
            });


        }

        @Override
        public void isLoading(boolean isAll) {

        }

        @Override
        public void onRefreshing() {

        }

        @Override
        public void onLoadMore() {

        }

        @Override
        public void stopLoading() {

        }
    }
}
