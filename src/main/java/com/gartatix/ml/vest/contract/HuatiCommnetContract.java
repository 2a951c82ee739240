/*
 * Defines the comment view, which shows or hides comments and receives add results, and its
 * presenter, which loads data, builds the adapter and submits a comment. Neither interface extends
 * the shared list-load contracts.
 */
package com.gartatix.ml.vest.contract;

import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.vest.bean.HutiCommentBean;

public interface HuatiCommnetContract {

    interface IView{
        void updateComment();
        void hideComment();
        void showComment();
        void addCommentResult(boolean success,HutiCommentBean bean);
        void showToast(String msg);
    }

    interface IPresenter{
         void loadData(boolean isRefresh);

         CommonAdapter<HutiCommentBean> initAdapter();

         void addComment(HutiCommentBean huatiBean);
    }

}
