/*
 * Manages a picture wall of up to four images and single-field profile updates for the profile
 * editing screen. New pictures are uploaded through OssManager under "miliao/pic/", and their keys
 * are collected in picUrlList. submitUserPics then sends the full comma-joined list to the server,
 * and picList, which backs the adapter, changes only after the server accepts that list, for adds
 * and removals alike. Avatar upload passes its key into submitUserInfo, which writes the accepted
 * field into the cached UserInfoBean, saves it and refreshes the view. setAddress follows the same
 * store-then-show pattern through an Rx request.
 */
package com.gartatix.ml.presenter;

import android.content.Context;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.MySubscriber;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.PicsWallBean;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.contract.EditUserInfoContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.ui.adapter.PicsWallAdapter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.OssManager;
import com.gartatix.ml.util.UserUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditUserInfoPresenter extends BasePresenter<EditUserInfoContract.IView> implements EditUserInfoContract.IPresenter {

    /**
     * Backs the adapter built in initAdapter and holds the URLs the server has accepted; every
     * picture submission starts from a copy of it.
     */
    private List<String> picList = new ArrayList<>();
    /**
     * Keys of pictures uploaded in the current batch; addPic and addPics clear it before
     * uploading, so a submission appends only the new keys.
     */
    private List<String> picUrlList = new ArrayList<>();
    /**
     * Local file paths waiting to be uploaded by updatePics.
     */
    private List<String> picLocalList = new ArrayList<>();
    private Context context;
    /**
     * Reused by uploadHeader for its one-entry icon update and cleared before each use.
     */
    private Map<String, String> map = new HashMap<>();

    public EditUserInfoPresenter(Context context) {
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        this.context = contextWeakReference.get();
    }

    @Override
    public PicsWallAdapter initAdapter() {
        return new PicsWallAdapter(context, R.layout.item_rv_picswall, picList);
    }

    @Override
    public void addPic(String path) {
        // Adding one picture is refused once the wall already holds four or more; with three it
        // still goes through and the wall reaches four.
        if (picList.size() > 3) {
            // 上传不超过4张图片
            if (getView() != null) {
                getView().hideLoadView();
                getView().showToast("图片不能超过4张，请重新选择");
            }
            return;
        }

        // Both batch lists are reset so the upload and the submission that follows see only this
        // path.
        picUrlList.clear();
        picLocalList.clear();
        picLocalList.add(path);
        updatePics();
    }

    @Override
    public void addPics(List<String> paths) {
        if (paths == null || paths.size() <= 0) {
            return;
        }
        // 不超过4张图片
        if (picList.size() > 0 && (paths.size() + picList.size()) > 4) {
            if (getView() != null) {
                getView().hideLoadView();
                getView().showToast("图片不能超过4张，请重新选择");
            }
            return;
        }

        picUrlList.clear();
        picLocalList.clear();
        picLocalList.addAll(paths);
        updatePics();
    }

    @Override
    public void removePic(int pos) {
        if (pos < 0 || pos >= picList.size()) {
            // 防错误操作
            return;
        }

        if (getView() != null) {
            getView().showLoadView("删除中");
        }
        // Removal is done only by resubmitting the list without that item, with no upload; the
        // item leaves picList once the server confirms.
        submitUserPics(pos);
    }

    @Override
    public int getPicSize() {
        return picList.size();
    }

    @Override
    public void updatePics() {
        // An empty batch does nothing, so callers must fill picLocalList first.
        if (picLocalList != null && picLocalList.size() > 0) {
            OssManager.getInstance().uploadFiles(context, "miliao/pic/", picLocalList, new OssManager.UploadListener() {
                @Override
                public void onSuccess(String key) {
                    picUrlList.add(key);
                }

                @Override
                public void onFinish(String key) {
                    // When the listener finishes, the collected keys are submitted as an addition,
                    // marked by pos -1.
                    submitUserPics(-1);
                }

                @Override
                public void onFailed() {
                    if (getView() != null) {
                        getView().showToast("上传失败，请重试");
                        getView().hideLoadView();
                    }
                }
            });
        }
    }

    /**
     * A pos of -1 means add, and the list sent is picList followed by picUrlList; any other pos
     * deletes that index from a copy of picList. Example: picList [a,b] with picUrlList [c] sends
     * "a,b,c", and deleting pos 0 from [a,b] sends "b".
     */
    public void submitUserPics(int pos) {
        List<String> list = new ArrayList<>();
        if (pos == -1) {
            // 添加
            list.addAll(picList);
            list.addAll(picUrlList);
        } else {
            // 删除
            list.addAll(picList);
            list.remove(pos);
        }
        // Joins the entries with commas and no trailing separator; an empty list yields an empty
        // string, which is what removing the last picture submits.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                sb.append(list.get(i));
                break;
            } else {
                sb.append(list.get(i));
                sb.append(",");
            }
        }

        try {
            ApiManager.updateUserPics(UserUtils.getUserInfo().getUserId() + "", sb.toString(), new SimpleCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getView() != null) {
                        // The captured pos makes the success handler apply the same add or delete
                        // that built the request, so local state mirrors what the server stored.
                        if (pos == -1) {
                            // 添加
                            picList.addAll(picUrlList);
                            getView().notifyDataSetChanged();
                            // The add footer stays visible only while fewer than four pictures
                            // remain.
                            getView().setFooterShow(picList.size() < 4);
                            getView().showToast("保存成功");
                        } else {
                            // 删除
                            picList.remove(pos);
                            getView().notifyItemRemoved(pos);
                            getView().setFooterShow(picList.size() < 4);
                            getView().showToast("删除成功");
                        }

                        getView().hideLoadView();
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    if (getView() != null) {
                        getView().showToast(msg);
                        getView().hideLoadView();
                    }
                }

                @Override
                public void onAfter() {

                }

                @Override
                public void onBefore() {

                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void getUserPics() {
        ApiManager.getUserPics(UserUtils.getUserInfo().getUserId() + "", new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                // Each returned URL is appended to both picList and picUrlList; an empty or
                // missing list returns before the view is touched.
                List<PicsWallBean> list = GsonUtil.GsonToList(result, PicsWallBean.class);
                if (list == null || list.size() <= 0) {
                    return;
                }

                for (PicsWallBean bean : list) {
                    picList.add(bean.getPicUrl());
                    picUrlList.add(bean.getPicUrl());
                }

                if (getView() != null) {
                    getView().notifyDataSetChanged();
                    getView().setFooterShow(!(picList.size() >= 4));
                    getView().hideLoadView();
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }

            @Override
            public void onAfter() {
                if (getView() != null) {
                    getView().hideLoadView();
                }
            }

            @Override
            public void onBefore() {

            }
        });
    }

    // 上传头像
    @Override
    public void uploadHeader(File file) {
        OssManager.getInstance().upload(context, "miliao/pic/", file.getAbsolutePath(), new OssManager.UploadListener() {
            @Override
            public void onSuccess(String key) {
                if (getView() != null) {
                    map.clear();
                    // The uploaded key is sent under the "icon" field, which submitUserInfo checks
                    // first.
                    map.put("icon", key);
                    submitUserInfo(map);
                    // This toast is shown as soon as the update request is issued, before the
                    // server replies.
                    getView().showToast("修改成功");
                }
            }

            @Override
            public void onFinish(String key) {

            }

            @Override
            public void onFailed() {
                if (getView() != null) {
                    getView().hideLoadView();
                    getView().showToast("上传失败，请重试");
                }
            }
        });
    }

    @Override
    public void submitUserInfo(final Map<String, String> map) {
        ApiManager.updateUserInfo(String.valueOf(UserUtils.getUserInfo().getUserId()), map, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                UserInfoBean userInfoBean = UserUtils.getUserInfo();

                if (map.containsKey("icon")) {
                    userInfoBean.setIcon(map.get("icon"));
                    if (getView() != null) {
                        getView().updateHeader(map.get("icon"));
                    }
                    // The avatar is also pushed to the NIM user service so that chat profiles show
                    // the new icon; the result of that update is not observed.
                    Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
                    fields.put(UserInfoFieldEnum.AVATAR, map.get("icon"));
                    NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(null);
                } else if (map.containsKey("birthday")) {
                    userInfoBean.setBirthday(map.get("birthday"));
                    if (getView() != null) {
                        getView().showBirthday(map.get("birthday"));
                    }
                } else if (map.containsKey("city")) {
                    userInfoBean.setCity(map.get("city"));
                    if (getView() != null) {
                        getView().showAddress(map.get("city"));
                    }
                } else if (map.containsKey("sex")) {
                    // sex arrives as a numeric string and is parsed before storing; a non-numeric
                    // value makes Integer.parseInt throw NumberFormatException.
                    userInfoBean.setSex(Integer.parseInt(map.get("sex")));
                    if (getView() != null) {
                        getView().showSex(map.get("sex"));
                    }
                } else if (map.containsKey("voiceSignature")) {
                    // 录音签名
                }

                userInfoBean.save();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getView() != null) {
                    getView().showToast(msg);
                }
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {
                if (getView() != null) {
                    getView().hideLoadView();
                }
            }
        });
    }

    @Override
    public void setAddress(final String province, final String city) {
        // The request runs on the io scheduler and its results are delivered on the main thread,
        // so the success handler can update the view.
        ApiManager.setAddress(province, city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<String>(new MySubscriber.MyCallback<String>() {
                    @Override
                    public void onBefore(Disposable disposable) {

                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        UserInfoBean userInfoBean = UserUtils.getUserInfo();
                        // Writes the location fields rather than the city field that
                        // submitUserInfo sets; on failure nothing is stored or shown.
                        userInfoBean.setLocationCity(city);
                        userInfoBean.setLocationProvince(province);
                        userInfoBean.save();
                        if (getView() != null) {
                            getView().showAddress(city);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                }));
    }
}
