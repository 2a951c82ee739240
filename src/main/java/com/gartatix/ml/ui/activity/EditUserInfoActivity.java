/*
 * Lets the signed-in user view and edit their profile: avatar, nickname, signature, sex, birthday,
 * city, photo wall, voice and labels. Profile fields and labels are fetched again on every
 * onResume, while the city list and wall photos are loaded once in initData. Taps on the rows
 * either open other screens, whose results come back through onActivityResult by request code, or
 * open pickers that send a field map to the presenter. The presenter calls back through the IView
 * methods to refresh the wall, toggle the add-photo footer, show progress and update single
 * fields. The flag field is shared by the footer tile, the permission callback and
 * onActivityResult to pick between the two image flows.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.MySubscriber;
import com.gartatix.ml.bean.CityBean;
import com.gartatix.ml.bean.Label;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.common.LubanUtils;
import com.gartatix.ml.contract.EditUserInfoContract;
import com.gartatix.ml.event.EditInfoAddPicsEvent;
import com.gartatix.ml.presenter.EditUserInfoPresenter;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.ui.adapter.PicsWallAdapter;
import com.gartatix.ml.util.DateUtil;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.PermissionUtils;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.adapter.more.HeaderAndFooterRecyclerViewAdapter;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.util.pictureselect.PictureUtils;
import com.gartatix.ml.util.pictureselect.ShowChangeImgDialogUtils;
import com.gartatix.ml.util.recyclerview.GridSpacingItemDecoration;
import com.gartatix.ml.view.CircleImageView;
import com.gartatix.ml.view.dialog.NewActionItemDialog;
import com.yalantis.ucrop.UCrop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>Description  : 编辑个人资料</p>
 */
