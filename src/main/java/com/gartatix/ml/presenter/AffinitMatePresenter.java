/*
 * Drives the random-match screen: while a match request runs it cycles a random avatar and a
 * made-up fitness percentage on the main thread every 500 ms, and stops when the server answers.
 * updateMateUser fetches the avatar pool, restarts the cycle and sends either the card or the
 * normal match request; success and failure both cancel the cycle before reporting to the view.
 */
package com.gartatix.ml.presenter;

import android.os.Handler;
import android.os.Looper;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.AffityMathBean;
import com.gartatix.ml.contract.AffinitMateContract;
import com.gartatix.ml.util.GsonUtil;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import io.reactivex.Observable;

/**
 * 随机匹配：匹配中轮播模糊头像与合适度，服务端匹配成功后回调 matchSuccess
 */
public class AffinitMatePresenter extends AffinitMateContract.IPresenter {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    /**
     * Starts empty, so the cycle shows no avatar until getRandomHeader returns; it is replaced
     * whole on success.
     */
    private List<String> icons = new ArrayList<>();

    private final Runnable randomTask = new Runnable() {
        @Override
        public void run() {
            // Returns without reposting once the view is gone, which also ends the cycle.
            if (getView() == null) return;
            if (!icons.isEmpty()) getView().showMateAvatar(icons.get(random.nextInt(icons.size())));
            // nextInt(40) gives 0 to 39, so the text runs from 60% to 99%.
            getView().showFitNess(60 + random.nextInt(40) + "%");
            handler.postDelayed(this, 500);
        }
    };

    @Override
    public void updateMateUser(boolean isVideo) {
        updateMateUser(isVideo, false);
    }

    /**
     * useCard 为 true 时用体验卡匹配（MateActivity）
     */
    public void updateMateUser(boolean isVideo, boolean useCard) {
        int type = (isVideo ? AVChatType.VIDEO : AVChatType.AUDIO).getValue();
        ApiManager.getRandomHeader(new MateCallback() {
            @Override
            public void onSuccess(String data) {
                icons = GsonUtil.GsonToList(data, String.class);
            }
        });
        // Removing first keeps a second call from running two overlapping cycles.
        handler.removeCallbacks(randomTask);
        handler.post(randomTask);
        Observable<String> match = useCard ? ApiManager.getService().cardMath(type) : ApiManager.getService().affityMath(type);
        ApiManager.request(match, new MateCallback() {
            @Override
            public void onSuccess(String data) {
                cancleRandomTimer();
                if (getView() != null) getView().matchSuccess(GsonUtil.GsonToBean(data, AffityMathBean.class));
            }

            @Override
            public void onFailed(int code, String msg) {
                cancleRandomTimer();
                if (getView() != null) getView().matchFailed(code, msg);
            }
        });
    }

    public void cancleRandomTimer() {
        handler.removeCallbacks(randomTask);
    }

    public void removeTasks() {
        // Drops every pending runnable and message on this handler, the cycle included.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 主播标签：数据里没有标签字段，返回空列表
     */
    public List<String> getTagList(AffityMathBean.AnchorBean anchor) {
        return new ArrayList<>();
    }

    /**
     * Base callback with empty hooks, so each request overrides only onSuccess and, where needed,
     * onFailed.
     */
    private abstract static class MateCallback implements SimpleCallback {
        @Override
        public void onBefore() {
        }

        @Override
        public void onFailed(int code, String msg) {
        }

        @Override
        public void onAfter() {
        }
    }
}
