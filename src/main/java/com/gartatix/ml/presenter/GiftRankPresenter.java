/*
 * Loads a paged gift ranking from the server and shows it in a list where each row holds a nested
 * five-column grid of gifts. onRefresh and loadMoreData set the shared page counter and then call
 * loadData. Its callback passes each parsed page to the view as new or appended data and tells the
 * view whether more pages remain. The adapter from initAdapter is built over giftRankBeanList, and
 * each row's styling and rank label depend on its position, with the first row drawn differently
 * from the rest.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.GiftRankBean;
import com.gartatix.ml.contract.GiftRankContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.OssManager;
import com.gartatix.ml.view.HeaderView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GiftRankPresenter extends BasePresenter<GiftRankContract.IView> implements GiftRankContract.IPresenter {

    /**
     * Backing list handed to the adapter in initAdapter; loadData never writes to it itself, and
     * pages reach the adapter through the view's setNewData and addData.
     */
    private List<GiftRankBean> giftRankBeanList = new ArrayList<>();

    /**
     * 1-based page number sent with each request; onRefresh resets it to 1 and loadMoreData
     * advances it before loading.
     */
    private int page = 1;

    private Activity mContext;


    /**
     * The activity kept here is what uploadPic passes to the upload call.
     */
    public GiftRankPresenter(Activity context) {
        WeakReference<Activity> weakReference = new WeakReference<Activity>(context);
        mContext = weakReference.get();
    }

    @Override
    public BaseQuickAdapter<GiftRankBean, BaseViewHolder> initAdapter() {
        return new BaseQuickAdapter<GiftRankBean, BaseViewHolder>(R.layout.item_rv_giftrank, giftRankBeanList) {

            @Override
            protected void convert(BaseViewHolder helper, GiftRankBean item) {
                // The layout position drives both the styling and the rank label, so whichever
                // item sits at position 0 gets the first-row look.
                int pos = helper.getLayoutPosition();

                RecyclerView rv = (RecyclerView) helper.getView(R.id.rv);

                // Both branches set the same views, so a recycled row that moves from position 0
                // to another position has all its first-row colors, images and backgrounds
                // replaced.
                if (pos == 0) {
                    helper.setGone(R.id.iv_bg, true);
                    helper.setTextColor(R.id.tv_no, ContextCompat.getColor(helper.getConvertView().getContext(), R.color.white));
                    helper.setTextColor(R.id.tv_sum, Color.parseColor("#FFF841"));
                    helper.setTextColor(R.id.tv_name, ContextCompat.getColor(helper.getConvertView().getContext(), R.color.white));
                    helper.setImageResource(R.id.iv_video, R.mipmap.giftrank_video2);
                    helper.setBackgroundRes(R.id.ll_state, R.drawable.shape_corner30_stroke_trans30);
                    helper.setTextColor(R.id.tv_state, ContextCompat.getColor(helper.getConvertView().getContext(), R.color.white));
                } else {
                    helper.setGone(R.id.iv_bg, false);
                    helper.setTextColor(R.id.tv_no, ContextCompat.getColor(helper.getConvertView().getContext(), R.color.gray_33));
                    helper.setTextColor(R.id.tv_sum, Color.parseColor("#FF5A8F"));
                    helper.setTextColor(R.id.tv_name, ContextCompat.getColor(helper.getConvertView().getContext(), R.color.gray_33));
                    helper.setImageResource(R.id.iv_video, R.mipmap.giftrank_video1);
                    helper.setBackgroundRes(R.id.ll_state, R.color.white);
                    helper.setTextColor(R.id.tv_state, ContextCompat.getColor(helper.getConvertView().getContext(), R.color.gray_33));
                }

                // Positions 0 to 2 get fixed rank labels; from position 3 on the label is "No."
                // plus the 1-based rank, so position 3 shows "No.4".
                if (pos == 0) {
                    helper.setText(R.id.tv_no, "冠军");
                } else if (pos == 1) {
                    helper.setText(R.id.tv_no, "亚军");
                } else if (pos == 2) {
                    helper.setText(R.id.tv_no, "季军");
                } else {
                    helper.setText(R.id.tv_no, "No." + (pos + 1));
                }

                helper.setText(R.id.tv_sum, item.getGold() + "寻币");

                // Only an onLine value of 1 counts as online; any other value shows the offline
                // icon and label.
                if (item.getOnLine() == 1) {
                    helper.setImageResource(R.id.iv_state, R.mipmap.stategreen);
                    helper.setText(R.id.tv_state, "在线");
                } else {
                    helper.setImageResource(R.id.iv_state, R.mipmap.stategrey);
                    helper.setText(R.id.tv_state, "离线");
                }

                HeaderView header = (HeaderView) helper.getView(R.id.header);
                header.setHeader(item.getOutUserIcon());
                // Hosts get level 0 passed to the header, and other users get their VIP level.
                header.setLevel(item.getIsHost() == 1 ? 0 : item.getVipLevel());


                helper.setText(R.id.tv_name, item.getOutUserNickName());

                // A new five-column grid manager and a new inner adapter are set on every bind, so
                // a recycled row's nested grid always shows the current item's gift list.
                rv.setLayoutManager(new GridLayoutManager(helper.getConvertView().getContext(), 5));
                rv.setAdapter(new BaseQuickAdapter<GiftRankBean.GiftListBean, BaseViewHolder>(R.layout.item_rv_gift1, item.getGiftList()) {

                    @Override
                    protected void convert(BaseViewHolder helper, GiftRankBean.GiftListBean item) {

                        helper.setText(R.id.tv_num, "x" + item.getNumber());
                        // The inner adapter reads pos captured from the outer bind, so gift counts
                        // in the first row are white to match its darker styling.
                        helper.setTextColor(R.id.tv_num, ContextCompat.getColor(helper.getConvertView().getContext(), pos == 0 ? R.color.white : R.color.gray_33));

                        Glide.with(helper.getConvertView().getContext()).load(item.getGiftIcon()).dontAnimate().into((ImageView) helper.getView(R.id.iv_pic));
                    }
                });
                // These child clicks are delivered through the outer adapter's item child click
                // listener, which the view side sets.
                helper.addOnClickListener(R.id.iv_pic);
                helper.addOnClickListener(R.id.iv_video);
                helper.addOnClickListener(R.id.header);
            }
        };
    }

    @Override
    public void uploadPic(String path) {
        OssManager.getInstance().upload(mContext, "miliao/pic/", path, new OssManager.UploadListener() {
            @Override
            public void onSuccess(String url) {

            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish(String url) {

            }
        });
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // Requests the current page with a page size of 20, the same size the success handler
        // compares against.
        ApiManager.getGiftRank(page, 20, new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String result) {
                // The view may have detached before the response arrived; nothing is touched in
                // that case.
                if (getView() == null) {
                    return;
                }
                List<GiftRankBean> giftRankBeans = GsonUtil.GsonToList(result, GiftRankBean.class);
                // Only an empty first page shows the empty state; an empty later page falls
                // through to addData with no rows and then to loadMoreEnd, since 0 is below 20.
                if (giftRankBeans.size() == 0 && page == 1) {
                    getView().showEmpty();
                    return;
                }
                // A refresh replaces the shown rows, while a load-more appends to them.
                if (isRefresh)
                    getView().setNewData(giftRankBeans);
                else
                    getView().addData(giftRankBeans);

                // The page is checked against the requested size of 20. A page with fewer rows
                // ends loading more; a full page allows the next one to be requested.
                if (giftRankBeans.size() < 20)
                    getView().loadMoreEnd(false);
                else
                    getView().loadMoreComplete();
            }

            @Override
            public void onAfter() {
                if (getView() != null)
                    getView().hideLoading();
            }

            @Override
            public void onFailed(int state, String error) {
                // Only a load-more is rolled back; a refresh leaves page at 1 because onRefresh
                // set it there.
                if (!isRefresh)
                    page--;
                if (getView() != null) {
                    // A failed refresh shows the full error state, while a failed load-more only
                    // marks the footer as failed and keeps the rows already loaded.
                    if (isRefresh)
                        getView().showError();
                    else
                        getView().loadMoreFail();
                    getView().showToast(error);
                }
            }

        });
    }

    @Override
    public void loadMoreData() {
        // The page is advanced before the request and is rolled back on failure, so a failed
        // load-more asks for the same page again on the next try.
        page++;
        loadData(false);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the empty-state check in onSuccess apply to this response.
        page = 1;
        loadData(true);
    }
}
