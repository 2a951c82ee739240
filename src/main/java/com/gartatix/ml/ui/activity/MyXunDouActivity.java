/*
 * Shows the stored user's name, avatar, three VIP badges and bean balance, and sends top-bar and
 * tile taps to other screens. All user data comes from UserUtils.getUserInfo in initData. Each
 * badge shows a full or a gray image depending on whether its flag equals 1. The balance comes
 * from the cached wallet; when there is no wallet, it is fetched by updateUserInfo and filled in
 * once the result returns. The presenter is created lazily, and nothing else in this class uses
 * it.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.bean.UserWalletBean;
import com.gartatix.ml.contract.XunDouInfoContract;
import com.gartatix.ml.presenter.MyXunDouInfoPresenter;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.util.x5.X5WebViewActivity;

public class MyXunDouActivity extends MVPBaseActivity<XunDouInfoContract.IView, MyXunDouInfoPresenter> implements XunDouInfoContract.IView {
    /**
     * A plain launcher with no extras; everything the screen shows is read from UserUtils when it
     * starts.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyXunDouActivity.class);
        activity.startActivity(intent);
    }

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.civ_header)
    ImageView civ_header;
    //    寻豆数量
    @BindView(R.id.tv_xunDou_num)
    TextView tv_xunDou_num;
    //    是否为vip用户
    @BindView(R.id.iv_vip)
    ImageView vip;
    //    是否为svip用户
    @BindView(R.id.iv_svip)
    ImageView svip;
    //    是否为白金vip
    @BindView(R.id.iv_ssvip)
    ImageView ivSsvip;


    @BindView(R.id.layout_topbar_tv_right)
    View layout_topbar_tv_right;

    //标题
    @BindView(R.id.layout_topbar_tv_title)
    TextView layout_topbar_tv_title;

    /**
     * Created on the first getPresenter call; no other code in this class reads it directly.
     */
    MyXunDouInfoPresenter presenter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status bar text, with the viewbar view used as the status bar placeholder.
        mImmersionBar.statusBarDarkFont(true)
                .statusBarView(R.id.viewbar)
                .init();
    }

    @Override
    protected MyXunDouInfoPresenter getPresenter() {
        if(presenter == null)
            presenter = new MyXunDouInfoPresenter();
        return presenter;
    }

    @Override
    public void showError() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_my_xundou;
    }

    /**
     * One handler for six views; the binding class wires each of them to this method, and the view
     * id picks the action.
     */
    @OnClick({R.id.tv_start_vip, R.id.fl_game_1, R.id.layout_topbar_iv_left, R.id.layout_topbar_tv_right, R.id.fl_game_2, R.id.ll_vip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
                finish();
                break;

            case R.id.layout_topbar_tv_right:
                EnergyDetailedActivity.startActivity(this, 1);
                break;
            // The VIP row and the start button open the same VIP list.
            case R.id.ll_vip:
            case R.id.tv_start_vip:
                VipListActivity.startActivity(this);
                break;
            case R.id.fl_game_1:
                // The game URL is read from SPUtils under the gameHall2 key and cast to String;
                // this screen then closes, which the second game tile does not do.
                X5WebViewActivity.start(this, (String) SPUtils.getParam("gameHall2", ""));
                finish();
                break;
            case R.id.fl_game_2:
                // Opens the page stored under luckDrawPrize with the extra false argument, and
                // keeps this screen open.
                X5WebViewActivity.start(this, (String) SPUtils.getParam("luckDrawPrize", ""), false);
                break;
        }
    }

    @Override
    public void initData() {
        //获取用户信息
        UserInfoBean userInfo = UserUtils.getUserInfo();
        //设置用户名
        tv_name.setText(userInfo.getNickName());
        //设置用户头像
        GlideUtil.loadImage(userInfo.getIcon(), this, civ_header);
        //判断是否加载vip标志
        vip.setImageResource(userInfo.getIsVip() == 1 ? R.mipmap.vip : R.mipmap.vip_gray);
        // A badge shows in full color only when its flag is exactly 1; any other value, such as 0
        // or 2, shows the gray image.
        svip.setImageResource(userInfo.getIsSvip() == 1 ? R.mipmap.vip_z : R.mipmap.vip_z_gray);
        ivSsvip.setImageResource(userInfo.getIsPlatinumVip() == 1 ? R.mipmap.vip_b : R.mipmap.vip_b_gray);
        //设置寻豆数量
        UserWalletBean userWallet = userInfo.getUserWallet();
        // With a cached wallet the count appears at once; otherwise the text keeps its layout
        // value until the refresh returns.
        if (userWallet != null) {
            tv_xunDou_num.setText(userWallet.getBeans() + "");
        } else {
            UserUtils.updateUserInfo(new UserUtils.UserInfoListener() {
                @Override
                public void onSucess(UserInfoBean bean) {
                    UserWalletBean userWallet = bean.getUserWallet();
                    // The refreshed user can still lack a wallet, and in that case the count is
                    // left unchanged.
                    if (userWallet != null) {
                        tv_xunDou_num.setText(userWallet.getBeans() + "");
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    // On failure the returned errorMsg is shown as a toast, and the count stays
                    // unset.
                    ToastUtils.showToast(MyXunDouActivity.this, errorMsg);
                }
            });
        }
    }


    @Override
    public void initView() {
        layout_topbar_tv_title.setText("我的寻豆");
        // The right top-bar view is made visible here; a tap on it opens the energy details screen
        // through onClick.
        layout_topbar_tv_right.setVisibility(View.VISIBLE);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this activity's annotated fields and click handlers to the views of its layout.
        ButterKnife.bind(this);
    }
}
