/*
 * Holds the comment list for one topic and drives its view. initData fills the list from a
 * HuatiBean and shows the comments after a one-second delay, or hides them when the bean has none.
 * initAdapter binds that same list to rows, and addComment submits a comment through the shared
 * ApiManager, then puts it at the head of the list on success. Because the adapter and addComment
 * share huatiBeans, changes made by initData and addComment appear in the adapter once the view
 * refreshes it.
 */
package com.gartatix.ml.vest.presenter;

import android.app.Activity;
import android.os.Handler;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.bean.HuatiBean;
import com.gartatix.ml.vest.bean.HutiCommentBean;
import com.gartatix.ml.vest.contract.HuatiCommnetContract;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class HuatiCommentPresenter extends BasePresenter<HuatiCommnetContract.IView>
        implements HuatiCommnetContract.IPresenter{

    /**
     * A weak reference, so initAdapter passes activity.get(), which is null once the activity has
     * been collected.
     */
    WeakReference<Activity> activity;
    Handler handler;
    /**
     * The list that backs the adapter. initData appends to it and a successful addComment inserts
     * into it.
     */
    ArrayList<HutiCommentBean> huatiBeans = new ArrayList<>();


    public HuatiCommentPresenter(Activity activity) {
        this.activity = new WeakReference<>(activity);
        // The Handler is bound to the activity's main looper, so delayed posts run on the UI
        // thread.
        handler = new Handler(activity.getMainLooper());
    }

    public void initData(HuatiBean data) {
        ArrayList<HutiCommentBean> topicComment = data.getTopicComment();
        // The view is fetched once here, and the delayed runnable calls this same instance.
        HuatiCommnetContract.IView iView = getView();
        if(topicComment!=null)
        {
            // Comments are appended, so calling initData twice adds the same comments twice.
            huatiBeans.addAll(topicComment);

            // showComment runs 1000 ms after the comments are added, not at once.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(iView!=null)iView.showComment();
                }
            },1000);
        }
        else{
            if(iView!=null)iView.hideComment();
        }
    }

    @Override
    public void loadData(boolean isRefresh) {

    }

    @Override
    public CommonAdapter<HutiCommentBean> initAdapter() {
        // Each row binds nickname, content, avatar by Glide and the creation date string from one
        // HutiCommentBean.
        return new CommonAdapter<HutiCommentBean>(activity.get(),
                R.layout.vest_huati_comment_item,huatiBeans) {
            @Override
            protected void convert(ViewHolder holder, final HutiCommentBean huatiBean, int position) {
                holder.setText(R.id.tv_name,huatiBean.getCommentNickName());
                holder.setText(R.id.tv_desc,huatiBean.getCommentContent());
                holder.setImageByGlide(R.id.civ_header,huatiBean.getCommentIcon());
                holder.setText(R.id.iv_state_tv,huatiBean.getCommentCreateDate());
            }
        };
    }

    @Override
    public void addComment(final HutiCommentBean commentBean) {
        // Sends every field of the bean, including its own id and date, so the caller must fill
        // them in before calling.
        ApiManager.submitHuatiComment(commentBean.getCommentId(), commentBean.getCommentIcon(),
                commentBean.getCommentNickName(), commentBean.getCommentContent(),
                commentBean.getCommentCreateDate(), commentBean.getTopicId(), new SimpleCallback() {

                    @Override
                    public void onSuccess(String response) {
                        HuatiCommnetContract.IView view = getView();
                        // A reply counts as success only when it contains the substring "success";
                        // a null reply or any other text reports failure.
                        if(response!=null&&response.contains("success")) {
                            if(view!=null) {
                                // Index 0 puts the new comment at the top of the list. The list
                                // changes only while a view is attached, and the adapter is not
                                // notified here, so the view must refresh after
                                // addCommentResult(true, ...).
                                huatiBeans.add(0,commentBean);
                                view.addCommentResult(true, commentBean);
                            }
                        }
                        else{
                            if(view!=null) view.addCommentResult(false, commentBean);
                        }
                    }

                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFailed(int errCode, String msg) {
                        // A failed request leaves the list unchanged and reports failure for the
                        // same bean.
                        HuatiCommnetContract.IView view = getView();
                        if(view!=null) view.addCommentResult(false, commentBean);
                    }
                });
    }
}
