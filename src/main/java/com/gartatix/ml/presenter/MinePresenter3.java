package com.gartatix.ml.presenter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.MySubscriber;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.bean.UserWalletBean;
import com.gartatix.ml.common.StatusUtils;
import com.gartatix.ml.contract.MineContract3;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.UserUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the "mine" page: user info, wallet, sign-in switch and state, and the invite link.
 * Every network callback checks getView() first so nothing is drawn after the view has detached.
 */
public class MinePresenter3 extends BasePresenter<MineContract3.IView> implements MineContract3.IPresenter {


    private Context context;

    /**
     * Stays false until the sign-in state request answers with an "isSignIn" field; a failed or
     * absent answer leaves the last value.
     */
    private boolean isSignIn=false;  //默认不显示


    /**
     * Starts empty and is replaced only when the invite response has a "value" field, so
     * getInviteUrl() can return "" before then.
     */
    private String inviteUrl="";

    public MinePresenter3(Context context) {
        this.context = new WeakReference<>(context).get();
    }

    /**
     * Icon resource ids, each one row of the settings list; the list order is the display order.
     */
    private Integer[] icon = {R.mipmap.setting1, R.mipmap.setting17, R.mipmap.setting5
            , R.mipmap.setting6, R.mipmap.setting7, R.mipmap.setting8
            , R.mipmap.setting14, R.mipmap.setting9, R.mipmap.setting4, R.mipmap.setting2,
            R.mipmap.setting15, R.mipmap.setting13};

    @Override
    public BaseQuickAdapter<Integer, BaseViewHolder> initAdapter() {
        // The icon resource id itself is the item, so rows are told apart by comparing ids, not by
        // position.
        return new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.item_rv_setting, Arrays.asList(icon)) {
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                helper.setImageResource(R.id.iv, item);
                // Only the setting13 row shows the message-count badge, and only while StatusUtils
                // reports an update.
                helper.setVisible(R.id.tv_system_message_count, StatusUtils.Instance().isHaveUpdating() && item == R.mipmap.setting13);
            }
        };
    }

    /**
     * Starts four independent requests; none waits for another, so they may answer in any order.
     */
    @Override
    public void getUserInfo() {
        //获取个人信息
        UserUtils.updateUserInfo(new UserUtils.UserInfoListener() {
            @Override
            public void onSucess(UserInfoBean userInfoBean) {
                if (getView() == null)
                    return;
                getView().showUserInfo();
            }

            @Override
            public void onFailed(int code, String message) {
                if (getView() == null)
                    return;
                getView().showToast(message);
            }
        });
        //获取钱包余额
        ApiManager.getUserWallet(UserUtils.getUserInfo().getUserId(), new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuccess(String response) {
                if (getView() == null)
                    return;

                UserWalletBean bean = GsonUtil.GsonToBean(response, UserWalletBean.class);
                getView().showPurse(bean);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (getView() == null)
                    return;

                getView().showToast(errorMsg);

            }
        });
        //签到开关
        getIsSignIn();

        //分享链接
        inviteUrl();


    }

    /**
     * Failures and unparsable replies are ignored, so inviteUrl keeps its previous value.
     */
    private void inviteUrl() {
        ApiManager.getInviteUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new MySubscriber.MyCallback<String>() {
                    @Override
                    public void onBefore(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            if (object.has("value")) {
                                inviteUrl=object.getString("value");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(int code, String errorMsg) {

                    }

                    @Override
                    public void onAfter() {

                    }
                }));
    }

    /**
     * First shows the switch state on the main thread, then moves back to io to make the second
     * request only when the switch is on.
     */
    private void getIsSignIn() {
        ApiManager.getIsOpenSignIn().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String integerResultModel) throws Exception {
                        // Returning here skips only the display; the flatMap below still runs and
                        // may still ask for the sign-in state.
                        if (getView() == null)
                            return;
                        try {
                            JSONObject object=new JSONObject(integerResultModel);
                            if (object.has("switch")){
                                boolean  isSwitch= object.getBoolean("switch");
                                    getView().showSign(isSwitch);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String integerResultModel) throws Exception {
                        try {
                            JSONObject object=new JSONObject(integerResultModel);
                            if (object.has("switch")){
                                boolean  isSwitch= object.getBoolean("switch");
                                if (isSwitch){
                                    //开启签到，调用接口
                                    return ApiManager.getIsSignIn();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                        // When the switch is off or missing, or the JSON is bad, empty completes
                        // with no item, so onSuccess below never runs and isSignIn stays
                        // unchanged.
                        return Observable.empty();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new MySubscriber.MyCallback<String>() {
                    @Override
                    public void onBefore(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(String result) {
                        if (getView() == null)
                            return;
                        try {
                            JSONObject object=new JSONObject(result);
                            if (object.has("isSignIn")){
                                isSignIn=object.getBoolean("isSignIn");
                                getView().showIsSign(isSignIn);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(int code, String errorMsg) {

                    }

                    @Override
                    public void onAfter() {

                    }
                }));
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public boolean isSignIn() {
        return isSignIn;
    }
}
