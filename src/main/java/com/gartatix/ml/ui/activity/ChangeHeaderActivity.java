/*
 * Lets the user change their avatar, either by picking a preset from a server-supplied grid or, at
 * energy grade 6 and above, by uploading a custom image. initView builds the 4-column grid over
 * the shared `list` and sets the grade-gated header area. initData fills `list` from the server
 * and refreshes the adapter, so the adapter created in initView must exist before that response
 * arrives. The custom path runs: change row, camera permission, picker dialog, onActivityResult
 * for camera or album, crop, compression, upload, then updateHeader. The preset path calls
 * updateHeader directly. updateHeader stores the new URL in `url` so the grid's selection mark
 * moves, and pushes the avatar to the NIM user profile.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.MySubscriber;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.HeaderListBean;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.common.LubanUtils;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.OssManager;
import com.gartatix.ml.util.PermissionUtils;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.util.pictureselect.PictureUtils;
import com.gartatix.ml.util.pictureselect.ShowChangeImgDialogUtils;
import com.gartatix.ml.util.recyclerview.GridSpacingItemDecoration;
import com.gartatix.ml.view.CircleImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.yalantis.ucrop.UCrop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 修改头像界面
 */
public class ChangeHeaderActivity extends BaseActivity {

    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.civ_header)
    CircleImageView civHeader;
    @BindView(R.id.rv_header)
    RecyclerView rvHeader;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.layout_topbar_iv_right)
    ImageView layoutTopbarIvRight;
    @BindView(R.id.layout_topbar_tv_right)
    TextView layoutTopbarTvRight;

    /**
     * Backing list handed to the adapter in initView, so initData changes it in place and then
     * notifies the adapter instead of replacing the adapter.
     */
    private List<HeaderListBean> list = new ArrayList<>();
    private BaseQuickAdapter<HeaderListBean, BaseViewHolder> adapter;
    @BindView(R.id.topbar)
    View topbar;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.iv_clock)
    ImageView ivClock;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.ll_change)
    LinearLayout llChange;

    /**
     * URL of the avatar currently in use. Each grid item is compared against it to pick the
     * selected or unselected mark, and updateHeader replaces it after a successful change.
     */
    private String url;
    /**
     * Snapshot of the cached user taken in initView. Its energy grade is checked again on click
     * and after a successful change.
     */
    private UserInfoBean userInfoBean;

    @Override
    public int setLayoutId() {
        return R.layout.activity_change_header;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // Fetched off the main thread and delivered on the main thread, because the success
        // callback touches the adapter.
        ApiManager.getHeaderList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber(new MySubscriber.MyCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Clearing first makes a repeated fetch replace the grid rather than append
                // duplicates.
                list.clear();
                list.addAll(GsonUtil.GsonToList(response, HeaderListBean.class));
                adapter.notifyDataSetChanged();
            }

            // Failures are ignored, so the grid stays as it was, which is empty on first load.
            @Override
            public void onFailed(int code, String msg) {

            }

            @Override
            public void onBefore(Disposable d) {

            }

            @Override
            public void onAfter() {

            }
        }));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentStatusBar()
                .statusBarView(R.id.topbar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("更改头像");
        // Seeds the selection mark before any item is bound.
        url = UserUtils.getUserInfo().getIcon();
        rvHeader.setLayoutManager(new GridLayoutManager(this, 4));
        rvHeader.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(30, this), false));
        rvHeader.setAdapter(adapter = new BaseQuickAdapter<HeaderListBean, BaseViewHolder>(R.layout.item_rv_header, list) {
            @Override
            protected void convert(BaseViewHolder helper, HeaderListBean item) {
                GlideUtil.loadUserHeaderImage(item.getIconUrl(), helper.getConvertView().getContext(), helper.getView(R.id.civ_header));
                // Only items whose URL exactly equals the current avatar URL get the selected
                // mark. After updateHeader changes `url`, notifyDataSetChanged rebinds every item
                // so the mark moves.
                helper.setImageResource(R.id.iv_select, url.equals(item.getIconUrl()) ? R.mipmap.header_select : R.mipmap.header_noselect);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Read from the adapter's data, which is the same `list` instance.
                HeaderListBean headerListBean = (HeaderListBean) adapter.getData().get(position);
                //选择头像
                updateHeader(1, headerListBean.getIconId(), headerListBean.getIconUrl());
            }
        });

        userInfoBean = UserUtils.getUserInfo();
        // Grade 6 or higher shows the real avatar and the change label. Below that, the default
        // image and a lock icon are shown instead.
        if (userInfoBean.getEnergyLevel().getEnergyGrade() >= 6) {
            GlideUtil.loadUserHeaderImage(userInfoBean.getIcon(), this, civHeader);
            tvMsg.setText("（你当前的头像）");
            ivClock.setVisibility(View.GONE);
            tvChange.setVisibility(View.VISIBLE);
        } else {
            civHeader.setImageResource(R.mipmap.default_header);
            tvMsg.setText("（6级解锁自定义头像功能）");
            ivClock.setVisibility(View.VISIBLE);
            tvChange.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.layout_topbar_iv_left, R.id.ll_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
                finish();
                break;
            case R.id.ll_change:
                //自定义头像
                if (userInfoBean.getEnergyLevel().getEnergyGrade() >= 6) {
                    // The outcome comes back through onRequestPermissionsResult, which dispatches
                    // to onRequestSucess or onRequestFail.
                    PermissionUtils.requestCameraPermission(this);
                } else {
                    ToastUtils.showCenterToast(ChangeHeaderActivity.this, "6级才可以解锁自定义头像功能");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result other than RESULT_OK, such as a cancelled crop, is dropped for every request
        // code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    Uri resultUri = UCrop.getOutput(intent);
                    if (resultUri != null) {
                        String path = resultUri.getPath();
                        // This dialog is dismissed on a compression error, on an upload failure,
                        // or in updateHeader's onAfter.
                        showLoadingDialog("保存中");
                        //压缩图片
                        LubanUtils.Instance().LoadPath(path, new LubanUtils.OnFileCompressListener() {
                            @Override
                            public void onSuccess(File file) {
                                uploadHeader(file);
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissLoadingDialog();
                                ToastUtils.showToast(ChangeHeaderActivity.this,"头像设置失败，请重试");
                            }
                        });
                    }
                    break;
                case 1:
                    //拍照
                    PictureUtils.onCameraCallback(this);
                    break;

                case 0:
                    //相册选择
                    ArrayList<String> paths = intent.getStringArrayListExtra("select_result");
                    //图片剪裁
                    PictureUtils.choosePictureCallBack2(this, paths);
                    break;

                case UCrop.RESULT_ERROR:
                    ToastUtils.showToast(this, "头像设置失败，请重试");
                    break;
            }
        }
    }

    /**
     * 上传到服务器
     */
    public void uploadHeader(File file) {
        // Uploads the compressed file. The returned URL is then registered through updateHeader.
        OssManager.getInstance().upload(this, "miliao/pic/", file.getAbsolutePath(), new OssManager.UploadListener() {
            @Override
            public void onSuccess(String url) {
                // Type 2 marks a custom image. It has no preset id, so 0 is sent as the id.
                updateHeader(2, 0, url);
            }

            @Override
            public void onFailed() {
                dismissLoadingDialog();
                showToast("上传失败，请重试");
            }

            @Override
            public void onFinish(String objectKey) {

            }
        });
    }

    /**
     * Registers the new avatar with the server, with type 1 for a preset and type 2 for an upload.
     * Only on success does it mirror the change to NIM, the header image, `url` and the grid.
     */
    private void updateHeader(final int type, final int iconId, final String url) {
        ApiManager.changeHeader(type, iconId, url, new SimpleCallback() {
            @Override
            public void onSuccess(String response) {
                showToast("修改成功");

                // Capacity 1 because only the avatar field is updated.
                Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
                fields.put(UserInfoFieldEnum.AVATAR, url);
                // A null callback means the NIM result is not observed, so a failure there leaves
                // the server change in place without notice.
                NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(null);

                // Below grade 6 the large header keeps the default image even after a preset is
                // chosen.
                if (userInfoBean.getEnergyLevel().getEnergyGrade() >= 6) {
                    GlideUtil.loadUserHeaderImage(url, ChangeHeaderActivity.this, civHeader);
                }
                // Assigned before notifyDataSetChanged so the rebind marks the newly chosen item.
                ChangeHeaderActivity.this.url = url;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {
                // Runs whether the call succeeds or fails, so the dialog shown for the upload path
                // is always closed. On the preset path no dialog was shown.
                dismissLoadingDialog();
            }

            @Override
            public void onFailed(int code, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionGen, which calls the method annotated with the matching
        // request code.
        PermissionGen.onRequestPermissionsResult(ChangeHeaderActivity.this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = PermissionUtils.CAMERA_PERMISSION)
    public void onRequestSucess(){
        // Opens the camera/album chooser dialog, whose results arrive in onActivityResult.
        ShowChangeImgDialogUtils.showChangeIconDialog(this, 1, 0);
    }

    @PermissionFail(requestCode = PermissionUtils.CAMERA_PERMISSION)
    public void onRequestFail(){
        // On denial, a dialog explaining the need for the permission is shown instead.
        PermissionUtils.needPermissonDialog(this, PermissionUtils.CAMERA_PERMISSION);
    }


    /**
     * 启动ChangeHeaderActivity
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ChangeHeaderActivity.class);
        activity.startActivity(intent);
    }
}
