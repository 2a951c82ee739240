/*
 * Keeps the feedback screen's picked image paths in picList, which backs the adapter from
 * initAdapter, and caps them at four. Each add or remove changes the list, then tells the view
 * which rows changed and whether to show the add footer while fewer than four images are held.
 * Submitting first uploads any images through OssManager, collecting each returned URL in urlList.
 * Only when the uploader reports the batch finished does it send the description, phone and
 * comma-joined URLs to ApiManager.suggest; with no images it sends straight away. Delete taps are
 * posted on EventBus with the row position instead of being handled here.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;
import android.view.View;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.contract.SuggestContract;
import com.gartatix.ml.event.EditInfoAddPicsEvent;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.OssManager;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;
import com.gartatix.ml.util.log.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SuggestPresenter extends BasePresenter<SuggestContract.IView> implements SuggestContract.IPresenter {

    /**
     * Local image paths shown by the adapter built in initAdapter; held to at most four.
     */
    private List<String> picList = new ArrayList<>();//图片
    private Activity activity;
    /**
     * Remote URLs gathered during one submit, joined by submitInfo.
     */
    private List<String> urlList = new ArrayList<>();//图片链接

    public SuggestPresenter(Activity activity) {
        this.activity = new WeakReference<>(activity).get();
    }

    @Override
    public CommonAdapter<String> initAdapter() {
        return new CommonAdapter<String>(activity, R.layout.item_rv_picswall, picList) {
            @Override
            protected void convert(final ViewHolder holder, String item, int position) {
                holder.setImageByGlide(R.id.iv_img, item);
                holder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the position when the tap happens rather than the one bound in
                        // convert.
                        EventBus.getDefault().post(new EditInfoAddPicsEvent(holder.getAdapterPosition()));
                    }
                });
            }
        };
    }

    public void addPic(String pic) {
        // The limit is four: at size 3 the fourth image is added, at size 4 the toast shows
        // instead.
        if (picList.size() > 3) {
            if (getView() != null) {
                getView().showToast("图片不能超过4张，请重新选择");
            }
        } else {
            picList.add(pic);
            getView().notifyItemInserted(picList.size() - 1);
            //小于4张加footer
            getView().setFooterShow((picList.size() < 4));
        }
    }

    public void addPics(List<String> pics) {
        if (pics != null && pics.size() > 0) {
            // For example 2 held plus 3 picked is 5, above 4, so none of the batch is added.
            if (picList.size() > 0 && pics.size() + picList.size() > 4) {
                if (getView() != null) {
                    getView().showToast("图片不能超过4张，请重新选择");
                }
            } else {
                picList.addAll(pics);
                // The start index is the old size: with 1 held and 2 added, the size becomes 3 and
                // rows 1 and 2 are reported.
                getView().notifyItemRangeInserted(picList.size() - pics.size(), pics.size());
                //小于4张加footer
                getView().setFooterShow((picList.size() < 4));
            }
        }
    }

    @Override
    public void removePic(int position) {
        // Positions outside the list are ignored without any view update.
        if (position >= 0 && position < picList.size()) {
            picList.remove(position);
            getView().notifyItemRemoved(position);
            getView().setFooterShow((picList.size() < 4));
        }
    }

    @Override
    public void submit(final String des, final String phone) {
        // Cleared first so URLs from an earlier attempt are not sent again.
        urlList.clear();
        if (picList != null && picList.size() > 0) {
            // submitInfo runs from onFinish, so the form goes out only after the uploader reports
            // the batch done; onFailed ends the flow with a toast and closes the loading dialog
            // without sending.
            OssManager.getInstance().uploadFiles(activity, "miliao/pic/", picList, new OssManager.UploadListener() {
                @Override
                public void onSuccess(String url) {
                    Log.e(url);
                    urlList.add(url);
                }

                @Override
                public void onFinish(String url) {
                    Log.e("onFinish");
                    submitInfo(des, phone);
                }

                @Override
                public void onFailed() {
                    if (getView() != null) {
                        getView().showToast("提交失败，请重试");
                        getView().dismissLoadingDialog();
                    }
                }
            });
        } else {
            submitInfo(des, phone);
        }

    }

    /**
     * Joins urlList with commas and no trailing comma, so [a, b] gives "a,b" and an empty list
     * gives an empty string, then posts the suggestion under the current user's id.
     */
    public void submitInfo(String description, String phone) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < urlList.size(); i++) {
            if (i == urlList.size() - 1) {
                stringBuffer.append(urlList.get(i));
                break;
            } else {
                stringBuffer.append(urlList.get(i));
                stringBuffer.append(",");
            }
        }

        ApiManager.suggest(UserUtils.getUserInfo().getUserId(), description, stringBuffer.toString(), phone, new SimpleCallback() {
            @Override
            public void onSuccess(String t) {
                // The view may be null by the time the request returns, so both callbacks check it
                // before closing the dialog.
                if (getView() != null) {
                    getView().dismissLoadingDialog();
                    getView().showToast("提交成功");
                    getView().successed();
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (getView() != null) {
                    getView().showToast(errorMsg);
                    getView().dismissLoadingDialog();
                }
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }


}
