/*
 * Drives a paged leaderboard screen. It asks ApiManager for 20 entries per page, using the board
 * type taken from the launch extras. Results go to the view: the first page is split so that the
 * header gets the whole page and the list gets only the entries after the third. loadData,
 * loadMoreData and onRefresh share the page counter, which is reset or advanced before each
 * request. Follow and unfollow results come back through setConcern with the row position, and
 * opening a user's page is left to subclasses.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.RankBean;
import com.gartatix.ml.contract.RankContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.view.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 排名列表的presenter
 */

public abstract class RankPresenter extends BasePresenter<RankContract.IView> implements RankContract.IPresenter{
    private Activity mContext;
    /**
     * Backing list handed to the adapter in initAdapter; this class never adds to it itself and
     * passes new rows to the view through setNewData and addData instead.
     */
    private List<RankBean> rankList = new ArrayList<>();
    /**
     * Holds the whole most recent first page, including the three entries shown in the header, so
     * getTopList can read any of them by index.
     */
    private List<RankBean> topList = new ArrayList<>();
    /**
     * One-based page number of the next request, shared by loadData, loadMoreData and onRefresh.
     */
    private int page = 1;
    /**
     * Board type sent with each request; the adapter treats 1 as the charm board and every other
     * value as the other board.
     */
    private int type = 1;
    /**
     * Fixed here and only forwarded to getRankList.
     */
    private int day = 2;

    public RankPresenter(Activity mContext) {
        WeakReference<Activity> mWeakReference = new WeakReference<>(mContext);
        this.mContext = mWeakReference.get();
    }

    @Override
    public void initExtra(Bundle extra) {
        if (extra != null) {
            // If the bundle lacks "type", Bundle.getInt returns 0, which the adapter handles like
            // any board other than 1.
            type = extra.getInt("type");
        }
    }

