/*
 * Pages through the visitor list ten at a time for the visitor screen. onRefresh resets page to 1
 * and reloads. loadMoreData advances page, or shows the end footer once isLast is set. loadData
 * fetches the current page, clears the list on refresh, appends new visitors and tells the view
 * which range was inserted. Every request ends in onAfter, which hides loading and blurs the view.
 */
package com.gartatix.ml.vest.presenter;

import android.app.Activity;
import android.widget.ImageView;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.adapter.base.ViewHolder;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.bean.FangKeBean;
import com.gartatix.ml.vest.contract.FangkeContract;
import com.gartatix.ml.vest.ui.adapter.FangKeAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VestFangkePresenter extends BasePresenter<FangkeContract.IView> implements FangkeContract.IPresenter {
    private Activity activity;
    private List<FangKeBean> concernBeanList = new ArrayList<>();
    /**
     * The 1-based page that the next loadData call requests.
     */
    private int page = 1;
    /**
     * Set when a page returns fewer than 10 items. With 25 visitors the pages hold 10, 10 and 5,
     * so isLast turns true after page 3.
     */
    private boolean isLast = false;


    public VestFangkePresenter(Activity activity){
        this.activity = new WeakReference<>(activity).get();
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // Uses the page field as it is when called, so callers set page before calling, as
        // onRefresh and loadMoreData do.
        ApiManager.getVisitorList(UserUtils.getUserInfo().getUserId(),page,10,new SimpleCallback(){
            @Override
            public void onSuccess(String response) {
                if(getView()==null) return;
                // On refresh the old items are cleared and the view notified before the new page
                // is appended.
                if(isRefresh) {
                    concernBeanList.clear();
                    getView().notifyData();
                }
                List<FangKeBean> list = GsonUtil.GsonToList(response,FangKeBean.class);
                // Empty shows only for an empty first page. An empty later page goes to the else
                // branch, inserts nothing and sets isLast.
                if (list.size() == 0 && page == 1) {
                    getView().showEmpty();
                } else {
                    concernBeanList.addAll(list);
                    getView().showContent();
                    // The start is the old list size. With 10 held and 5 received, the list grows
                    // to 15 and the range is (10, 5).
                    getView().notifyItemRangeInserted(concernBeanList.size() - list.size(), list.size());
                    getView().removeFooterView();
                    isLast = list.size() < 10;
                }

            }

            @Override
            public void onFailed(int errCode, String msg) {
                // Undoes the page++ from loadMoreData, so the next attempt asks for the same page
                // again.
                if (!isRefresh && page > 1) page--;
                if(getView()!=null) {
                    getView().showError();
                    getView().showToast(msg);
                }
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {
                // Runs after either outcome, so loading is hidden and blur applied whether the
                // request succeeded or failed.
                if(getView()!=null) {
                    getView().hideLoading();
                    getView().blur();
                }
            }
        });
    }

    @Override
    public void loadMoreData() {
        if(getView()==null) return;
        // page moves forward before the request and is rolled back if that request fails.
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
        // Paging starts again from the first page; isLast is reset by the next successful
        // response.
        page = 1;
        loadData(true);
    }

    @Override
    public FangKeAdapter initAdapter(){
         return new FangKeAdapter(activity,
                 R.layout.vest_item_rv_concern,concernBeanList) {
             @Override
             protected void convert(ViewHolder holder, FangKeBean o, int position) {
                 final ImageView headerView = holder.getViewById(R.id.civ_header);
                 GlideUtil.loadUserHeaderImage(o.getIcon(), holder.getConvertView().getContext(), headerView);
                 holder.setText(R.id.tv_nickname,o.getNickName());
                 // Sex 1 shows the boy badge; any other value shows the girl badge, with the age
                 // as its text.
                 if(o.getSex()==1) {
                     holder.setBackgroundRes(R.id.tv_sexage, R.mipmap.sex_boy);
                 }
                 else holder.setBackgroundRes(R.id.tv_sexage, R.mipmap.vest_girl_icon);
                 holder.setText(R.id.tv_sexage,""+o.getAge());
                 holder.setText(R.id.tv_sign,o.getSignature());
                 holder.setText(R.id.tv_time,o.getVisitorTime());

             }

         };
    }

    @Override
    public FangKeBean getFangKeBean(int position) {
        // Throws IndexOutOfBoundsException for a position outside the loaded visitors.
        return concernBeanList.get(position);
    }
}
