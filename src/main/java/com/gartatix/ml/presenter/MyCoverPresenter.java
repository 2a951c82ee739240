/*
 * Manages the user's cover pictures for a list screen. loadData replaces the contents of
 * coverBeanList with the server's list. The adapter from initAdapter renders that same list
 * object, so later changes only need notify calls on the view. New pictures flow through
 * uploadPics, which uploads the files and collects their URLs, then submitPics, which sends them
 * comma-joined and appends the beans the server returns. deletePic removes an entry by position
 * once the server confirms, and taps on an item are forwarded to the PicListener.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;
import android.view.View;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.MyCoverBean;
import com.gartatix.ml.contract.MyCoverContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.OssManager;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyCoverPresenter extends BasePresenter<MyCoverContract.IView> implements MyCoverContract.IPresenter {
    /**
     * Used only to toggle the footer: it is shown while fewer than this many covers exist.
     */
    public static final int MAX_PIC = 5;

    private Activity activity;
    private PicListener picListener;

    /**
     * This exact instance is handed to the adapter, so it must be changed in place with clear,
     * addAll and remove, never reassigned.
     */
    private List<MyCoverBean> coverBeanList = new ArrayList<>();

    public MyCoverPresenter(Activity activity, PicListener picListener) {
        this.activity = new WeakReference<>(activity).get();
        this.picListener = picListener;
    }

    @Override
    public void loadData(boolean isLoadMore) {

        // isLoadMore is not read; every call fetches the full set.
        ApiManager.getUserCover(new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuccess(String response) {
                List<MyCoverBean> list = GsonUtil.GsonToList(response, MyCoverBean.class);

                // Clearing and refilling keeps the adapter's reference valid while replacing the
                // contents.
                coverBeanList.clear();
                coverBeanList.addAll(list);
                if (getView() != null) {
                    getView().notifyDataSetChange();
                    getView().setFooterShow(coverBeanList.size() < MAX_PIC);
                    getView().showContent();
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (getView() != null) {
                    getView().showError();
                }
            }
        });
    }

    @Override
    public CommonAdapter<MyCoverBean> initAdapter() {
        return new CommonAdapter<MyCoverBean>(activity, R.layout.item_rv_cover, coverBeanList) {
            @Override
            protected void convert(ViewHolder holder, MyCoverBean myCoverBean, int position) {
                holder.setImageByGlide(R.id.iv_pic, myCoverBean.getCoverUrl());
                holder.setVisible(R.id.iv_check, myCoverBean.getState() == 2);
                holder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (picListener != null) {
                            // getAdapterPosition is read at click time rather than the bound
                            // position, so the index stays right after earlier rows are removed
                            // with notifyItemRemoved.
                            picListener.onDelete(holder.getAdapterPosition());
                        }
                    }
                });
                holder.setOnClickListener(R.id.iv_pic, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (picListener != null) {
                            picListener.onOpen(myCoverBean.getCoverUrl());
                        }
                    }
                });
            }
        };
    }

    @Override
    public void deletePic(final int pos) {

        // Out-of-range positions, such as -1 from a holder no longer in the adapter, are ignored
        // before any request is sent.
        if (pos < 0 || pos >= coverBeanList.size())
            return;
        ApiManager.deletePrivatePic(coverBeanList.get(pos).getId(), new SimpleCallback() {
            @Override
            public void onBefore() {
                if (getView() == null)
                    return;
                getView().showLoadingDialog("删除中");
            }

            @Override
            public void onAfter() {
                if (getView() == null)
                    return;
                getView().dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String response) {
                if (getView() == null)
                    return;

                // pos was captured when the request started. For example, with 3 covers, deleting
                // position 1 leaves 2, and the footer shows because 2 < 5.
                coverBeanList.remove(pos);
                getView().notifyItemRemoved(pos);
                getView().setFooterShow(coverBeanList.size() < MAX_PIC);
                getView().showToast("删除成功");
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (getView() == null)
                    return;

                getView().showLoadingDialog(errorMsg);
            }
        });
    }

    @Override
    public void uploadPics(List<String> picList) {
        // Only non-empty URLs reported for each file are collected, and onFinish passes whatever
        // was collected to submitPics.
        final List<String> list = new ArrayList<>();
        OssManager.getInstance().uploadFiles(activity, "miliao/pic/", picList, new OssManager.UploadListener() {
            @Override
            public void onSuccess(String s) {
                if (TextUtil.notNull(s)) {
                    list.add(s);
                }
            }

            @Override
            public void onFinish(String s) {
                // The loading dialog is dismissed later, in submitPics' onAfter.
                submitPics(list);
            }

            @Override
            public void onFailed() {
                if (getView() != null) {
                    getView().dismissLoadingDialog();
                    getView().showToast("上传失败");
                }
            }
        });
    }

    @Override
    public void submitPics(List<String> list) {

        // Joins the URLs with commas and no trailing comma, so [a, b, c] becomes "a,b,c".
        StringBuffer urls = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                urls.append(list.get(i));
            } else {
                urls.append(list.get(i)).append(",");
            }
        }

        ApiManager.setUserCover(urls.toString(), new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {
                if (getView() == null)
                    return;
                getView().dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String response) {
                if (getView() == null)
                    return;

                List<MyCoverBean> tempList = GsonUtil.GsonToList(response, MyCoverBean.class);
                // Appends the returned beans to the current list instead of replacing it.
                coverBeanList.addAll(tempList);
                if (getView() != null) {
                    getView().notifyDataSetChange();
                    getView().setFooterShow(coverBeanList.size() < MAX_PIC);
                    getView().showContent();
                }

                getView().showToast("保存成功");
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (getView() == null)
                    return;
                getView().showToast(errorMsg);
            }
        });

    }


    /**
     * Returns the live list shared with the adapter, not a copy.
     */
    public List<MyCoverBean> getPicList() {
        return coverBeanList;
    }

    @Override
    public void loadMoreData() {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * onDelete receives the adapter position that deletePic expects, and onOpen receives the
     * tapped cover's URL.
     */
    public interface PicListener {
        void onOpen(String url);

        void onDelete(int i);
    }
}
