/*
 * Runs a four-step identity check: introduction, photo upload, voice recording and selfie. The
 * steps are stacked views, and only the one for the current step is visible. setNowProgress
 * switches steps and stores the step in perIndex, and both the back icon and the back key walk one
 * step backward, closing the screen from the first step. Gallery and camera results come back in
 * onActivityResult, are compressed, and go to the photo view or the selfie view depending on
 * isSelfie. complete posts the photo URLs, voice URL and duration, and selfie URL in one request,
 * then finishes on success.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCodeCallback;
import com.gartatix.ml.base.WCBaseActivity;
import com.gartatix.ml.common.LubanUtils;
import com.gartatix.ml.event.CommonEvent;
import com.gartatix.ml.util.PermissionUtils;
import com.gartatix.ml.util.pictureselect.MultiImageSelectorActivity;
import com.gartatix.ml.util.pictureselect.PictureUtils;
import com.gartatix.ml.view.certification.CertificationIntroductionView;
import com.gartatix.ml.view.certification.CertificationPostImgView;
import com.gartatix.ml.view.certification.CertificationProgressView;
import com.gartatix.ml.view.certification.CertificationRecordView;
import com.gartatix.ml.view.certification.CertificationSelfieView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 真人认证
 */
public class CertificationActivity extends WCBaseActivity {

    @BindView(R.id.progress)
    CertificationProgressView progress;
    @BindView(R.id.fl_certification)
    FrameLayout flCertification;
    @BindView(R.id.view_introduction)
    CertificationIntroductionView viewIntroduction;
    @BindView(R.id.view_post_img)
    CertificationPostImgView viewPostImg;
    @BindView(R.id.view_record)
    CertificationRecordView viewRecord;
    @BindView(R.id.view_selfie)
    CertificationSelfieView viewSelfie;

    /**
     * Set by whichever button starts the capture flow, so the camera result in onActivityResult
     * knows which view receives the photo.
     */
    boolean isSelfie=false;//是否是自拍照
    private List<View> viewList = new ArrayList<>();
    /**
     * Local paths copied from the upload view when an upload starts.
     */
    private List<String> imgList=new ArrayList<>();//选取的图片
    /**
     * Replaced wholesale by the upload callback's list; this is the list complete sends.
     */
    private List<String> imgUrlList=new ArrayList<>();//上传完成后图片的地址
    /**
     * Stays at -1 until the first setNowProgress call; after that it holds the index in viewList
     * of the visible step.
     */
    private int perIndex = -1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    public static void start(Activity context) {
        if (context == null) return;
        context.startActivity(new Intent(context, CertificationActivity.class));
    }

