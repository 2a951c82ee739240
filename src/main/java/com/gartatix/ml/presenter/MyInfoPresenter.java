/*
 * Drives another user's profile page. getUserAllInfo loads four things in order through one
 * subscription: the profile, the wallet, the report reasons and the blacklist state. The view then
 * reads the parsed results through the getters after updateUserInfo or refreshInfo is called. The
 * follow, blacklist, report, background-picture and VIP methods each make one request and report
 * the result to the view. userId comes from the launching Intent, so initExtra must run before any
 * request that targets the viewed user. Each callback that touches the view first checks getView()
 * for null.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.MySubscriber;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.JuBaoBean;
import com.gartatix.ml.bean.PeUserInfoBean;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.bean.UserWalletBean;
import com.gartatix.ml.contract.MyInfoContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.OssManager;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.view.dialog.MyConfirm2Dialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息
 */

public class MyInfoPresenter extends BasePresenter<MyInfoContract.IView> implements MyInfoContract.IPresenter {

    /**
     * Holds a PeUserInfoBean once loaded. It stays null until step 0 of getUserAllInfo or
     * refreshUserInfo succeeds.
     */
    private UserInfoBean userInfoBean;
    /**
     * Stays null when initExtra gets no Intent or the Intent has no "userId" extra.
     */
    private String userId; // 用于查看他人资料时
    private UserWalletBean userWalletBean;
    /**
     * Step counter for getUserAllInfo: 0 is the profile, 1 the wallet, 2 the report reasons, 3 the
     * blacklist check, and 4 means every step has been handled.
     */
    private int loadPos = 0; //用于确定当前是哪个协议根据协议进行不同的数据查询

