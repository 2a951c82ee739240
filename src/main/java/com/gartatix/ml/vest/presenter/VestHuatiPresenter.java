/*
 * Pages through the server's topic list for one topic type and keeps every row loaded so far in
 * one list, which the adapter built here also reads. onRefresh starts again at page 1 and replaces
 * the list. loadMoreData moves to the next page and appends to it, until a page comes back short.
 * When a row is drawn, its like count is read from the "miban_cache" preferences that
 * HuatiActivity writes, and the row's own count is used if nothing is stored.
 */
package com.gartatix.ml.vest.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;

import com.google.gson.Gson;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.FindHotBean;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.bean.HuatiBean;
import com.gartatix.ml.vest.bean.HuatiBeanRows;
import com.gartatix.ml.vest.bean.HutiCommentBean;
import com.gartatix.ml.vest.contract.FindRecomContract;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VestHuatiPresenter                                      extends BasePresenter<FindRecomContract.IView>
        implements FindRecomContract.IPresenter {

    /**
     * Backing list shared with the adapter returned by initAdapter, so it is changed in place and
     * never replaced; only HuatiBean rows are ever added.
     */
    private List<FindHotBean> findHotBeanList = new ArrayList<>();
    /**
     * 1-based page number sent with each request; only onRefresh and loadMoreData change it.
     */
    private int page = 1;
    /**
     * Set from the size of the latest page; once true, loadMoreData shows the end footer instead
     * of requesting more.
     */
    private boolean isLast = false;
    private String[] zhaobei = {"B", "C", "D"};
    private String[] type = {"学生妹", "风骚", "丝袜诱惑", "寂寞少女", "御姐", "教师", "健身", "可爱", "成熟姐姐", "陪聊",
            "喜欢帅哥", "喝酒聊天", "唱歌", "难过了", "制服控", "情感", "勾魂", "知心姐姐诶", "陪伴","性感","丰满","声优","熟女","旅行"};
    private Activity activity;
    /**
     * Sent as the third request parameter, so one presenter only ever lists one topic type.
     */
    int huatiType;

    public VestHuatiPresenter(Activity activity,int type) {
        this.activity = new WeakReference<Activity>(activity).get();
        this.huatiType =type;
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // Requests page `page` with 35 rows per page.
        ApiManager.getHuatis(page + "", "35",huatiType+"", new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                // The view can be detached before the response arrives, so nothing is touched
                // then.
                if (getView() == null) {
                    return;
                }
                // A refresh clears the old rows and tells the view first, so the insert range
                // below starts at 0.
                if (isRefresh) {
                    findHotBeanList.clear();
                    getView().notifyData();
                }
                HuatiBeanRows actorBeans =
                        new Gson().fromJson(result, HuatiBeanRows.class);
                ArrayList<HuatiBean> rows = actorBeans.getRows();
                // An empty first page shows the empty state. An empty later page falls through to
                // the else branch, inserts nothing and marks the list as ended.
                if (rows == null || (rows.size() == 0 && page == 1)) {
                    getView().showEmpty();
                } else {
                    findHotBeanList.addAll(rows);
                    getView().showContent();
                    // Range covers only the new rows: with 35 rows already held and 20 arriving,
                    // the insert starts at 35 with a count of 20.
                    getView().notifyItemRangeInserted(
                            findHotBeanList.size() - rows.size(), rows.size());
                    getView().removeFooterView();
                    // With 35 requested per page, a page that holds fewer than 35 rows is taken as
                    // the last.
                    if (rows.size() >= 35) {
                        isLast = false;
                    } else {
                        isLast = true;
                    }
                }
            }
            public void onBefore() {

            }

            @Override
            public void onFailed(int errorCode, String msg) {
                if (getView() != null) {
                    getView().showError();
                    getView().showToast(msg);
                }
            }

            @Override
            public void onAfter() {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }

    @Override
    public void loadMoreData() {
        if (getView() == null) {
            return;
        }
        // Increments the page before loading, so a failed request leaves `page` already advanced.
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
        // Only the page is reset here; the list itself is cleared once the response arrives,
        // through isRefresh.
        page = 1;
        loadData(true);
    }

    @Override
    public CommonAdapter<FindHotBean> initAdapter() {
        return new CommonAdapter<FindHotBean>(activity, R.layout
                .vest_item_huati1, findHotBeanList) {
            @Override
            protected void convert(ViewHolder holder, final FindHotBean item, int position) {
                // The cast holds because loadData adds only HuatiBean rows.
                HuatiBean bean = (HuatiBean) item;
                holder.setText(R.id.vest_huati_title,bean.getTitle());
                holder.setText(R.id.vest_huati_content, Html.fromHtml(bean.getContent()));
                // getLove is parsed as an int for the fallback, so a non-numeric value throws
                // NumberFormatException while the row is drawn.
                holder.setText(R.id.vest_huati_dz,getCacheDzNums(bean.getId(),Integer.parseInt(bean.getLove()))+"  点赞");
                ArrayList<HutiCommentBean> comment = bean.getTopicComment();
                // With no comment list, the comment-count view keeps whatever text it had before.
                if(comment!=null){
                    holder.setText(R.id.vest_huati_pl,comment.size()+"  评论");
                }
                holder.setText(R.id.vest_huati_label,bean.getLabel());


            }
        };
    }


    @Override
    public FindHotBean getFindHotBean(int position) {
        return findHotBeanList.get(position);
    }

    /**
     * Returns the like count stored under "id"+id, or dz when none is stored. For example, a topic
     * with love "10" that was liked in HuatiActivity shows 11.
     */
    public int getCacheDzNums(int id,int dz){
        SharedPreferences vest = activity.getSharedPreferences("miban_cache", Context.MODE_PRIVATE);
        int num = vest.getInt("id" + id, dz);
        return num;
    }

}
