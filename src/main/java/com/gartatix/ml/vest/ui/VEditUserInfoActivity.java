/*
 * Shows the profile of the user stored by UserUtils (avatar, nickname, sex, birthday, city, text
 * and voice signatures) and a four-column picture wall, and turns each edit into a call on
 * EditUserInfoPresenter. initView builds the grid with an add-picture footer. initData first
 * parses the bundled province list, then fills the fields and asks the presenter for the pictures.
 * Each edit either opens a picker or dialog here and submits a one-entry map through
 * submitUserInfo, or starts another screen whose result comes back through onActivityResult by
 * request code. The shared flag field decides whether a permission grant and the album or camera
 * result that follows change the avatar or add to the wall, so it must be set before
 * requestCameraPermission.
 */
package com.gartatix.ml.vest.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.gartatix.ml.bean.JsonBean;
import com.gartatix.ml.bean.UserInfoBean;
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
import com.gartatix.ml.util.pictureselect.ImageCompressUtils;
import com.gartatix.ml.util.pictureselect.PictureUtils;
import com.gartatix.ml.util.pictureselect.ShowChangeImgDialogUtils;
import com.gartatix.ml.util.recyclerview.GridSpacingItemDecoration;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.view.dialog.NewActionItemDialog;
import com.yalantis.ucrop.UCrop;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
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
 * Implements the view side of the contract itself, so the presenter built in getPresenter receives
 * this activity as its view and drives it through the callbacks below.
 */
