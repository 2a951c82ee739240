/*
 * Shows a three-column grid of picked image paths followed by an add tile, and uploads the images
 * when the next button is pressed. The host first calls setListener, which builds ImgAdapter over
 * imglist and stores the context and CommonEvent. After that, addImg and setNewData change imglist
 * and refresh the adapter. postImgFile checks that three images are present, signals event.start
 * and uploads through OssUtils. It collects the returned URLs in imgUrlList and hands them to
 * event.end when the upload finishes or fails.
 */
package com.gartatix.ml.view.certification;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.common.GlideUtils;
import com.gartatix.ml.common.OssUtils;
import com.gartatix.ml.event.CommonEvent;
import com.gartatix.ml.event.OnPostFileListener;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class CertificationPostImgView extends LinearLayout{

    /**
     * Holds picked paths followed by one null entry that ImgAdapter draws as the add tile, so with
     * three photos the list is [p1, p2, p3, null].
     */
    private List<String> imglist= new ArrayList<>();
    private RecyclerView rcy_img;
    private ImgAdapter imgAdapter;
    private Context activity;
    private CommonEvent event;
    /**
     * URLs reported by the current upload; cleared at the start of each postImgFile call and
     * passed to event.end.
     */
    private List<String> imgUrlList= new ArrayList<>();
    public CertificationPostImgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context,R.layout.layout_certificationpostimg_view,this);
        imglist.add(null);
        initView();
    }

    public CertificationPostImgView(Context context) {
        this(context,null);
    }

    private void initView() {
        rcy_img = (RecyclerView) findViewById(R.id.rcy_img);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        rcy_img.setLayoutManager(layoutManager);
        Button bt_certification_next = (Button) findViewById(R.id.bt_certification_next);
        bt_certification_next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                postImgFile();
            }
        });
    }

    /**
     * Must run before addImg or setNewData, since both rely on imgAdapter; postImgFile also
     * returns early until the context stored here is set.
     */
    public void setListener(Context context, View.OnClickListener listener, CommonEvent event){
        imgAdapter = new ImgAdapter(imglist ,listener);
        if (rcy_img != null) {
            rcy_img.setAdapter(imgAdapter);
        }
        this.event =event;
        activity = context;
    }

    public List<String> getImgData(){
        return imglist;
    }

    public void addImg(List<String> list){
        if (list == null || imgAdapter == null) return;
        // Inserting at index 0 keeps the null add entry last; the single-path overload below does
        // the same.
        imglist.addAll(0,list);
        imgAdapter.notifyDataSetChanged();
    }

    public void addImg(String filePath) {
        if (TextUtils.isEmpty(filePath) || imgAdapter == null) return;
        imglist.add(0,filePath);
        imgAdapter.notifyDataSetChanged();
    }

    public void setNewData(List<String> list) {
        if (list == null){
            return;
        }
        imglist.clear();
        imglist.addAll(list);
        // Refetches the grid and rebinds the next button before handing the refilled list to the
        // adapter; imgAdapter must already exist from setListener.
        initView();
        imgAdapter.setNewData(imglist);
        rcy_img.setAdapter(imgAdapter);
    }


    public static class ImgAdapter  extends BaseQuickAdapter<String, BaseViewHolder> {
        private View.OnClickListener listener;

        public ImgAdapter(@Nullable List<String> data, View.OnClickListener listener) {
            super(R.layout.layout_img, data);
            this.listener =listener;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            View fl_add_img = helper.getView(R.id.fl_add_img);
            View fl_show_img = helper.getView(R.id.fl_show_img);
            // Captured at bind time and used later by the delete click, so the bounds check guards
            // against a list that has shrunk since binding.
            final int position = helper.getAdapterPosition();
            if (TextUtils.isEmpty(item)){
                fl_show_img.setVisibility(View.GONE);
                fl_add_img.setVisibility(View.VISIBLE);
                fl_add_img.setOnClickListener(listener);
            }else {
                fl_show_img.setVisibility(View.VISIBLE);
                fl_add_img.setVisibility(View.GONE);
                ImageView iv_show_img = helper.getView(R.id.iv_show_img);
                GlideUtils.getInstance().loadImg(item, iv_show_img);
                helper.getView(R.id.iv_delete_img).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (position < getData().size()) {
                            remove(position);
                        }
                    }
                });
            }
           // Hides the tile at position 3; with three photos ahead of it that is the add entry, so
           // the grid offers no fourth slot.
           helper.getView(R.id.fl_certification_parent).setVisibility(position == 3 ? GONE : VISIBLE);
        }
    }

    private void postImgFile(){
        // the list also holds the empty entry used for the add button
        if (imglist == null || imglist.size() < 4) {
            Toast.makeText(getContext(), "请上传3张图片", Toast.LENGTH_SHORT).show();
            return;
        }

        // activity is only set by setListener, so no upload starts before the host has called it.
        if (activity == null) return;
        imgUrlList.clear();
        if (event != null) {
            event.start();
        }
        // The whole imglist, null entry included, is handed over; each reported URL is appended
        // and event.successful fires for it.
        OssUtils.getInstance().postImg(activity, imglist, "miliao/pic/", new OnPostFileListener() {
            @Override
            public void onSuccess(String imgUrl) {
                imgUrlList.add(imgUrl);
                Logger.i("url :" + imgUrl);
                if (event != null) {
                    event.successful();
                }
            }

            @Override
            public void onFailed() {
                // The URLs gathered so far still reach event.end, so on failure the host receives
                // a partial list.
                Toast.makeText(getContext(), "上传失败，请重试", Toast.LENGTH_SHORT).show();
                if (event != null) {
                    event.end(imgUrlList);
                }
            }

            @Override
            public void onFinish() {
                if (event != null) {
                    event.end(imgUrlList);
                }
            }
        });
    }

}
