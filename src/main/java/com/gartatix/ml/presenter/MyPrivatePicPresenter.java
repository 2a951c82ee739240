/*
 * Manages the current user's private pictures: loading them, uploading one or many through
 * OssManager, registering the uploaded URLs with the server, and deleting by id.
 * privatePicBeanList is the list handed to the PrivatePicAdapter. Each change to it is therefore
 * paired with the matching view notify call so the adapter shows the same rows. An upload goes
 * from OSS to submitPic or submitPics and then to a list insert, and the loading dialog is
 * dismissed at whichever step ends that chain.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.PrivatePicBean;
import com.gartatix.ml.contract.MyPrivatePicContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.ui.adapter.PrivatePicAdapter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.OssManager;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyPrivatePicPresenter extends BasePresenter<MyPrivatePicContract.IView> implements MyPrivatePicContract.IPresenter {

    /**
     * Shared with the adapter built by initAdapter. It must be changed in place and never
     * reassigned, or the adapter stops seeing updates.
     */
    private List<PrivatePicBean> privatePicBeanList = new ArrayList<>();
    private Activity activity;

    public MyPrivatePicPresenter(Activity activity) {
        this.activity = new WeakReference<>(activity).get();
    }

    @Override
    public PrivatePicAdapter initAdapter() {
        return new PrivatePicAdapter(activity, R.layout.item_rv_privatepicl, privatePicBeanList);
    }

    @Override
    public void getPrivatePic() {
        ApiManager.getPrivatePic(UserUtils.getUserInfo().getUserId(), new SimpleCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                // Appends to whatever the list already holds; nothing is cleared first.
                List<PrivatePicBean> beans = GsonUtil.GsonToList(response, PrivatePicBean.class);
                privatePicBeanList.addAll(beans);
                getView().notifyDataSetChange();
                getView().showContent();
            }

            @Override
            public void onFailed(int code, String message) {
                if (getView() == null) {
                    return;
                }
                getView().showToast(message);
                getView().showError();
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
    public void updatePic(String picPath) {
        // With no view attached, the upload is not started at all.
        if (getView() == null) {
            return;
        }
        OssManager.getInstance().upload(activity, "miliao/pic/", picPath, new OssManager.UploadListener() {
            @Override
            public void onSuccess(String url) {
                // The loading dialog stays open here; submitPic dismisses it in its onAfter.
                submitPic(url);
            }

            @Override
            public void onFailed() {
                if (getView() == null) {
                    return;
                }
                getView().dismissLoadingDialog();
                getView().showToast("保存失败");
            }

            @Override
            public void onFinish(String result) {

            }
        });
    }

    @Override
    public void updatePics(List<String> tempSelectPath) {
        if (getView() == null) {
            return;
        }
        // Collects the URLs of successful uploads, skipping null ones. onFinish submits whatever
        // has been collected by then as one batch.
        final List<String> urls = new ArrayList<>();
        OssManager.getInstance().uploadFiles(activity, "miliao/pic/", tempSelectPath, new OssManager.UploadListener() {
            @Override
            public void onSuccess(String url) {
                if (TextUtil.notNull(url)) {
                    urls.add(url);
                }
            }

            @Override
            public void onFinish(String result) {
                submitPics(urls);
            }

            @Override
            public void onFailed() {
                if (getView() != null) {
                    getView().dismissLoadingDialog();
                    getView().showToast("保存失败");
                }
            }
        });
    }

    @Override
    public void submitPic(String url) {
        ApiManager.addPrivatePic(UserUtils.getUserInfo().getUserId(), url, new SimpleCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                // The server returns the saved picture, which is appended at the end. With 4 items
                // already, it lands at index 4 and notifyItemAdd receives 5 - 1 = 4.
                PrivatePicBean bean = GsonUtil.GsonToBean(response, PrivatePicBean.class);
                privatePicBeanList.add(bean);
                getView().notifyItemAdd(privatePicBeanList.size() - 1);
            }

            @Override
            public void onFailed(int code, String message) {
                // Like onSuccess, this checks the view before using it.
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
                if (getView() == null) {
                    return;
                }
                getView().dismissLoadingDialog();
            }
        });
    }

    @Override
    public void submitPics(List<String> urls) {
        StringBuffer sb = new StringBuffer();

        // Joins the URLs with commas and no trailing comma: ["a","b","c"] gives "a,b,c", a single
        // URL gives just that URL, and an empty list gives "".
        for (int i = 0; i < urls.size(); i++) {
            if (i == urls.size() - 1) {
                sb.append(urls.get(i));
                break;
            }
            sb.append(urls.get(i));
            sb.append(",");
        }

        ApiManager.addPrivatePics(UserUtils.getUserInfo().getUserId(), sb.toString(), 2, new SimpleCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                List<PrivatePicBean> beans = GsonUtil.GsonToList(response, PrivatePicBean.class);
                privatePicBeanList.addAll(beans);
                // The insert start is the new size minus the returned count. With 5 existing items
                // and 3 returned, the size becomes 8 and the notification covers 3 items from
                // index 5.
                getView().notifyItemRangeInserted(privatePicBeanList.size() - beans.size(), beans.size());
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
                if (getView() == null) {
                    return;
                }
                getView().dismissLoadingDialog();
            }
        });
    }

    @Override
    public void deletePic(int picId, final int pos) {
        // pos is the adapter position captured when deletion was requested. The item leaves the
        // local list only after the server confirms.
        ApiManager.deletePrivatePic(UserUtils.getUserInfo().getUserId(), picId, new SimpleCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                privatePicBeanList.remove(pos);
                getView().notifyItemRemoved(pos);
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
                if (getView() == null) {
                    return;
                }
                getView().dismissLoadingDialog();
            }
        });
    }
}
