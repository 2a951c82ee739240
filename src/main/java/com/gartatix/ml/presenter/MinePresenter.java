/*
 * Loads user info for the "mine" screen and toggles two user flags, isCall and isVideo, on the
 * server. getUserInfo refreshes through UserUtils and tells the view to redraw or shows the error.
 * isCallOrVideo sends the flipped flag value to the server. On success it updates the view, then
 * writes the same flipped value into the cached UserInfoBean and saves it.
 */
package com.gartatix.ml.presenter;

import android.content.Context;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.contract.MineContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.UserUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MinePresenter extends BasePresenter<MineContract.IView> implements MineContract.IPresenter {

    private Context context;

    public MinePresenter(Context context) {
        this.context = new WeakReference<Context>(context).get();

    }


    @Override
    public void getUserInfo() {
        UserUtils.updateUserInfo(new UserUtils.UserInfoListener() {
            @Override
            public void onSucess(UserInfoBean userInfoBean) {
                if (getView() == null) return;
                getView().showUserInfo();
            }

            @Override
            public void onFailed(int code, String errMsg) {
                if (getView() == null) return;
                getView().showToast(errMsg);
            }
        });
    }

    /**
     * type 1 toggles isCall; any other type toggles isVideo. The flip maps 1 to 2 and every other
     * value to 1. For example, isCall 1 sends "2", while isCall 2 or 0 sends "1".
     */
    @Override
    public void isCallOrVideo(final int type) {
        final UserInfoBean userInfoBean = UserUtils.getUserInfo();
        // Without cached user info nothing is sent and the view is not told.
        if (userInfoBean == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (type == 1) {
            // The "" prefix turns the int into the string form the params map needs.
            params.put("isCall", "" + (userInfoBean.getIsCall() == 1 ? 2 : 1));
        } else {
            params.put("isVideo", "" + (userInfoBean.getIsVideo() == 1 ? 2 : 1));
        }
        ApiManager.updateUserInfo(userInfoBean.getUserId(), params, new SimpleCallback() {

            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String response) {
                // Returns before touching the view or the cached bean when the view is detached.
                if (getView() == null) return;
                if (type == 1) {
                    // Recomputes the flip from the still-unchanged bean, so the view gets the same
                    // value that was sent, as long as the bean was not changed while the request
                    // was pending.
                    getView().updateCallOrVideo(type, userInfoBean.getIsCall() == 1 ? 2 : 1);
                    // The setter runs after the view call; placed earlier, the view would receive
                    // the value flipped back.
                    userInfoBean.setIsCall(userInfoBean.getIsCall() == 1 ? 2 : 1);
                } else {
                    getView().updateCallOrVideo(type, userInfoBean.getIsVideo() == 1 ? 2 : 1);
                    userInfoBean.setIsVideo(userInfoBean.getIsVideo() == 1 ? 2 : 1);
                }
                // Saves the bean so the toggled flag is kept beyond this request.
                userInfoBean.save();
            }

            @Override
            public void onFailed(int code, String error) {
                if (getView() == null) return;
                getView().showToast(error);
            }

            @Override
            public void onAfter() {

            }
        });
    }


}
