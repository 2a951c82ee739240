/*
 * Drives the private photo grid for one user's album. It decides whether the viewer owns the
 * album, loads the photo list and a price setting from the server, and binds each row differently
 * for the owner and for other viewers. initExtra must run before loadData and before rows are
 * bound, because userId, isMe and canAdd feed both the request and the bind logic. Buy and delete
 * report back by list position, so the view updates or removes a single row.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.MySubscriber;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.PrivatePicBean;
import com.gartatix.ml.contract.PicContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.BitmapCompressUtils;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.glide.GlideUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

import org.json.JSONException;
import org.json.JSONObject;

public class PicPresenter extends BasePresenter<PicContract.IView> implements PicContract.IPresenter {

    private Activity mContext;
    private List<PrivatePicBean> privatePicBeanList = new ArrayList<>();
    private String userId;
    /**
     * Price shown to buyers. It stays at the default "10" until a getAppKey response carries a
     * "value" field, and it keeps its previous value if that response fails or cannot be parsed.
     */
    private String picPrice = "10";
    /**
     * Read inside convert each time a row is bound, so setISVip only affects rows bound after the
     * call. Rows already on screen keep the image they got.
     */
    private boolean mIsVip;//当前用户是否是会员
    public PicPresenter(Activity context){
        WeakReference<Activity> mWeakReference = new WeakReference<Activity>(context);
        mContext = mWeakReference.get();
    }

    private boolean isMe = false;//是否是用户自己的相册
    private boolean canAdd = true;//是否可以添加图片

    /**
     * Reads the album owner and the canAdd flag from the launch bundle. isMe is true only when
     * that owner id equals the signed-in user's id. With a null bundle all three fields keep their
     * defaults, so the album is treated as someone else's.
     */
    @Override
    public void initExtra(Bundle bundle) {
        if(bundle!=null){
            userId = bundle.getString("userId");
            canAdd = bundle.getBoolean("canAdd",true);
            isMe = userId.equals(UserUtils.getUserInfo().getUserId());
        }
    }

    public void setISVip(boolean isVip){
        mIsVip=isVip;
    }

    @Override
    public BaseQuickAdapter<PrivatePicBean, BaseViewHolder> initAdapter() {
        // The adapter uses privatePicBeanList as its data list. convert picks the overlays for
        // each row from isMe, the item's picState and picType, and mIsVip.
        BaseQuickAdapter<PrivatePicBean,BaseViewHolder> adapter = new BaseQuickAdapter<PrivatePicBean, BaseViewHolder>(R.layout.item_rv_pic,privatePicBeanList) {
            @Override
            protected void convert(final BaseViewHolder helper, PrivatePicBean item) {
                ImageView imageView = (ImageView) helper.getView(R.id.iv_pic);

                // Owner view: a bean with privateId -1 is the placeholder that loadData inserts.
                // It is drawn as the add button, with every overlay hidden and FIT_XY scaling.
                if(isMe){ //当前用户是相册拥有着
                    if(item.getPrivateId()==-1){//添加图片按钮
                        helper.setGone(R.id.iv_lock,false);
                        helper.setGone(R.id.iv_shade,false);
                        helper.setGone(R.id.ll_bottom,false);
                        helper.setGone(R.id.iv_check,false);
                        imageView.setImageResource(R.mipmap.add_pic2);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    }else { //真实图片

                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                        // picState 2 is checked before picType, so a paid photo with picState 2
                        // shows only iv_check, with no lock, shade or viewer count.
                        if(item.getPicState()== 2){
                            helper.setGone(R.id.iv_lock,false);
                            helper.setGone(R.id.iv_shade,false);
                            helper.setGone(R.id.iv_check,true);
                            helper.setGone(R.id.ll_bottom,false);
                            GlideUtil.loadImage(item.getPicUrl(),helper.getConvertView().getContext(), imageView);
                        }
                        else if(item.getPicType()==2){
                            helper.setGone(R.id.iv_lock,true);
                            helper.setGone(R.id.iv_shade,true);
                            helper.setGone(R.id.iv_check,false);
                            helper.setGone(R.id.ll_bottom,true);
                            GlideUtil.loadImage(item.getPicUrl(),helper.getConvertView().getContext(), imageView);
                            helper.setText(R.id.tv_num,item.getPicBuyNum()+"人观看");
                        }
                        else {
                            helper.setGone(R.id.iv_lock,false);
                            helper.setGone(R.id.iv_shade,false);
                            helper.setGone(R.id.iv_check,false);
                            helper.setGone(R.id.ll_bottom,false);
                            GlideUtil.loadImage(item.getPicUrl(),helper.getConvertView().getContext(), imageView);
                        }
                    }
                }else{ //浏览别人的
                    // For other viewers every overlay stays hidden whatever the picType. The only
                    // thing that varies is whether the image is blurred.
                    if(item.getPicType()==2){
                        helper.setGone(R.id.iv_lock,false);
                        helper.setGone(R.id.iv_shade,false);
                        helper.setGone(R.id.iv_check,false);
                        helper.setGone(R.id.ll_bottom,false);
                    }else{
                        helper.setGone(R.id.iv_lock,false);
                        helper.setGone(R.id.iv_shade,false);
                        helper.setGone(R.id.iv_check,false);
                        helper.setGone(R.id.ll_bottom,false);
                    }

                    //非会员显示模糊图
                    if(mIsVip){
                        GlideUtil.loadImage(item.getPicUrl(),helper.getConvertView().getContext(), imageView);
                    }else{
                        // Non-members get the image as a Bitmap through a custom ViewTarget
                        // instead of a direct load, so it can be shrunk and blurred before it
                        // reaches the ImageView.
                        Glide.with(helper.getConvertView().getContext())
                                .load(item.getPicUrl()).asBitmap()
                                .into(new ViewTarget<ImageView, Bitmap>(imageView) {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation
                                            <? super Bitmap> glideAnimation) {
                                        // The bitmap goes through
                                        // BitmapCompressUtils.compressMatrix with factors 0.2 and
                                        // is then blurred at radius 25 into the same ImageView.
                                        Blurry.with(helper.getConvertView().getContext()).radius(25)
                                                .from(BitmapCompressUtils.compressMatrix(resource, 0.2f, 0.2f))
                                                .into(imageView);
                                    }
                                });
                    }
                }
            }
        };


        return adapter;
    }

    @Override
    public void loadData(boolean isRefresh) {
        // The price request and the photo request below run independently, and neither waits for
        // the other. The price result only updates picPrice and never touches the view.
        ApiManager.getAppKey(1,new SimpleCallback(){

            @Override
            public void onBefore() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if(object.has("value")){
                        picPrice = object.getString("value");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showToast(msg);
            }

            @Override
            public void onAfter() {
            }
        });


        //获取私人照片
        ApiManager.getPrivatePic(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MySubscriber(new MySubscriber.MyCallback<String>() {
                        @Override
                        public void onBefore(Disposable d) {
                            // Keeps the subscription in the disposable field inherited from
                            // BasePresenter. The request runs on the io scheduler, and all
                            // callbacks arrive on the main thread.
                            disposable = d;
                        }

                        @Override
                        public void onAfter() {
                            if (getView() == null) {
                                return;
                            }
                            getView().hideLoading();
                        }

                        @Override
                        public void onSuccess(String response) {
                            if (getView() == null) {
                                return;
                            }
                            // Every response replaces the whole list through setNewData. The
                            // isRefresh argument is never read, so a refresh and a first load
                            // behave the same.
                            List<PrivatePicBean> list = GsonUtil.GsonToList(response,PrivatePicBean.class);
                            //是否可以添加照片
                            if(isMe&&canAdd){//当前用户是相册拥有着，添加一个'添加'按钮
                                PrivatePicBean bean = new PrivatePicBean();
                                bean.setPrivateId(-1);
                                list.add(0,bean);
                            }

                            if(list.size()==0){//提示暂无照片
                                getView().showEmpty();
                            }else { //更新数据
                                getView().setNewData(list);
                                getView().loadMoreComplete();
                            }
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            if (getView() == null) {
                                return;
                            }
                            getView().showError();
                            getView().showToast(msg);
                        }
                    }));
    }

    /**
     * Buys photo picId for the signed-in user. On success it asks the view to set the row at pos
     * to state 1, and onAfter closes the loading dialog whatever the outcome.
     */
    @Override
    public void buyPrivatePic(int pos,String picId) {
        ApiManager.buyPrivatePic(UserUtils.getUserInfo().getUserId(), picId, new SimpleCallback() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                getView().showToast("购买成功");
                //更新状态
                getView().updatePicState(pos,1);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getView() == null) {
                    return;
                }
                // Error code 20001 opens the buy-money dialog instead of showing the server
                // message.
                if (code == 20001) {
                    getView().showBuyMoneyDialog();
                } else {
                    getView().showToast(msg);
                }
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

    /**
     * Deletes by privateId on the server, then removes the row at pos. The caller must pass the
     * adapter position that matches privateId, because nothing here checks that they belong
     * together.
     */
    @Override
    public void deletePic(int privateId, final int pos) {
        ApiManager.deletePrivatePic(UserUtils.getUserInfo().getUserId(), privateId, new SimpleCallback() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                //更新状态
                getView().notifyItemRemoved(pos);

            }

            @Override
            public void onFailed(int code, String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showToast(msg);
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

    /**
     * Paging is not used: the whole album arrives in one response, so load-more ends at once.
     */
    @Override
    public void loadMoreData() {
        //不加载更多  直接完成
        getView().loadMoreEnd(true);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    public boolean isMe() {
        return isMe;
    }

    public String getPicPrice() {
        return picPrice;
    }

    public void setPicPrice(String picPrice) {
        this.picPrice = picPrice;
    }

    public void lock(Context context){
    }
}