    @Override
    public void initData() {
        // Pads the content down by the status bar height so it sits below the coloured bar that
        // ImmersionBar draws.
        flCertification.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        ImmersionBar.with(this).statusBarColor(R.color.red4).init();

        initViewList();
        // Starting at 0 shows only the introduction and moves perIndex off -1.
        setNowProgress(0);


        //开始认证
        viewIntroduction.setonCertificationStart(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setNowProgress(1);
            }
        });

        //上传图片
        viewPostImg.setListener(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the flag sends a later camera result to the photo view rather than the
                // selfie view.
                isSelfie=false;
                // Once the permission is granted, onRequestSucess opens the gallery, not the
                // camera.
                PermissionUtils.requestCameraPermission(CertificationActivity.this);
            }
        }, new CommonEvent() {
            @Override
            public void start() {
                // Snapshot of the upload view's paths, taken before the loading indicator appears
                // and given back to the view in end.
                imgList.clear();
                imgList.addAll(viewPostImg.getImgData());
                showLoading();
            }

            @Override
            public void end(List<String> list) {
                imgUrlList=list;
                closeLoading();
                viewPostImg.setNewData(imgList);
            }

            @Override
            public void successful() {
                closeLoading();
                setNowProgress(2);
            }
        });


        //录音
        viewRecord.setOnListene(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the local file and its uploaded URL must exist before moving on; the URL
                // appears later than the file, hence the separate waiting message.
                if (TextUtils.isEmpty(viewRecord.getVoicefilePath())) {
                    showInfo("请录制语音");
                } else if (TextUtils.isEmpty(viewRecord.getVoiceUrl())) {
                    showInfo("请等待上传语音");
                } else {
                    setNowProgress(3);
                }
            }
        });

        //自拍照
        viewSelfie.setonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isSelfie = true;
                // Opens the camera directly if it is usable; otherwise it shows the permission
                // dialog instead of requesting the permission.
                boolean b = PermissionUtils.isCameraCanUse();
                if (b) {
                    PictureUtils.showCameraAction(CertificationActivity.this);
                } else {
                    PermissionUtils.needPermissonDialog(CertificationActivity.this, PermissionUtils.CAMERA_PERMISSION);
                }
            }
        },new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                complete();
            }
        });

    }



    /**
     * 退出
     */
    @OnClick(R.id.iv_chat_back)
    public void onViewClicked() {
        onBack();
    }

    private void onBack(){
        // At step 0, or before any step is set, back closes the screen; otherwise it goes back one
        // step, for example from recording (2) to photo upload (1).
        if (perIndex == -1 || perIndex == 0) {
            finish();
        } else {
            setNowProgress(perIndex - 1);
        }
    }


    /**
     * The order of viewList must match the step indices used by setNowProgress, the progress bar
     * and onBack.
     */
    private void initViewList() {
        viewList.add(viewIntroduction);
        viewList.add(viewPostImg);
        viewList.add(viewRecord);
        viewList.add(viewSelfie);
    }

    /**
     * 设置当前进度条
     *
     * @param index 进度 0:介绍  1:上传照片  2:录音  3:自拍
     */
    public void setNowProgress(int index) {
        // A call with the current step does nothing, so views and the progress bar are not touched
        // again.
        if (perIndex == index)
            return;

        for (int i = 0; i < viewList.size(); i++) {
            View v = viewList.get(i);
            // Only views that are currently visible get hidden; the rest keep whatever visibility
            // they already have.
            if (index == i)
                v.setVisibility(View.VISIBLE);
            else if (v.getVisibility() == View.VISIBLE)
                v.setVisibility(View.GONE);
        }

        progress.select(index);
        perIndex = index;
    }


    @PermissionSuccess(requestCode = PermissionUtils.CAMERA_PERMISSION)
    public void onRequestSucess() {
        //相册，多选模式
        toPhoto(4-viewPostImg.getImgData().size(),1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0://相册
                    // Request code 0 is the gallery started by toPhoto; the selected paths are
                    // compressed before being added to the upload view, and a compression error is
                    // ignored.
                    ArrayList<String> photoList = data.getStringArrayListExtra("select_result");
                    LubanUtils.Instance().LoadListPath(photoList, new LubanUtils.OnListCompressListener() {
                        @Override
                        public void onSuccess(List<String> list) {
                            if (viewPostImg != null) {
                                viewPostImg.addImg(list);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                    //photoList 为选取后的路径
                    break;
                case 1://拍照
                    // The camera branch does not read the path from the result intent; it takes
                    // the last photo path from default shared preferences under a fixed key.
                    final SharedPreferences imageSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                    String imagePath = imageSharedPreferences.getString("pl.aprilapps.easyphotopicker.last_photo", null);

                    if(!TextUtils.isEmpty(imagePath)){
                        LubanUtils.Instance().LoadPath(imagePath, new LubanUtils.OnFileCompressListener() {
                            @Override
                            public void onSuccess(File file) {
                                String path = file.getPath();
                                // isSelfie, set by the button that opened the capture, decides
                                // which view gets the compressed file.
                                if (isSelfie) viewSelfie.addImg(path);
                                else if (viewPostImg != null) {
                                    viewPostImg.addImg(path);
                                }
                            }
                        });
                    }
                    break;
            }
        }

    }


    /**
     * 上传所有认证数据
     */
    private void complete() {
        String voiceUrl;
        String imgUrl;//自拍图片

        //判断是否已选自拍照
        if (TextUtils.isEmpty(viewSelfie.getImgPath())) {
            showInfo("请上传自拍照");
        } else if (TextUtils.isEmpty(imgUrl = viewSelfie.getImgUrl())) {
            showInfo("请等待自拍照上传");
        } else {
            voiceUrl = viewRecord.getVoiceUrl();
            // When the request fails, nothing is shown here and the screen stays open.
            OkgoRequest.postCertification(imgUrlList, voiceUrl, viewRecord.getAudioUrlTime(), imgUrl, new ResultCodeCallback() {
                @Override
                public void resultCode(boolean isSuccess, int resultCode) {
                    if (isSuccess) {
                        showInfo("上传认证完成");
                        finish();
                    }
                }
            });


        }
    }

    /**
     * 相册
     *
     * @param maxSelectCount   设置选择图片最大数目
     * @param selectCountMode  设置为图片单选或多选
     */
     private void toPhoto(int maxSelectCount,int selectCountMode){
        // 启动MultiImageSelectorActivity
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示拍照图片
        intent.putExtra("show_camera", false);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", maxSelectCount);
        // 设置模式 (单选或者多选)
        intent.putExtra("select_count_mode", selectCountMode);

         // Request code 0 sends the result to the gallery branch of onActivityResult.
         startActivityForResult(intent, 0);
    }


    @Override
    public boolean onKeyBACK(int keyCode, KeyEvent event) {
        // onBack runs first, so the check sees the step after moving back: from step 1 it becomes
        // 0 and returns true, and from step 3 it becomes 2 and returns false.
        onBack();
        if(perIndex == -1 || perIndex == 0)
            return true;
        return false;
    }

    @Override
    public int getlayout() {
        return R.layout.activity_certification;
    }

}
