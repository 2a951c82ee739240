/*
 * Runs the report screen for a reported user, whose id arrives through the "userId" extra set by
 * start(). initData fetches the report categories and adds one toggle chip per category to
 * wrapView; selected category ids collect in IdList. The photo grid shows picList through
 * picsAdapter, wrapped by mHFAdapter with an add footer that opens the image picker once camera
 * permission is granted. Submitting compresses the picked images and uploads them, collecting the
 * returned urls in urlList. It then posts the comma-joined category ids and urls, the text, the
 * logged-in user's id and the reported id.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.JuBaoBean;
import com.gartatix.ml.common.LubanUtils;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.KeyboardUtils;
import com.gartatix.ml.util.OssManager;
import com.gartatix.ml.util.PermissionUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;
import com.gartatix.ml.util.adapter.more.HeaderAndFooterRecyclerViewAdapter;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.util.pictureselect.MultiImageSelectorActivity;
import com.gartatix.ml.util.recyclerview.GridSpacingItemDecoration;
import com.gartatix.ml.view.WordWrapView;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * @function : 举报页
 */
public class JuBaoActivity extends BaseActivity {

    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.layout_topbar_tv_right)
    TextView layoutTopbarTvRight;
    @BindView(R.id.wrapView)
    WordWrapView wrapView;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.et_suggest)
    EditText etSuggest;

    /**
     * Id of the user being reported, read from the "userId" extra in initView and sent as the
     * second id in submitInfo.
     */
    private String userId;

    private HeaderAndFooterRecyclerViewAdapter mHFAdapter;
    private CommonAdapter<String> picsAdapter;
    private View mFootView;
    /**
     * Starts true because initView attaches the footer; setFooterShow uses it so the footer is
     * never added or removed twice.
     */
    private boolean hasFootView = true;
    private List<JuBaoBean> juBaoBeanList = new ArrayList<>();
    /**
     * Selected report category ids in click order; the contains check in the chip listener keeps
     * each id at most once.
     */
    private List<Integer> IdList = new ArrayList<>();
    /**
     * Local image paths and the backing list of picsAdapter, so every change here must be followed
     * by a matching notify call.
     */
    private List<String> picList = new ArrayList<>();
    /**
     * Upload urls for the current submit, cleared at its start and read by submitInfo.
     */
    private List<String> urlList = new ArrayList<>();

    public static void start(String id, Activity at) {
        Intent intent = new Intent(at, JuBaoActivity.class);
        intent.putExtra("userId", id);
        at.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentStatusBar()
                .statusBarView(R.id.topbar)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_ju_bao;
    }

    @Override
    public void initData() {
        ApiManager.getJuBao(new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String result) {
                // Chip i is built from juBaoBeanList index i, and its listener reads the bean back
                // by that same index.
                juBaoBeanList.addAll(GsonUtil.GsonToList(result, JuBaoBean.class));
                for (int i = 0; i < juBaoBeanList.size(); i++) {
                    TextView textview = new TextView(getApplicationContext());
                    textview.setBackground(ContextCompat.getDrawable(JuBaoActivity.this, R.drawable.shape_corner30_solid_f6));
                    textview.setTextColor(ContextCompat.getColor(JuBaoActivity.this, R.color.gray_66));
                    textview.setTextSize(12);
                    textview.setGravity(Gravity.CENTER);
                    textview.setText(juBaoBeanList.get(i).getMsg());
                    final int finalI = i;
                    textview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Toggles the chip: a selected id is restored to the grey style and
                            // removed, an unselected one gets the highlighted style and is added.
                            if (IdList.contains(juBaoBeanList.get(finalI).getReportId())) {
                                textview.setBackground(ContextCompat.getDrawable(JuBaoActivity.this, R.drawable.shape_corner30_solid_f6));
                                textview.setTextColor(ContextCompat.getColor(JuBaoActivity.this, R.color.gray_66));
                                // Boxing to Integer picks remove(Object), so the id value is
                                // removed rather than the element at that index; with IdList [5],
                                // remove(5) as an int would be out of range.
                                IdList.remove((Integer) juBaoBeanList.get(finalI).getReportId());
                            } else {
                                textview.setBackground(ContextCompat.getDrawable(JuBaoActivity.this, R.drawable.shape_corner30_solid_find2));
                                textview.setTextColor(ContextCompat.getColor(JuBaoActivity.this, R.color.white));
                                IdList.add(juBaoBeanList.get(finalI).getReportId());
                            }
                        }
                    });
                    wrapView.addView(textview);
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }

            @Override
            public void onAfter() {

            }
        });

    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("举报");
        layoutTopbarTvRight.setText("提交");
        layoutTopbarTvRight.setVisibility(View.VISIBLE);
        layoutTopbarTvRight.setTextColor(ContextCompat.getColor(this, R.color.gray_33));
        userId = getIntent().getStringExtra("userId");
        rvPic.setLayoutManager(new GridLayoutManager(this, 3));
        rvPic.addItemDecoration(new GridSpacingItemDecoration(3, 12, false));
        picsAdapter = new CommonAdapter<String>(this, R.layout.item_rv_picsjubaol, picList) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                holder.setImageByGlide(R.id.iv_img, item);
                holder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the live position at click time because earlier removals shift
                        // items. The range check skips the invalid position a holder reports while
                        // it is being removed. With only a footer and no header, this position
                        // equals the picList index.
                        int pos = holder.getAdapterPosition();
                        if (pos >= 0 && pos < picList.size()) {
                            picList.remove(pos);
                            picsAdapter.notifyItemRemoved(pos);
                            // Deleting from a full grid of 9 brings the add footer back.
                            setFooterShow(picList.size() < 9);
                        }
                    }
                });
            }
        };

        mHFAdapter = new HeaderAndFooterRecyclerViewAdapter(picsAdapter);
        mFootView = LayoutInflater.from(this).inflate(R.layout.item_rv_picsjubaol_add, null);
        mFootView.findViewById(R.id.rl_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result comes back through onRequestPermissionsResult, which routes it to
                // onRequestSucess or onRequestFail.
                PermissionUtils.requestCameraPermission(JuBaoActivity.this);

            }
        });
        mHFAdapter.addFooterView(mFootView);
        rvPic.setAdapter(mHFAdapter);
    }

    /**
     * 设置底部加号显示隐藏事件
     */
    public void setFooterShow(boolean isShow) {
        // Both branches check hasFootView first, so repeated calls with the same value leave the
        // adapter unchanged.
        if (isShow) {
            if (!hasFootView) {
                mHFAdapter.addFooterView(mFootView);
                hasFootView = !hasFootView;
            }
        } else {
            if (hasFootView) {
                mHFAdapter.removeFooterView(mFootView);
                hasFootView = !hasFootView;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the picker launched in onRequestSucess.
        if (resultCode == RESULT_OK && requestCode == 0) {
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            if (images != null && images.size() > 0) {
                addPics(images);
            }
        }
    }

    public void addPics(List<String> paths) {
        if (paths == null || paths.size() <= 0) {
            return;
        }
        // The total is only checked when images already exist; a first pick relies on the picker's
        // own cap of 9. Example: 4 shown plus 6 picked is 10, so a toast appears and nothing is
        // added.
        if (picList.size() > 0 && (paths.size() + picList.size()) > 9) {
            showToast("图片不能超过9张，请重新选择");
        } else {
            picList.addAll(paths);
            // The inserted range starts at the old size; with 4 shown and 3 added, picList has 7
            // items and items 4 to 6 are announced.
            picsAdapter.notifyItemRangeInserted(picList.size() - paths.size(), paths.size());
            setFooterShow(picList.size() < 9);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to PermissionGen is what triggers the @PermissionSuccess and @PermissionFail
        // methods below.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = PermissionUtils.CAMERA_PERMISSION)
    public void onRequestSucess() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // Opens the picker with no camera tile and a limit of 9 images; the chosen paths return as
        // "select_result" to onActivityResult.
        intent.putExtra("show_camera", false);
        intent.putExtra("max_select_count", 9);
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, 0);
    }

    @PermissionFail(requestCode = PermissionUtils.CAMERA_PERMISSION)
    public void onRequestFail() {
        PermissionUtils.needPermissonDialog(this, PermissionUtils.CAMERA_PERMISSION);
    }

    @OnClick({R.id.layout_topbar_iv_left, R.id.layout_topbar_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
                // Hides the soft keyboard for the text field before the screen closes.
                KeyboardUtils.hideKeyboard(etSuggest);
                finish();
                break;
            case R.id.layout_topbar_tv_right:
                submit();
                break;
        }
    }

    private void submit() {
        // The text is read now and captured, so later edits during the async upload do not change
        // what is sent.
        String des = etSuggest.getText().toString().trim();

        // A category and at least one image are required; the text may be empty.
        if (IdList.size() == 0) {
            showToast("类型不能为空");
            return;
        }
        if (picList.size() == 0) {
            showToast("图片不能为空");
            return;
        }
        showLoadingDialog("提交中");
        StringBuffer sb=new StringBuffer();
        // Joins ids with commas and breaks on the last one to avoid a trailing comma: [3, 7]
        // becomes "3,7".
        for (int i=0;i<IdList.size();i++){
            if (i==IdList.size()-1){
                sb.append(IdList.get(i));
                break;
            }
            sb.append(IdList.get(i)).append(",");
        }
        // Drops urls left over from a previous failed attempt, so a retry sends only this
        // attempt's uploads.
        urlList.clear();
        List<String> lubanList = new ArrayList<>();
        // Compression works on a copy, separate from the list that backs the grid adapter.
        lubanList.addAll(picList);
        LubanUtils.Instance().LoadListPath(lubanList, new LubanUtils.OnListCompressListener() {
            @Override
            public void onSuccess(List<String> pathList) {
                Log.e(pathList.size());
                //上传oss
                OssManager.getInstance().uploadFiles(JuBaoActivity.this, "miliao/pic/", pathList, new OssManager.UploadListener() {
                    @Override
                    public void onSuccess(String url) {
                        // One url is appended for each file the upload reports as done.
                        urlList.add(url);
                    }

                    @Override
                    public void onFinish(String str) {
                        Log.e("onFinish");
                        // The final request is sent from the finish callback, using whatever urls
                        // urlList holds by then.
                        submitInfo(sb.toString(),des);
                    }

                    @Override
                    public void onFailed() {
                        // On upload failure the loading dialog closes and the screen stays open,
                        // so the user can submit again.
                        showToast("提交失败，请重试");
                        dismissLoadingDialog();
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // If compression fails, nothing is uploaded or posted.
                dismissLoadingDialog();
                showToast("保存失败");
            }
        });

    }

    /**
     * 举报提交
     *
     * @param reportIds 举报类型id，逗号分隔
     * @param reason    文本框内容
     */
    private void submitInfo(String reportIds, String reason) {
        // Joins the upload urls the same way as the ids: ["a", "b"] becomes "a,b".
        StringBuffer sb=new StringBuffer();
        for (int i=0;i<urlList.size();i++){
            if (i==urlList.size()-1){
                sb.append(urlList.get(i));
                break;
            }
            sb.append(urlList.get(i)).append(",");
        }
        // Sends the logged-in user's id first, then the id passed to start().
        ApiManager.setJuBao(UserUtils.getUserInfo().getUserId(),userId,reportIds,sb.toString(),reason, new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String result) {
                // On success the screen closes; on failure it shows the server message and stays
                // open for a retry.
                dismissLoadingDialog();
                showToast("举报成功，谢谢您的反馈");
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissLoadingDialog();
                showToast(msg);
            }

            @Override
            public void onAfter() {

            }
        });

    }
}
