/*
 * Shows one selfie slot that switches from an add tile to a preview once a photo is given, uploads
 * that photo at once and exposes its local path and uploaded URL. The host passes two listeners to
 * setonListener, one for the add tile and the retake control and one for the complete button. It
 * then calls addImg with each captured file, which starts pushImg, whose success callback fills
 * imgUrl.
 */
package com.gartatix.ml.view.certification;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.gartatix.ml.R;
import com.gartatix.ml.common.GlideUtils;
import com.gartatix.ml.common.OssUtils;
import com.gartatix.ml.event.OnPostFileListener;

public class CertificationSelfieView extends LinearLayout {
    private View fl_add_img;
    private View fl_show_img;
    private View ll_restart_camera;
    private Button bt_certification_complete;
    private  ImageView iv_show_img;
    private String imgPath;
    private String imgUrl;

    public CertificationSelfieView(Context context) {
        this(context,null);
    }

    public CertificationSelfieView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_certification_selfie_view,this);
        initView();
    }

    private void initView() {
        fl_add_img = findViewById(R.id.fl_add_img);
        fl_show_img = findViewById(R.id.fl_show_img);
        fl_add_img.setVisibility(VISIBLE);
        fl_show_img.setVisibility(GONE);
        iv_show_img = (ImageView) findViewById(R.id.iv_show_img);
        ll_restart_camera = findViewById(R.id.ll_restart_camera);
        bt_certification_complete=(Button)findViewById(R.id.bt_certification_complete);
    }

    /**
     * The add tile and the retake control share the first listener, so the host handles a first
     * photo and a retake the same way.
     */
    public void setonListener(View.OnClickListener listener,View.OnClickListener listener2){
        if (fl_add_img != null) {
            fl_add_img.setOnClickListener(listener);
        }

        if (ll_restart_camera != null) {
            ll_restart_camera.setOnClickListener(listener);
        }
        if (bt_certification_complete != null) {
            bt_certification_complete.setOnClickListener(listener2);
        }
    }

    /**
     * The preview shows the local file straight away. imgUrl is cleared until this photo's
     * upload reports success, so an earlier photo's URL is never submitted for it.
     */
    public void addImg(String filePath){
        imgPath=filePath;
        imgUrl=null;
        fl_add_img.setVisibility(GONE);
        fl_show_img.setVisibility(VISIBLE);
        GlideUtils.getInstance().loadImg(filePath,iv_show_img);
        pushImg(filePath);
    }

    private void pushImg(String filePath){
        // A new upload starts for every addImg call, so taking another photo is the only way to
        // retry after a failure.
        OssUtils.getInstance().pushFile(getContext(), filePath, "miliao/audio/", new OnPostFileListener() {
            @Override
            public void onSuccess(String url) {
                // The only place imgUrl is set; after a failed upload it stays null while
                // getImgPath still returns the file.
                imgUrl=url;
            }

            @Override
            public void onFailed() {
                Toast.makeText(getContext(), "上传失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