    /**
     * 获取排行榜列表
     */
    @Override
    public void loadData(final boolean isRefresh) {
        ApiManager.getRankList(type, day, page, 20, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                // Responses can arrive after the view has detached, so every callback returns
                // early when getView() is null.
                if(getView() == null) return;
                List<RankBean> mList = GsonUtil.GsonToList(result, RankBean.class);
                // An empty first page shows the empty state and returns before any load-more call;
                // an empty later page instead falls through to addData and loadMoreEnd.
                if(mList.size() == 0 && page == 1){
                    getView().showEmpty();
                    return;
                }

                // The first page takes this branch whether or not it is a refresh. With 20 entries
                // the header receives all 20 and the list receives indices 3 to 19, which is 17
                // rows; with 3 or fewer entries only the header is updated.
                if (page == 1) {
                    topList.clear();
                    topList.addAll(mList);
                    getView().addHeader(mList);

                    if (mList.size() > 3) {
                        getView().setNewData(mList.subList(3, mList.size()));
                    }
                } else {
                    if(isRefresh){
                        getView().setNewData(mList);
                    }else{
                        getView().addData(mList);
                    }
                }

                // Pages are requested with size 20, so a page shorter than that counts as the
                // last one and load-more ends.
                if (mList.size() < 20) {
                    getView().loadMoreEnd(false);
                } else {
                    getView().loadMoreComplete();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getView() == null) return;
                if (isRefresh) {
                    getView().showError();
                }else {
                    // The guard keeps page from going below 1 when the request that failed was for
                    // the first page.
                    if (page > 1) page--;
                    getView().loadMoreFail();
                }
                getView().showToast(msg);
            }

            @Override
            public void onAfter() {
                if (getView() == null) return;
                // hideLoading runs from onAfter instead of from each outcome branch.
                getView().hideLoading();
            }

            @Override
            public void onBefore() {

            }
        });
    }

    /**
     * 加载更多数据
     */
    @Override
    public void loadMoreData() {
        // page is advanced before the request and rolled back on failure, so a retry after
        // loadMoreFail asks for the same page.
        page ++;
        loadData(false);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 sends the refresh down the first-page branch, so both the header and
        // topList are rebuilt.
        page = 1;
        loadData(true);
    }

    @Override
    public void addConcern(String followUserId, final int pos) {
        // Following yourself is refused locally by comparing user ids, so no request is sent.
        if (UserUtils.getUserInfo().getUserId().equals(followUserId)) {
            Toast.makeText(MyApplication.getContext(),"不能关注自己",Toast.LENGTH_SHORT).show();
            return;
        }

        ApiManager.addConcern(UserUtils.getUserInfo().getUserId(), followUserId, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                if(getView() == null) return;
                getView().showToast("关注成功");
                // 1 is the value the adapter renders as followed.
                getView().setConcern(pos, 1);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getView() == null) return;
                getView().showToast(msg);
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    @Override
    public void deleteConcern(String followUserId, final int pos) {
        // Unlike addConcern, there is no self-check before the request.
        ApiManager.deleteConcern(UserUtils.getUserInfo().getUserId(), followUserId, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                if(getView() == null) return;
                getView().showToast("取消关注");
                // 2 is rendered as not followed, because the adapter only checks for 1.
                getView().setConcern(pos, 2);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getView() == null) return;
                getView().showToast(msg);
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    //打开主页
    public abstract void openUserMain(String userId);

    /**
     * Indexes topList directly, so a pos at or beyond the size of the last first page throws
     * IndexOutOfBoundsException.
     */
    public RankBean getTopList(int pos) {
        return topList.get(pos);
    }

    @Override
    public BaseQuickAdapter<RankBean, BaseViewHolder> initAdapter() {
        return new BaseQuickAdapter<RankBean, BaseViewHolder>(R.layout.item_rv_rank, rankList) {
            @Override
            protected void convert(final BaseViewHolder helper, final RankBean item) {
                helper.setText(R.id.tv_num, helper.getLayoutPosition() + 3 + "");//前三名在头部，列表序号从位置加3开始

                CircleImageView mIvHeader = helper.getView(R.id.civ_header);
                // Loads the avatar with the row view's own context, not the presenter's Activity.
                GlideUtil.loadUserHeaderImage(item.getIcon(), helper.getConvertView().getContext(), mIvHeader);
                mIvHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the clicked row's user id to the subclass's openUserMain.
                        openUserMain(item.getUserId());//跳转到主页
                    }
                });

                //设置会员图片显示
                View ivVipIcon = helper.getView(R.id.iv_vip_icon);
                vipIcon(item.getIsVip() == 1, mIvHeader, ivVipIcon);

                helper.setText(R.id.tv_name, item.getNickName());
                // An age of 0 is displayed as "20". Any sex value other than 1 gets the girl
                // background.
                helper.setText(R.id.tv_age, item.getAge()==0?"20":item.getAge()+"");
                if (item.getSex() == 1) {
                    helper.setBackgroundRes(R.id.tv_age, R.drawable.find_boy);
                } else {
                    helper.setBackgroundRes(R.id.tv_age, R.drawable.find_girl);
                }

                // The board type decides both the badge background and which grade is shown, M
                // grade on board 1 and V grade otherwise.
                if (type == 1) {//如果是魅力榜
                    helper.setBackgroundRes(R.id.tv_level, R.mipmap.bg_mei);
                    helper.setText(R.id.tv_level, item.getMGrade());
                } else {
                    helper.setBackgroundRes(R.id.tv_level, R.mipmap.bg_hao);
                    helper.setText(R.id.tv_level, item.getVGrade());
                }

                // Falls back to a default greeting when the signature fails TextUtil.notNull.
                helper.setText(R.id.tv_desc, TextUtil.notNull(item.getSignature()) ? item.getSignature() : "快来和我聊天吧");

                helper.setText(R.id.tv_cocnern, item.getIsFollow() == 1 ? "已关注" : "关注");//1是已关注
                // Background and text colour follow the same isFollow == 1 test as the label, so
                // all three always agree.
                helper.setBackgroundRes(R.id.tv_cocnern, item.getIsFollow() == 1 ? R.mipmap.rank_guanzhu2 : R.mipmap.rank_guanzhu1);
                helper.setTextColor(R.id.tv_cocnern, item.getIsFollow() == 1 ? ContextCompat.getColor(helper.getConvertView().getContext(), R.color.gray_A0)
                        : ContextCompat.getColor(helper.getConvertView().getContext(), R.color.white));

                helper.addOnClickListener(R.id.tv_cocnern);//开启点击
            }

            // Both branches set the border and the badge visibility because rows are recycled: a
            // non-VIP row must hide a badge left over from a VIP row.
            private void vipIcon(boolean vip, CircleImageView civ, View ivVipIcon) {
                if (vip) {
                    civ.setBorderColor(Color.parseColor("#FFCD26"));
                    civ.setBorderWidth(2);
                    ivVipIcon.setVisibility(View.VISIBLE);
                } else {
                    civ.setBorderColor(Color.parseColor("#e5e5e5"));
                    civ.setBorderWidth(2);
                    ivVipIcon.setVisibility(View.GONE);
                }
            }
        };
    }
}