public class VEditUserInfoActivity extends MVPBaseActivity<EditUserInfoContract.IView, EditUserInfoPresenter> implements EditUserInfoContract.IView {
    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_left)
    TextView layoutTopbarTvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.layout_topbar_rl)
    RelativeLayout layoutTopbarRl;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.ll_nickname)
    LinearLayout llNickname;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_adress)
    LinearLayout llAdress;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.t_voice)
    TextView tVoice;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_voice_time)
    TextView tvVoiceTime;
    @BindView(R.id.rv_pics)
    RecyclerView rvPics;
    /**
     * Item adapter obtained from the presenter; mHFAdapter wraps it, and change notifications go
     * straight to this inner adapter.
     */
    private PicsWallAdapter picsWallAdapter;
    private EditUserInfoPresenter editUserInfoPresenter;
    /**
     * Add-picture tile shown as the footer of the grid; tapping it sets flag to 1 before asking
     * for camera permission.
     */
    private View mFootView;
    /**
     * Mirrors whether mFootView is attached to mHFAdapter; it starts true because initView adds
     * the footer, and setFooterShow keeps it in step.
     */
    private boolean hasFootView = true;
    private HeaderAndFooterRecyclerViewAdapter mHFAdapter;
    /**
     * 0 means the pending image choice replaces the avatar, 1 means it adds to the picture wall;
     * onRequestSucess and the album and camera branches of onActivityResult read it.
     */
    private int flag = 0;
    /**
     * Set at the end of initJsonData; the address row will not open the picker until it is true.
     */
    private boolean isParseJson = false;
    /**
     * Picker data by level: provinces, then the city names of each province, then the area names
     * of each city, all kept aligned by index.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private List<ArrayList<String>> options2Items = new ArrayList<>();
    private List<List<ArrayList<String>>> options3Items = new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Makes the status bar transparent, places the top bar view beneath it and uses dark
        // status icons.
        mImmersionBar.transparentStatusBar().statusBarView(R.id.topbar).statusBarDarkFont(true).init();
    }

    /**
     * Launches the screen without extras or a request code, so nothing is returned to the caller.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, VEditUserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected EditUserInfoPresenter getPresenter() {
        // Created lazily on first use so that all calls in this class share one presenter
        // instance.
        if (editUserInfoPresenter == null) {
            editUserInfoPresenter = new EditUserInfoPresenter(this);
        }
        return editUserInfoPresenter;
    }

    @Override
    public void initData() {
        // Province data is parsed before the user fields are filled, so the address picker data is
        // built during loading.
        initJsonData();
        getUserInfo();
    }

    private void getUserInfo() {
        showLoadingDialog("加载中");
        UserInfoBean userInfo = UserUtils.getUserInfo();
        if (userInfo == null) {
            return;
        }
        GlideUtil.loadUserHeaderImage(userInfo.getIcon(), this, ivHeader);
        tvNickname.setText(userInfo.getNickName());
        // Sex code 1 shows the male label, and any other value, including 0, shows the female
        // label; showSex maps codes the same way.
        tvSex.setText(userInfo.getSex() == 1 ? "男" : "女");
        tvBirthday.setText(TextUtil.isNull(userInfo.getBirthday()) ? "未添加" : userInfo.getBirthday());
        tvAddress.setText(TextUtil.isNull(userInfo.getCity()) ? "未添加" : userInfo.getCity());
        // The signature rows show only whether a value exists, not the value itself, and the voice
        // length label is hidden when there is no voice signature.
        tvSign.setText(TextUtil.isNull(userInfo.getSignature()) ? "未添加" : "已添加");
        tVoice.setText(TextUtil.isNull(userInfo.getVoiceSignature()) ? "未添加" : "已添加");
        tvVoiceTime.setVisibility(TextUtil.isNull(userInfo.getVoiceSignature()) ? View.GONE : View.VISIBLE);
        // The length is set even while hidden, followed by a prime mark, so 12 becomes 12'.
        tvVoiceTime.setText(userInfo.getVoiceSignatureTime() + "'");
        // Pictures are requested from the presenter, which reports back through the view callbacks
        // such as notifyDataSetChanged.
        getPresenter().getUserPics();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("编辑资料");
        // The decoration gets the same column count of 4 as the layout manager, with a spacing of
        // 6.
        rvPics.setLayoutManager(new GridLayoutManager(this, 4));
        rvPics.addItemDecoration(new GridSpacingItemDecoration(4, 6, false));
        picsWallAdapter = getPresenter().initAdapter();
        mHFAdapter = new HeaderAndFooterRecyclerViewAdapter(picsWallAdapter);
        // The footer layout and its rl_add id come from the com.gartatix.ml R class, unlike the
        // bound views, which use this module's R.
        mFootView = LayoutInflater.from(this).inflate(com.gartatix.ml.R.layout.item_rv_picswall_add, null);
        mFootView.findViewById(com.gartatix.ml.R.id.rl_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the request as adding pictures before the permission check, because the
                // permission callback and the later activity result both branch on flag.
                flag = 1;
                PermissionUtils.requestCameraPermission(VEditUserInfoActivity.this);
            }
        });
        // The footer is attached here, which is why hasFootView starts as true.
        mHFAdapter.addFooterView(mFootView);
        rvPics.setAdapter(mHFAdapter);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void notifyDataSetChanged() {
        picsWallAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemRemoved(int position) {
        picsWallAdapter.notifyItemRemoved(position);
    }

    @Override
    public void setFooterShow(boolean isShow) {
        // Each branch acts only when the state would change, so repeated calls with the same value
        // leave the adapter untouched and the footer is never added or removed twice.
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
        // The code arrives as a string; only "1" maps to the male label.
        if ("1".equals(sex)) {
            tvSex.setText("男");
        } else {
            tvSex.setText("女");
        }
    }

    @Override
    public void showBirthday(String birthday) {
        tvBirthday.setText(birthday);
    }

    @Override
    public void showAddress(String address) {
        tvAddress.setText(address);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditInfoAddPicsEvent event) {
        // A null event is ignored; otherwise the presenter removes the picture at the index the
        // event carries.
        if (event == null) {
            return;
        }
        getPresenter().removePic(event.getNum());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped, so the cases below can read the returned data.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:  //相册
                    // Album result: with flag 0 the selected paths go to the single-choice avatar
                    // handler, and with flag 1 a non-empty selection is added to the wall.
                    if (flag == 0) {
                        // 单选更换头像
                        ArrayList<String> list = data.getStringArrayListExtra("select_result");
                        PictureUtils.choosePictureCallBack2(this, list);
                    } else {
                        // 多选添加图片
                        ArrayList<String> list = data.getStringArrayListExtra("select_result");
                        if (list != null && list.size() > 0) {
                            getPresenter().addPics(list);
                        }
                    }
                    break;
                case 1: //拍照
                    if (flag == 0) {
                        // 单选更换头像
                        PictureUtils.onCameraCallback(this);
                    } else {
                        // 多选添加图片
                        /** 获取最后一次所拍照片本机位置*/
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                        // Camera result for the wall: the photo path is read from default shared
                        // preferences under the key the photo picker library writes, and is null
                        // if that key was never set.
                        String key = "pl.aprilapps.easyphotopicker.last_photo";
                        String url = sharedPreferences.getString(key, null);
                        getPresenter().addPic(url);
                    }
                    break;
                case 3:
                    // Request codes 3, 4 and 5 match those passed to VEditTextActivity and
                    // VSaveVoiceActivity in onViewClicked; the nickname screen returns the new
                    // text under editInfo.
                    tvNickname.setText(data.getStringExtra("editInfo"));
                    break;
                case 4:
                    // Only a marker is shown for the signature, so no returned text is read.
                    tvSign.setText("已添加");
                    break;
                case 5:
                    // The voice length defaults to 0 when the extra is missing, which displays as
                    // 0'.
                    tvVoiceTime.setText(data.getIntExtra("voicetime", 0) + "'");
                    tVoice.setText("已添加");
                    break;
                case UCrop.REQUEST_CROP:   // 裁剪结果
                    // The crop output is compressed before upload; the error callback closes the
                    // dialog opened here, and the success path passes the compressed file to
                    // uploadHeader.
                    Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        String path = resultUri.getPath();
                        // 压缩
                        showLoadingDialog("保存中");
                        ImageCompressUtils.from(this).load(path).execute(new ImageCompressUtils.OnCompressListener() {
                            @Override
                            public void onSuccess(File file) {
                                getPresenter().uploadHeader(file);
                            }

                            @Override
                            public void onError() {
                                dismissLoadingDialog();
                                ToastUtils.showToast(VEditUserInfoActivity.this, "头像设置失败，请重试");
                            }
                        });
                    }
                    break;
                case UCrop.RESULT_ERROR:
                    ToastUtils.showToast(this, "头像设置失败，请重试");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards results to PermissionGen, which then calls the @PermissionSuccess or
        // @PermissionFail method with the matching request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = PermissionUtils.CAMERA_PERMISSION)
    public void onRequestSucess() {
        // Both paths open the change-image dialog, and flag picks which pair of arguments is
        // passed, in step with the flag checks in onActivityResult.
        if (flag == 0) {
            ShowChangeImgDialogUtils.showChangeIconDialog(this, 1, 0);
        } else {
            ShowChangeImgDialogUtils.showChangeIconDialog(this, 4, 1);
        }
    }

    @PermissionFail(requestCode = PermissionUtils.CAMERA_PERMISSION)
    public void onRequestFail() {
        // On denial, a dialog about the needed camera permission is shown instead of the image
        // choice.
        PermissionUtils.needPermissonDialog(this, PermissionUtils.CAMERA_PERMISSION);
    }

    @OnClick({2131755457, 2131755549, 2131755459, 2131755412, 2131755416, 2131755414, 2131755420, 2131755422,
            2131755418, 2131755425})
    public void onViewClicked(View view) {
        // Each case handles one row; rows that open another screen pass the request code later
        // read in onActivityResult.
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
                finish();
                break;
            case R.id.layout_topbar_tv_left:
                finish();
                break;
            case R.id.ll_header:
                // Avatar change: flag 0 steers the permission callback and the result handling to
                // the single-image path.
                flag = 0;
                PermissionUtils.requestCameraPermission(this);
                break;
            case R.id.ll_sex:    // 性别
                changeSex();
                break;
            case R.id.ll_nickname:    // 昵称
                VEditTextActivity.start(this, 3);
                break;
            case R.id.ll_sign: // 签名
                VEditTextActivity.start(this, 4);
                break;
            case R.id.ll_birthday: // 生日
                setBirthday();
                break;
            case R.id.ll_adress:    // 地址
                // Guarded because the picker indexes into the parsed province lists.
                if (isParseJson) {
                    setAddress();
                } else {
                    showToast("正在获取地址，请稍后");
                }
                break;
            case R.id.ll_voice:    // 语音签名
                VSaveVoiceActivity.start(this, 5);
                break;
            default:
                break;
        }
    }

    private void setBirthday() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());
        // Earliest selectable date; the latest is the current date, where the picker also starts.
        String start = "1918-1-1";
        startDate.setTime(DateUtil.parseDate(start, "yyyy-MM-dd"));
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf0 = new SimpleDateFormat("yyyy");
                SimpleDateFormat sdf1 = new SimpleDateFormat("MM");
                SimpleDateFormat sdf2 = new SimpleDateFormat("dd");
                // Age is counted in completed years from the year, month and day fields. For
                // example, with the current month 5 and day 10, a pick one year back with month 5
                // and day 11 gives 1 - 1 = 0.
                int year = Integer.parseInt(sdf0.format(new Date()));
                int month = Integer.parseInt(sdf1.format(new Date()));
                int day = Integer.parseInt(sdf2.format(new Date()));
                int year1 = Integer.parseInt(sdf0.format(date));
                int month1 = Integer.parseInt(sdf1.format(date));
                int day1 = Integer.parseInt(sdf2.format(date));
                int age = 0;
                if (month > month1) {
                    age = year - year1;
                } else if (month == month1) {
                    if (day >= day1) {
                        age = year - year1;
                    } else {
                        age = year - year1 - 1;
                    }
                } else {
                    age = year - year1 - 1;
                }
                // Birthdays that give an age of zero or less, such as any day in the current year,
                // are rejected with a toast and nothing is sent.
                if (age <= 0) {
                    ToastUtils.showToast(getApplicationContext(), "日期选择错误");
                    return;
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Map<String, String> map = new HashMap<>();
                // Only the changed field goes into the map, formatted with the same pattern used
                // to parse the start date.
                map.put("birthday", sdf.format(date));
                getPresenter().submitUserInfo(map);
            }
        }).setDate(endDate).setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false}) //只显示年月日
                .isCenterLabel(false) //是否只显示中间的label
                .build();
        pvTime.show();
    }

    private void changeSex() {
        new NewActionItemDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("男", NewActionItemDialog.SheetItemColor.Black,
                        new NewActionItemDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Choosing the sex already shown does nothing, so no request is
                                // made that would change nothing.
                                if ("男".equals(tvSex.getText().toString())) {
                                    return;
                                }
                                Map<String, String> map = new HashMap<>();
                                // The codes sent are 1 and 2; showSex and getUserInfo show the
                                // second label for anything other than 1.
                                map.put("sex", "1");
                                getPresenter().submitUserInfo(map);
                            }
                        })
                .addSheetItem("女", NewActionItemDialog.SheetItemColor.Black,
                        new NewActionItemDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                if ("女".equals(tvSex.getText().toString())) {
                                    return;
                                }
                                Map<String, String> map = new HashMap<>();
                                map.put("sex", "2");
                                getPresenter().submitUserInfo(map);
                            }
                        })
                .show();
    }

    @Override
    public int setLayoutId() {
        return R.layout.vest_activity_edit_user_info;
    }


    /**
     * Reads a text asset line by line and joins the lines without separators, which keeps the JSON
     * intact. On an IOException it prints the trace and returns whatever was read so far, possibly
     * an empty string.
     */
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    private void initJsonData() {//解析数据

        String JsonData = getJson(this, "province.json");//获取assets目录下的json文件数据

        // The province beans themselves become the first picker level.
        List<JsonBean> jsonBean = GsonUtil.GsonToList(JsonData, JsonBean.class);

        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            // Builds, for province i, a list of city names and a parallel list of area lists of
            // the same length.
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A city with a null or empty area list gets one empty entry, so the three
                    // levels keep matching sizes.
                    City_AreaList.add("");
                } else {

                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        // Reached only if parsing completes without an exception.
        isParseJson = true;
    }

    private void setAddress() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            // Only two levels are set on the picker, so options3 is unused. The stored city is the
            // province's picker text and the city name joined by a hyphen; for example, options1 2
            // and options2 0 give the text of province 2, a hyphen, then city 0 of that province.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String address = options1Items.get(options1).getPickerViewText() + "-" + options2Items.get(options1).get(options2);
                Map<String, String> map = new HashMap<>();
                map.put("city", address);
                getPresenter().submitUserInfo(map);
            }
        }).setTitleText("地址选择").setContentTextSize(20).build();
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }
}