public class EditUserInfoActivity extends MVPBaseActivity<EditUserInfoContract.IView, EditUserInfoPresenter> implements EditUserInfoContract.IView {

    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.ll_nickname)
    LinearLayout llNickname;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.ll_adress)
    LinearLayout llAdress;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.rv_pics)
    RecyclerView rvPics;
    @BindView(R.id.tv_voice_time)
    TextView tvVoiceTime;
    @BindView(R.id.t_voice)
    TextView tVoice;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.ll_label)
    LinearLayout llLabel;
    @BindView(R.id.ll_label_list)
    LinearLayout llLabelList;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_label1)
    TextView tvLabel1;
    @BindView(R.id.tv_label2)
    TextView tvLabel2;
    @BindView(R.id.tv_label3)
    TextView tvLabel3;

    /**
     * Inner adapter for the photo wall, supplied by the presenter in initView; it receives the
     * data-change notifications.
     */
    private PicsWallAdapter picsWallAdapter;
    /**
     * Wraps picsWallAdapter so the add-photo tile can sit after the photos as a footer; this is
     * the adapter actually set on rvPics.
     */
    private HeaderAndFooterRecyclerViewAdapter mHFAdapter;
    private View mFootView;
    /**
     * Starts true because initView adds the footer right away; setFooterShow uses it so the footer
     * is never added or removed twice.
     */
    private boolean hasFootView = true;
    /**
     * Set to 1 by the footer's add tile; the permission callback and onActivityResult read it to
     * choose between the dialog and result flow for 0 and the compress-and-add flow for 1.
     */
    private int flag = 0;   //0 设置上墙 1。添加图片到
    /**
     * Copies the server's position switch from getUserInfo; while false, taps on the address row
     * are ignored.
     */
    private boolean address_switch = false;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Makes the status bar transparent, uses the topbar view as the status bar spacer and
        // switches to dark status bar icons for the light background.
        mImmersionBar.transparentStatusBar().statusBarView(R.id.topbar).statusBarDarkFont(true).init();
    }

    public static void start(Activity mContext) {
        // Plain launch with no extras and no request code, so this screen returns no result to its
        // caller.
        mContext.startActivity(new Intent(mContext, EditUserInfoActivity.class));
    }

    private EditUserInfoPresenter editUserInfoPresenter;

    @Override
    protected EditUserInfoPresenter getPresenter() {
        // Created lazily and cached, so the base class and this activity share one presenter
        // instance.
        if (editUserInfoPresenter == null)
            editUserInfoPresenter = new EditUserInfoPresenter(this);
        return editUserInfoPresenter;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field and the @OnClick handler to this activity's views; any
        // method that touches those fields needs this to have run first.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Starts the city list download now, so the address picker can usually open by the time
        // the user taps the row, then asks the presenter to load the wall photos.
        initJsonData();
        getPresenter().getUserPics();
    }

    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        // The loading dialog is dismissed on success only after every field is filled, and on
        // failure straight away; if the cached bean is null the success path returns before
        // dismissing.
        showLoadingDialog("加载中");
        UserUtils.updateUserInfo(new UserUtils.UserInfoListener() {
            @Override
            public void onSucess(UserInfoBean bean) {
                // Reads the cached bean from UserUtils rather than the callback argument; a null
                // cache leaves the views as they are.
                UserInfoBean userInfoBean = UserUtils.getUserInfo();
                if (userInfoBean == null) return;
                GlideUtil.loadUserHeaderImage(userInfoBean.getIcon(), EditUserInfoActivity.this, ivHeader);
                tvNickname.setText(userInfoBean.getNickName());
                // Sex code 1 shows male and any other value shows female.
                tvSex.setText(userInfoBean.getSex() == 1 ? "男" : "女");
                tvBirthday.setText(TextUtil.isNull(userInfoBean.getBirthday()) ? "未添加" : userInfoBean.getBirthday());
                // A position switch of 0 hides the arrow, greys the text and makes the row
                // unclickable; any other value turns the row back on, and address_switch follows
                // so onViewClicked can check it too.
                if (userInfoBean.getPositionSwitch() == 0) {
                    ivAddress.setVisibility(View.INVISIBLE);
                    tvAddress.setTextColor(ContextCompat.getColor(EditUserInfoActivity.this, R.color.gray_A0));
                    llAdress.setClickable(false);
                    address_switch = false;
                } else {
                    ivAddress.setVisibility(View.VISIBLE);
                    tvAddress.setTextColor(ContextCompat.getColor(EditUserInfoActivity.this, R.color.gray_2a));
                    llAdress.setClickable(true);
                    address_switch = true;
                }
                if (TextUtil.notNull(userInfoBean.getLocationCity())) {
                    tvAddress.setText(userInfoBean.getLocationCity());
                } else {
                    tvAddress.setText("未知");
                }
                tvSign.setText(TextUtil.isNull(userInfoBean.getSignature()) ? "未添加" : userInfoBean.getSignature());
                dismissLoadingDialog();
            }

            @Override
            public void onFailed(int statuCode, String failedDesc) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 获取标签
     */
    private void getLabel() {
        // Fetches the user's labels on the io scheduler and handles the result on the main thread,
        // since the callbacks touch views.
        ApiManager.getMyLabel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber(new MySubscriber.MyCallback<String>() {
                    @Override
                    public void onSuccess(String body) {
                        // A null parse result is treated as an empty list, so the size checks
                        // below never see null.
                        List<Label> labelList = GsonUtil.GsonToList(body, Label.class);
                        if (labelList == null) {
                            labelList = new ArrayList<>();
                        }
                        // An empty list shows the placeholder text and hides the label row;
                        // otherwise the row appears in its place.
                        if (labelList == null || labelList.size() == 0) {
                            tvLabel.setVisibility(View.VISIBLE);
                            llLabelList.setVisibility(View.GONE);
                        } else {
                            tvLabel.setVisibility(View.GONE);
                            llLabelList.setVisibility(View.VISIBLE);
                        }
                        // Only the first three labels are shown, one per TextView; for example two
                        // labels fill tvLabel1 and tvLabel2 and hide tvLabel3. Any labels past the
                        // third are not displayed.
                        if (labelList.size() >= 1) {
                            tvLabel1.setVisibility(View.VISIBLE);
                            tvLabel1.setText(labelList.get(0).getLabelName());
                        } else {
                            tvLabel1.setVisibility(View.GONE);
                        }
                        if (labelList.size() >= 2) {
                            tvLabel2.setVisibility(View.VISIBLE);
                            tvLabel2.setText(labelList.get(1).getLabelName());
                        } else {
                            tvLabel2.setVisibility(View.GONE);
                        }
                        if (labelList.size() >= 3) {
                            tvLabel3.setVisibility(View.VISIBLE);
                            tvLabel3.setText(labelList.get(2).getLabelName());
                        } else {
                            tvLabel3.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailed(int statuCode, String failedDesc) {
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
    protected void onResume() {
        super.onResume();
        // Profile and labels reload each time the screen comes back to the front, so edits made on
        // the label screen or elsewhere show up without a result callback.
        getUserInfo();
        getLabel();
    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("编辑资料");
        // Four-column grid with 6 spacing between items and no edge spacing.
        rvPics.setLayoutManager(new GridLayoutManager(this, 4));
        rvPics.addItemDecoration(new GridSpacingItemDecoration(4, 6, false));
        picsWallAdapter = getPresenter().initAdapter();
        mHFAdapter = new HeaderAndFooterRecyclerViewAdapter(picsWallAdapter);
        // Inflated with a null parent, so the tile is not attached until the header/footer adapter
        // adds it as a footer.
        mFootView = LayoutInflater.from(this).inflate(R.layout.item_rv_picswall_add, null);
        mFootView.findViewById(R.id.rl_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the add-to-wall flow before the camera permission request; the grant and
                // the later activity result read this flag.
                flag = 1;
                PermissionUtils.requestCameraPermission(EditUserInfoActivity.this);
            }
        });
        mHFAdapter.addFooterView(mFootView);
        rvPics.setAdapter(mHFAdapter);

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void notifyDataSetChanged() {
        // Notifies the inner adapter rather than mHFAdapter; the positions the presenter passes
        // refer to photos only, not the footer.
        picsWallAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemRemoved(int position) {
        picsWallAdapter.notifyItemRemoved(position);
    }

    @Override
    public void setFooterShow(boolean isShow) {
        // Adds or removes the footer only when its state actually changes, then flips hasFootView
        // to match.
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
    public void hideLoadView() {
        dismissLoadingDialog();
    }

    @Override
    public void showLoadView(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void updateHeader(String url) {
        GlideUtil.loadUserHeaderImage(url, this, ivHeader);
    }

    @Override
    public void showSex(String sex) {
        // Only the string "1" shows male; any other value, null included, shows female, matching
        // the codes changeSex sends.
        if ("1".equals(sex)) {
            tvSex.setText("男");
        } else {
            tvSex.setText("女");
        }
    }

    @Override
    public void showBirthday(String text) {
        tvBirthday.setText(text);
    }

    @Override
    public void showAddress(String text) {
        tvAddress.setText(text);
    }

    /**
     * 删除图片，事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditInfoAddPicsEvent event) {
        // Runs on the main thread through EventBus and hands the photo index from the event to the
        // presenter for deletion.
        if (event == null) return;
        getPresenter().removePic(event.getNum());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored altogether, so case 96 is reached only when that
        // screen reports RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //图库返回
                case 0: {
                    // With flag 0 the chosen gallery paths go to PictureUtils; with flag 1 they
                    // are compressed as a batch and added to the wall. An empty or missing
                    // selection does nothing and no dialog is shown.
                    if (flag == 0) {
                        ArrayList<String> imagePathList = data.getStringArrayListExtra("select_result");
                        PictureUtils.choosePictureCallBack2(EditUserInfoActivity.this, imagePathList);
                    } else {
                        ArrayList<String> imagePathList = data.getStringArrayListExtra("select_result");
                        if (imagePathList != null && imagePathList.size() > 0) {
                            showLoadView("保存中");
                            LubanUtils.Instance().LoadListPath(imagePathList, new LubanUtils.OnListCompressListener() {
                                @Override
                                public void onSuccess(List<String> filePaths) {
                                    getPresenter().addPics(filePaths);
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        }
                    }
                    break;
                }
                //相机返回
                case 1:
                    // The camera result carries no path in the intent; for the wall flow the photo
                    // path is read from default shared preferences under the key shown, then
                    // compressed and added as a single picture.
                    if (flag == 0) {
                        PictureUtils.onCameraCallback(this);
                    } else {
                        String path = PreferenceManager.getDefaultSharedPreferences(EditUserInfoActivity.this).getString("pl.aprilapps.easyphotopicker.last_photo", null);
                        showLoadView("保存中");
                        LubanUtils.Instance().LoadPath(path, new LubanUtils.OnFileCompressListener() {
                            @Override
                            public void onSuccess(File file) {
                                getPresenter().addPic(file.getPath());
                            }
                        });

                    }
                    break;
                //裁剪返回
                case 69:
                    // The cropped avatar's URI is read from the crop result; a null URI ends
                    // handling with no dialog shown.
                    Uri resultUrl = UCrop.getOutput(data);
                    if (resultUrl == null) return;
                    String path = resultUrl.getPath();
                    showLoadingDialog("保存中");
                    // The cropped file is compressed before upload; on a compression error the
                    // dialog is dismissed and a retry toast is shown, and on success the presenter
                    // uploads the avatar.
                    LubanUtils.Instance().LoadPath(path, new LubanUtils.OnFileCompressListener() {
                        @Override
                        public void onSuccess(File file) {
                            getPresenter().uploadHeader(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            ToastUtils.showToast(EditUserInfoActivity.this, "头像设置失败，请重试");
                        }
                    });
                    break;
                case 96:
                    // Shows the avatar failure toast without changing the header image.
                    ToastUtils.showToast(this, "头像设置失败，请重试");
                    break;
                case 3:
                    // Codes 3 and 4 match the codes passed to EditTextActivity for nickname and
                    // signature; the returned text under "editInfo" is shown as is.
                    String nickname = data.getStringExtra("editInfo");
                    tvNickname.setText(nickname);
                    break;
                case 4:
                    String sign = data.getStringExtra("editInfo");
                    tvSign.setText(sign);
                    break;
                case 5:
                    // Code 5 comes from SaveVoiceActivity. A length of 0, also the default when
                    // the extra is absent, shows the "not added" text and hides the length; for
                    // example 12 shows "12'".
                    int voiceTime = data.getIntExtra("voicetime", 0);
                    tVoice.setText(voiceTime == 0 ? "未添加" : "已添加");
                    tvVoiceTime.setVisibility(voiceTime == 0 ? View.GONE : View.VISIBLE);
                    tvVoiceTime.setText(voiceTime + "'");
                    break;
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Sends the system result to PermissionGen, which calls the methods below annotated with
        // the matching request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = PermissionUtils.CAMERA_PERMISSION)
    public void onRequestSucess() {
        // The dialog arguments depend on flag, so the same camera permission grant opens the
        // avatar dialog or the add-to-wall dialog.
        if (flag == 0)
            //1代表 上墙
            ShowChangeImgDialogUtils.showChangeIconDialog(this, 1, 0);
        else {
            ShowChangeImgDialogUtils.showChangeIconDialog(this, 4, 1);
        }
    }

    @PermissionFail(requestCode = PermissionUtils.CAMERA_PERMISSION)
    public void onRequestFail() {
        // On denial shows a dialog about the camera permission instead of opening the image
        // dialog.
        PermissionUtils.needPermissonDialog(this, PermissionUtils.CAMERA_PERMISSION);
    }

    @OnClick({2131755457, 2131755429, 2131755459, 2131755412, 2131755416, 2131755414, 2131755420, 2131755422, 2131755418, 2131755425})
    public void onViewClicked(View view) {
        // The annotation lists resource ids as numbers; the cases here match on the R constants.
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
                finish();
                break;
            case R.id.ll_header:
                ChangeHeaderActivity.start(this);
                break;
            case R.id.ll_nickname:
                EditTextActivity.start(this, 3);
                break;
            case R.id.ll_sign:
                EditTextActivity.start(this, 4);
                break;
            case R.id.ll_sex:
                changeSex();
                break;
            case R.id.ll_birthday: {
                setBirthday();
                break;
            }
            case R.id.ll_adress: {
                // The row does nothing while the position switch is off, and shows a wait message
                // until initJsonData has filled the city lists.
                if (!address_switch) {
                    return;
                }
                if (isParseJson) {
                    setAddress();
                } else {
                    showToast("正在获取地址，请稍后");
                }
                break;
            }
            case R.id.ll_voice:
                SaveVoiceActivity.start(this, 5);
                break;
            case R.id.ll_label:
                EditLabelActivity.start(this);
                break;
        }
    }

    private void setBirthday() {
        // Despite its name, selectedTime is the earliest allowed date, parsed from "1920-1-1";
        // endTime is now and serves as both the latest date and the starting selection.
        Calendar selectedTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        endTime.setTime(new Date());
        selectedTime.setTime(DateUtil.parseDate("1920-1-1",
                "yyyy-MM-dd"));
        TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(
                        "yyyy");
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(
                        "MM");
                SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat(
                        "dd");
                // 当前时间的年
                int firYear = Integer
                        .parseInt(simpleDateFormat1.format(new Date()));
                // 当前时间的月
                int firMon = Integer
                        .parseInt(simpleDateFormat2.format(new Date()));
                // 当前时间的日
                int firDay = Integer
                        .parseInt(simpleDateFormat3.format(new Date()));
                // 选择时间的年
                int secYear = Integer
                        .parseInt(simpleDateFormat1.format(date));
                // 选择时间的月
                int secMon = Integer
                        .parseInt(simpleDateFormat2.format(date));
                // 选择时间的日
                int secDay = Integer
                        .parseInt(simpleDateFormat3.format(date));
                // 计算年龄
                int age = 0;
                // Age counts full years between today and the chosen date, taking one year off
                // when this year's birthday is still ahead. For example a year difference of 20
                // with today's month 5 and a chosen month 6 gives 19.
                if (firMon > secMon) {
                    age = firYear - secYear;
                } else if (firMon == secMon) {
                    if (firDay >= secDay) {
                        age = firYear - secYear;
                    } else {
                        age = firYear - secYear - 1;
                    }
                } else {
                    age = firYear - secYear - 1;
                }
                // Dates less than one full year back give an age of 0 and are rejected with a
                // toast, so nothing is submitted.
                if (age <= 0) {
                    ToastUtils.showToast(getApplicationContext(), "日期选择错误");
                    return;
                }

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Map<String, String> map = new HashMap<>();
                // Only the birthday key is sent, in yyyy-MM-dd form; the presenter submits the map
                // and the view is updated through its callbacks.
                map.put("birthday", format.format(date));
                getPresenter().submitUserInfo(map);
            }
        }).setDate(endTime)
                .setRangDate(selectedTime, endTime)
                .setType(new boolean[]{true, true, true, false,
                        false, false}).isCenterLabel(false).build();
        timePickerView.show();
    }

    /**
     * 修改性别
     */
    private void changeSex() {
        new NewActionItemDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("男", NewActionItemDialog.SheetItemColor.Black, new NewActionItemDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if ("男".equals(tvSex)) return;
                        Map<String, String> map = new HashMap<>();
                        // Male is sent as "1" and female as "2", the codes the sex display reads
                        // back.
                        map.put("sex", "1");
                        getPresenter().submitUserInfo(map);

                    }
                })
                .addSheetItem("女", NewActionItemDialog.SheetItemColor.Black, new NewActionItemDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if ("女".equals(tvSex)) return;
                        Map<String, String> map = new HashMap<>();
                        map.put("sex", "2");
                        getPresenter().submitUserInfo(map);
                    }
                }).show();
    }

    /**
     * Province beans for the first picker column; replaced with the parsed list once the city list
     * arrives.
     */
    private List<CityBean> options1Items = new ArrayList<>();
    /**
     * City names per province, in the same order as options1Items, so options2Items.get(i) holds
     * the cities of province i.
     */
    private List<List<String>> options2Items = new ArrayList<>();
    /**
     * Becomes true only after a successful city list parse; the address row checks it before
     * opening the picker.
     */
    private boolean isParseJson = false;

    private void initJsonData() {
        ApiManager.getCityList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber(new MySubscriber.MyCallback<String>() {
                    @Override
                    public void onSuccess(String body) {
                        List<CityBean> cityBeanList = GsonUtil.GsonToList(body, CityBean.class);
                        // Each province's city list is added in order, so both lists share the
                        // same province index.
                        options1Items = cityBeanList;
                        for (int i = 0; i < cityBeanList.size(); i++) {//遍历省份
                            CityBean cityName = cityBeanList.get(i);
                            options2Items.add(cityName.getCity());
                        }
                        isParseJson = true;
                    }

                    @Override
                    public void onFailed(int statuCode, String failedDesc) {
                    }

                    @Override
                    public void onBefore(Disposable d) {

                    }

                    @Override
                    public void onAfter() {

                    }
                }));
    }

    /**
     * 设置地址
     */
    private void setAddress() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String city = options2Items.get(options1).get(option2);
                // The first picker index selects the province and the second selects a city within
                // it; the province name and city name go to the presenter, which shows the result
                // through showAddress.
                getPresenter().setAddress(options1Items.get(options1).getName(), options2Items.get(options1).get(option2));
            }
        }).setTitleText("地址选择")
                .setContentTextSize(20)
                .build();
        // Two columns only: provinces from options1Items, then the cities of the selected province
        // from options2Items.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

}
