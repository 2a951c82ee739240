package com.gartatix.ml.contract;

import com.gartatix.ml.bean.AffityMathBean;
import com.gartatix.ml.presenter.base.BasePresenter;

public interface AffinitMateContract {

    abstract class IPresenter extends BasePresenter<IView> {

        /**
         * The flag tells the presenter whether to match for a video call rather than a voice
         * call.
         */
        public abstract void updateMateUser(boolean isVideo);

    }

    interface IView {

        void showMateAvatar(String url);

        void showFitNess(String fitness);

        void matchSuccess(AffityMathBean affityMathBean);

        /**
         * Failure gives both a numeric code and a message text.
         */
        void matchFailed(int code, String msg);

    }

}