    /**
     * Set by step 3 of getUserAllInfo, and by the boolean setLaHei after a blacklist change
     * succeeds.
     */
    private boolean isLaHei = false;
    /**
     * The same instance is returned by getJuBaoBeanList, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<JuBaoBean> juBaoBeanList = new ArrayList<>();

    private Activity activity;

    public MyInfoPresenter(Activity activity) {
        this.activity = new WeakReference<>(activity).get();
    }

    @Override
    public void initExtra(Intent intent) {
        // A null Intent leaves userId as it was.
        if (intent != null) {
            userId = intent.getStringExtra("userId");
        }
    }

    @Override
    public void getUserAllInfo() {
        // Resets the counter so each incoming response is parsed as the step matching its arrival
        // order, starting with the profile. The request passes the viewed user's id and then the
        // current user's id.
        loadPos = 0;
        ApiManager.getUserAllInfo2(userId, UserUtils.getUserInfo().getUserId()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new MySubscriber(new MySubscriber.MyCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // An empty response returns before loadPos advances, so the next response
                        // is parsed as this same step.
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }
                        try {
                            // Example: the third response arrives with loadPos 2. It is parsed as
                            // a JuBaoBean list, and loadPos then becomes 3.
                            switch (loadPos) {
                                case 0:
                                    userInfoBean = GsonUtil.GsonToBean(response, PeUserInfoBean.class);
                                    break;
                                case 1:
                                    userWalletBean = GsonUtil.GsonToBean(response, UserWalletBean.class);
                                    break;
                                case 2:
                                    List<JuBaoBean> list = GsonUtil.GsonToList(response, JuBaoBean.class);
                                    // Replaces the list so reloading does not repeat report reasons.
                                    juBaoBeanList.clear();
                                    juBaoBeanList.addAll(list);
                                    break;
                                case 3:
                                    // Only checks whether the raw text contains "blacklistUser";
                                    // the response is not parsed as JSON here.
                                    isLaHei = response.contains("blacklistUser");
                                    break;
                            }
                            // Reached only when parsing did not throw; a failed parse is logged and
                            // the step still advances in the catch block.
                            loadPos++;
                        } catch (Exception e) {
                            Log.e(String.valueOf(e));
                            loadPos++;
                        }

                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showError();
                        getView().showToast(message);
                        // After the reset, onAfter never sees 4 following a failure, so
                        // updateUserInfo is not called.
                        loadPos = 0;
                        // For error code 20013 a confirmation dialog is shown on top of the toast,
                        // saying this user's info cannot be viewed.
                        if (code == 20013) {
                            new MyConfirm2Dialog(activity).builder()
                                    .setTitle("该用户涉嫌违规，无法查看其信息")
                                    .setPositive("确定", null).show();
                        }
                    }

                    @Override
                    public void onBefore(Disposable d) {
                        // Keeps the subscription in the disposable field inherited from
                        // BasePresenter.
                        disposable = d;
                    }

                    @Override
                    public void onAfter() {
                        if (getView() == null) {
                            return;
                        }
                        // The view updates only once all four steps are done. A missing profile or
                        // wallet bean at that point shows the error state instead. Empty report
                        // reasons or a false blacklist flag do not block the update.
                        if (loadPos == 4) {
                            if (userInfoBean == null || userWalletBean == null) {
                                getView().showError();
                            } else {
                                getView().updateUserInfo();
                            }
                        }
                    }
                }));
    }

    /**
     * Reloads only the profile for userId, replaces userInfoBean and asks the view to refreshInfo.
     * Failures are silently ignored.
     */
    public void refreshUserInfo() {
        ApiManager.getUserInfo(userId, new SimpleCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                userInfoBean = GsonUtil.GsonToBean(response, PeUserInfoBean.class);
                getView().refreshInfo();
            }

            @Override
            public void onFailed(int code, String message) {

            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    @Override
    public void addConcern() {
        // Makes the current user follow userId. userInfoBean is used without a null check on
        // success, so the profile must already be loaded.
        ApiManager.addConcern(UserUtils.getUserInfo().getUserId(), userId, new SimpleCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                // Updates the cached follow state so that later reads of getUserInfoBean agree
                // with the button set by setConcern.
                userInfoBean.setIsFollow(1);
                getView().showToast("关注成功");
                getView().setConcern(true);
            }

            @Override
            public void onFailed(int code, String message) {
                if (getView() == null) {
                    return;
                }
                getView().showToast(message);
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    @Override
    public void deleteConcern() {
        ApiManager.deleteConcern(UserUtils.getUserInfo().getUserId(), userId, new SimpleCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                // Follow state 2 after unfollowing, the counterpart of the 1 set by addConcern.
                userInfoBean.setIsFollow(2);
                getView().showToast("取消关注");
                getView().setConcern(false);
            }

            @Override
            public void onFailed(int code, String message) {
                if (getView() == null) {
                    return;
                }
                getView().showToast(message);
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    @Override
    public void setLaHei(final String blacklistUserId, final int type) {
        // type 1 blacklists blacklistUserId and any other value removes it. Only after the server
        // confirms is the NIM FriendService blacklist changed the same way, so the server and the
        // messaging client stay in step.
        ApiManager.setLaHei(blacklistUserId, type, new SimpleCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                if (type == 1) {
                    NIMClient.getService(FriendService.class).addToBlackList(blacklistUserId);
                } else {
                    NIMClient.getService(FriendService.class).removeFromBlackList(blacklistUserId);
                }
                getView().showToast(type == 1 ? "拉黑成功" : "取消拉黑成功");
                // Resolves to the boolean setLaHei overload below, so it updates the local flag
                // instead of sending another request.
                setLaHei(type == 1);
            }

            @Override
            public void onFailed(int code, String message) {
                if (getView() == null) {
                    return;
                }
                getView().showToast(message);
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    @Override
    public void setJuBao(String targetId, String reason, String content) {
        // Sends a report on targetId with the chosen reason and free text. The result is only
        // shown as a toast.
        ApiManager.setJuBao(targetId, reason, content, new SimpleCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                getView().showToast("举报成功");
            }

            @Override
            public void onFailed(int code, String message) {
                if (getView() == null) {
                    return;
                }
                getView().showToast(message);
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    @Override
    public void uploadPic(String filePath) {
        // Uploads the file to OSS under the "miliao/pic/" prefix and then saves the returned URL
        // as the background picture. The loading dialog is dismissed when the upload fails or when
        // setBackPic finishes, whatever its outcome.
        OssManager.getInstance().upload(activity, "miliao/pic/", filePath, new OssManager.UploadListener() {
            @Override
            public void onSuccess(final String url) {
                ApiManager.setBackPic(url, new SimpleCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (getView() == null) {
                            return;
                        }
                        // url is final so that this nested callback can hand it to the view once
                        // the server accepts it.
                        getView().setBackPic(url);
                        getView().showToast("修改成功");
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (getView() != null) {
                            getView().showToast("修改失败，请重试");
                        }
                    }

                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onAfter() {
                        if (getView() != null) {
                            getView().dismissLoadingDialog();
                        }
                    }
                });
            }

            @Override
            public void onFailed() {
                if (getView() != null) {
                    getView().dismissLoadingDialog();
                    getView().showToast("上传失败，请重试");
                }
            }

            @Override
            public void onFinish(String result) {

            }
        });
    }

    public void getIsVip(final boolean isCall) {
        // Asks for the current user's own info, not for userId. It reports whether getIsVip equals
        // 1 and passes isCall back to the view unchanged.
        ApiManager.getUserInfo(UserUtils.getUserInfo().getUserId(), new SimpleCallback() {
            @Override
            public void onSuccess(String response) {
                // Parsing happens before the view check, so the response is parsed even when the
                // view is already gone.
                UserInfoBean bean = GsonUtil.GsonToBean(response, UserInfoBean.class);
                if (getView() != null) {
                    getView().isVip(bean.getIsVip() == 1, isCall);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                Log.e(message);
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    private Bitmap compressMatrix(Bitmap bitmap) {
        final Matrix matrix = new Matrix();
        matrix.setScale(0.2f, 0.2f);
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        return resizeBmp;
    }

    /**
     * Never returns null. When nothing has loaded yet it returns a new empty PeUserInfoBean on
     * each call, which is not stored, so changes made to it are lost.
     */
    public UserInfoBean getUserInfoBean() {
        if (userInfoBean == null) {
            return new PeUserInfoBean();
        }
        return userInfoBean;
    }

    public List<JuBaoBean> getJuBaoBeanList() {
        return juBaoBeanList;
    }

    public boolean isLaHei() {
        return isLaHei;
    }

    public void setLaHei(boolean laHei) {
        isLaHei = laHei;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns null until the wallet step of getUserAllInfo has succeeded.
     */
    public UserWalletBean getUserWalletBean() {
        return userWalletBean;
    }
}
