/*
 * Loads a paged user list filtered by type and shows it through an adapter built over haoBeanList,
 * which this class fills itself and reports to the view with item-range notifications. onRefresh
 * resets the page, and the list is cleared when the response succeeds. loadMoreData advances the
 * page only while isLast is false, and the success handler sets isLast when a page has fewer than
 * 18 rows. getHaoBean reads rows from the same list the adapter shows.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.HaoBean;
import com.gartatix.ml.contract.HaoContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.view.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HaoPresenter extends BasePresenter<HaoContract.IView> implements HaoContract.IPresenter {

    /**
     * Shared by the adapter and getHaoBean; only loadData's success callback modifies it.
     */
    private List<HaoBean> haoBeanList = new ArrayList<>();

    /**
     * Sent with every request; setType changes it for the next one.
     */
    private int type = 1;
    private int page = 1;
    /**
     * Set after each successful non-empty page; while true, loadMoreData shows the end footer
     * instead of requesting.
     */
    private boolean isLast = false;

    private Activity activity;

    public HaoPresenter(Activity activity) {
        WeakReference<Activity> weakReference = new WeakReference<>(activity);
        this.activity = weakReference.get();
    }

    @Override
    public void loadData(final boolean isRefresh) {
        ApiManager.getHaoList(type, page, 18, new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String result) {
                if (getView() == null) {
                    return;
                }
                // The list is cleared and the view notified before the result is parsed, so a
                // refresh that returns no rows leaves an empty list behind the empty state.
                if (isRefresh) {
                    haoBeanList.clear();
                    getView().notifyData();
                }

                List<HaoBean> beans = GsonUtil.GsonToList(result, HaoBean.class);
                // A refresh with no rows shows the empty state. An empty later page returns here
                // as well only if page is 1; otherwise it appends nothing and sets isLast, since 0
                // is below 18.
                if (beans.size() == 0 && page == 1) {
                    getView().showEmpty();
                    return;
                }
                haoBeanList.addAll(beans);
                getView().showContent();

                // The inserted range starts at the old size: with 18 rows loaded and 18 new ones,
                // the size becomes 36 and the range covers positions 18 to 35.
                getView().notifyItemRangeInserted(haoBeanList.size() - beans.size(), beans.size());
                getView().removeFooterView();
                // A page shorter than the requested 18 rows is taken as the last one.
                isLast = beans.size() < 18;
            }

            @Override
            public void onAfter() {
                if (getView() != null)
                    getView().hideLoading();
            }

            @Override
            public void onFailed(int state, String error) {
                // The page is rolled back only for a load-more past the first page, so a retry
                // asks for the same page; a refresh keeps page 1.
                if (!isRefresh && page > 1) {
                    page--;
                }
                if (getView() != null) {
                    getView().showError();
                    getView().showToast(error);
                }
            }

        });
    }

    @Override
    public void loadMoreData() {
        if (getView() == null) {
            return;
        }
        // The footer loading view is shown before page is advanced and the request is sent.
        if (!isLast) {
            getView().showFooterLoadingView();
            page++;
            loadData(false);
        } else {
            getView().showFooterEndView();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData(true);
    }

    @Override
    public CommonAdapter<HaoBean> initAdapter() {

        return new CommonAdapter<HaoBean>(activity, R.layout.item_rv_concern2, haoBeanList) {

            @Override
            protected void convert(ViewHolder helper, HaoBean item, int position) {

                ImageView iv_header = (ImageView) helper.getViewById(R.id.civ_icon);
                GlideUtil.loadUserHeaderImage(item.getIcon(), helper.getConvertView().getContext(), iv_header);

                if (item.getIsVip() == 1) {
                    helper.setVisible(R.id.iv_vip, true);
                    helper.setTextColorRes(R.id.tv_name, R.color.red_vip);
                    // The header view is cast to CircleImageView, so civ_icon in the row layout
                    // must be that type for the border to be set.
                    CircleImageView civ_header = (CircleImageView) iv_header;
                    civ_header.setBorderColor(Color.parseColor("#FFCD26"));
                    civ_header.setBorderWidth(3);
                } else {
                    helper.setVisible(R.id.iv_vip, false);
                    helper.setTextColorRes(R.id.tv_name, R.color.gray_32);
                    CircleImageView civ_header = (CircleImageView) iv_header;
                    civ_header.setBorderColor(ContextCompat.getColor(helper.getConvertView().getContext(), R.color.gray_E5));
                    civ_header.setBorderWidth(1);
                }

                helper.setText(R.id.tv_name, item.getNickName());
                helper.setBackgroundRes(R.id.tv_level, R.drawable.shape_corner5_solid_orange2);
                helper.setText(R.id.tv_level, item.getVGrade());
                // An age of 0 is displayed as 20.
                helper.setText(R.id.tv_age, item.getAge() == 0 ? "20" : item.getAge() + "");
                // isLine values 0, 1 and 2 each map to their own label; any other value falls to
                // the last branch, which shares the grey icon with 2.
                if (item.getIsLine() == 0) {
                    helper.setImageResource(R.id.iv_state, R.mipmap.statered);
                    helper.setText(R.id.tv_state, "离线");
                } else if (item.getIsLine() == 1) {
                    helper.setImageResource(R.id.iv_state, R.mipmap.stategreen);
                    helper.setText(R.id.tv_state, "空闲");
                } else if (item.getIsLine() == 2) {
                    helper.setImageResource(R.id.iv_state, R.mipmap.stategrey);
                    helper.setText(R.id.tv_state, "繁忙");
                } else {
                    helper.setImageResource(R.id.iv_state, R.mipmap.stategrey);
                    helper.setText(R.id.tv_state, "勿扰");
                }
                helper.setText(R.id.tv_desc, item.getSignature());
            }
        };
    }

    @Override
    public HaoBean getHaoBean(int position) {
        // Throws IndexOutOfBoundsException for a position outside the loaded rows, as
        // ArrayList.get does.
        return haoBeanList.get(position);
    }

    public void setType(int type) {
        // The page and list are left as they are; the new type is used by the next loadData call.
        this.type = type;
    }
}
