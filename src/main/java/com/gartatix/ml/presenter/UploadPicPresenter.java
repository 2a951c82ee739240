/*
 * Manages a picture upload screen whose picked image paths are capped at nine and shown through
 * the adapter from initAdapter. Adds and deletes update picList, then tell the view which rows
 * changed and whether to show the add footer while fewer than nine are held. Row taps for delete
 * and preview go to the PicDeleteListener given at construction. uploadPics sends files through
 * OssManager, gathers the returned URLs, and when the uploader finishes passes them to submitPics.
 * submitPics joins them with commas and registers them with ApiManager together with picType.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.contract.UploadPicContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.OssManager;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;
import com.gartatix.ml.util.glide.GlideUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class UploadPicPresenter extends BasePresenter<UploadPicContract.IView> implements UploadPicContract.IPresenter {

    /**
     * Local image paths backing the adapter; getPicList returns this same list.
     */
    private List<String> picList = new ArrayList<>();//图片
    /**
     * Sent with every submitPics request; starts at 2 and is changed only through setPicType.
     */
    private int picType = 2;
    /**
     * Receives row delete and preview taps; when null, those taps do nothing.
     */
    private PicDeleteListener picDeleteListener;
    private Activity activity;

    public UploadPicPresenter(Activity activity, PicDeleteListener picDeleteListener) {
        this.activity = new WeakReference<>(activity).get();
        this.picDeleteListener = picDeleteListener;
    }

    @Override
    public CommonAdapter<String> initAdapter() {
        return new CommonAdapter<String>(activity, R.layout.item_rv_uploadpic, picList) {
            @Override
            protected void convert(final ViewHolder holder, final String item, int position) {
                ImageView picView = (ImageView) holder.getViewById(R.id.iv_pic);
                GlideUtil.loadImage(item, holder.getConvertView().getContext(),
                        picView);
                holder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (picDeleteListener != null) {
                            // The list is not changed here; rows are removed only through
                            // deletePic.
                            picDeleteListener.onDelete(holder.getAdapterPosition());
                        }
                    }
                });
                holder.setOnClickListener(R.id.iv_pic, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (picDeleteListener != null) {
                            // Passes the path bound to this row, captured as final in convert.
                            picDeleteListener.onOpen(item);
                        }
                    }
                });
            }
        };
    }

    @Override
    public void addPics(List<String> pics) {
        if (pics != null && pics.size() > 0) {
            // For example 7 held plus 3 picked is 10, above 9, so the whole batch is refused.
            if (picList.size() > 0 && pics.size() + picList.size() > 9) {
                if (getView() != null) {
                    getView().showToast("图片不能超过9张，请重新选择");
                }
            } else {
                picList.addAll(pics);
                // The start index is the old size: with 4 held and 3 added, rows 4 to 6 are
                // reported.
                getView().notifyItemRangeInserted(picList.size() - pics.size(), pics.size());
                //小于9张加footer
                getView().setFooterShow((picList.size() < 9));
            }
        }
    }

    @Override
    public void addPic(String pic) {
        // Returns before touching the list when there is no view, so nothing is added without a
        // matching row update.
        if (getView() == null) {
            return;
        }
        // Uses >= 9, so at 8 the ninth image is accepted and at 9 a tenth is refused.
        if (picList.size() >= 9) {
            getView().showToast("图片不能超过9张，请重新选择");
        } else {
            picList.add(pic);
            getView().notifyItemAdd(picList.size() - 1);
            //小于9张加footer
            getView().setFooterShow((picList.size() < 9));

        }
    }

    @Override
    public void deletePic(int position) {
        // Positions outside the list are ignored without any view update.
        if (position >= 0 && position < picList.size()) {
            picList.remove(position);
            getView().notifyItemRemoved(position);
            getView().setFooterShow((picList.size() < 9));
        }
    }

    @Override
    public void uploadPics(List<String> pics) {
        // This local list shadows the picList field, so uploaded URLs never mix into the displayed
        // paths.
        final List<String> picList = new ArrayList<>();
        OssManager.getInstance().uploadFiles(activity, "miliao/pic/",pics, new OssManager.UploadListener() {
            @Override
            public void onSuccess(String url) {
                // URLs that TextUtil.notNull rejects are skipped, so they never appear in the
                // joined string.
                if (TextUtil.notNull(url)) {
                    picList.add(url);
                }
            }

            @Override
            public void onFinish(String url) {
                // Submitting only from onFinish sends all collected URLs in a single request.
                submitPics(picList);
            }

            @Override
            public void onFailed() {
                // Nothing is submitted after a failure, so the loading dialog must be closed here;
                // submitPics and its onAfter never run.
                if (getView() != null) {
                    getView().dismissLoadingDialog();
                    getView().showToast("上传失败");
                }
            }
        });
    }

    @Override
    public void submitPics(List<String> pics) {
        // Same joining as elsewhere: [a, b, c] becomes "a,b,c" with no trailing comma.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < pics.size(); i++) {
            if (i == pics.size() - 1) {
                stringBuffer.append(pics.get(i));
                break;
            } else {
                stringBuffer.append(pics.get(i));
                stringBuffer.append(",");
            }
        }
        ApiManager.addPrivatePics(UserUtils.getUserInfo().getUserId(), stringBuffer.toString()
                , picType, new SimpleCallback() {
                    @Override
                    public void onSuccess(String t) {
                        if (getView() == null) {
                            return;
                        }
                        getView().upLoadSuccess();
                    }

                    @Override
                    public void onFailed(int code, String errorMsg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showToast(errorMsg);
                    }

                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onAfter() {
                        // The loading dialog is closed here rather than in onSuccess or onFailed.
                        if (getView() != null) {
                            getView().dismissLoadingDialog();
                        }
                    }
                });
    }

    public List<String> getPicList() {
        return picList;
    }

    public int getPicType() {
        return picType;
    }

    /**
     * Must be set before uploadPics, because submitPics reads the field when it builds the
     * request.
     */
    public void setPicType(int picType) {
        this.picType = picType;
    }

    /**
     * Implemented by the screen that owns this presenter; onDelete gets the row position read at
     * tap time and onOpen gets the image path.
     */
    public interface PicDeleteListener {
        void onDelete(int position);

        void onOpen(String path);
    }
}
