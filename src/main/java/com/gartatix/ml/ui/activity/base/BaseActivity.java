/*
 * Abstract base for the app's screens that builds the layout and attaches in-app message overlays
 * while the activity is created. onCreate runs in a fixed order: the subclass supplies the layout
 * id, the activity joins ActivityStack, ButterKnife binds views, the immersive status bar is set
 * up, the subclass's initView and initData run, and finally the message, gift and SVGA helpers
 * attach to this activity. Main-thread EventBus events then feed those helpers. onPause and
 * onDestroy call the helpers without null checks, so they rely on onCreate having finished.
 */
package com.gartatix.ml.ui.activity.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.GiftMessage;
import com.gartatix.ml.bean.SendGiftBean;
import com.gartatix.ml.common.MessageNotification;
import com.gartatix.ml.common.SVGAUtils;
import com.gartatix.ml.im.MessageHelp.GiftMessageShowUtils;
import com.gartatix.ml.im.MessageHelp.MessageShowUtils;
import com.gartatix.ml.ui.activity.ChatActivity;
import com.gartatix.ml.util.ActivityStack;
import com.gartatix.ml.util.StatusBarUtil2;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.view.dialog.LoadingDialog;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends BaseExtActivity {


    /**
     * 加载中对话框
     */
    protected Dialog mLoadingDialog;
    private MessageShowUtils messageShowUtils;
    private GiftMessageShowUtils giftMessageShowUtils;


    protected ImmersionBar mImmersionBar;
    private SVGAUtils svgaUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView must run before ButterKnife.bind so the views to inject exist, and bind
        // runs before initView so subclasses can use their injected fields.
        setContentView(setLayoutId());
        ActivityStack.registerActivity(this);
        ButterKnife.bind(this);
        initImmersionBar();
        initView();
        initData();
        // Helpers are created last, after the subclass has built its views; onPause, onDestroy and
        // the gift handlers use them without checking for null.
        addMessage();
    }

    /**
     * Each helper receives this activity through getView so its overlay is tied to this screen.
     */
    private void addMessage() {
        messageShowUtils = new MessageShowUtils();
        messageShowUtils.getView(this);
        giftMessageShowUtils = new GiftMessageShowUtils();
        giftMessageShowUtils.getView(this);
        svgaUtils =new SVGAUtils();
        svgaUtils.getView(this);
    }

    /**
     * Plays the SVGA gift animation for the given id and name; a call made before addMessage has
     * run is ignored rather than failing.
     */
    public void showGift(int id, String name) {
        if (svgaUtils == null) {
            return;
        }
        svgaUtils.showGift(this, id, name);
    }

    /**
     * 初始化沉浸式状态栏
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    /**
     * Gives the status bar a solid, non-translucent primary colour instead of the immersive
     * styling; subclasses decide when to call it.
     */
    public void changeStateBarColor() {
        StatusBarUtil2.setColorNoTranslucent(this,
                ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Stops the message overlay each time the screen leaves the foreground.
        messageShowUtils.onstop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The gift helper and stack entry are released after the framework's onDestroy; the
        // EventBus unregistration happens in BaseExtActivity through super.
        giftMessageShowUtils.onDestroy();
        ActivityStack.unRegisterActivity(this);
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * 初始化视图
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 布局
     */
    public abstract int setLayoutId();


    /**
     * Only a dialog that is currently showing is cancelled and cleared; a hidden dialog stays
     * referenced.
     */
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }

    /**
     * 展示loading
     */
    public void showLoadingDialog(String title) {
        // No dialog is shown on a finishing activity. Every other call builds a new dialog and
        // replaces mLoadingDialog, so only the latest one can be dismissed through
        // dismissLoadingDialog.
        if (isFinishing()) {
            return;
        }
        mLoadingDialog = LoadingDialog.createLoadingDialog(this, title);
        // The back key can cancel the dialog, but taps outside it cannot.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
    }


    /**
     * 展示Toast
     */
    public void showToast(String content) {
        ToastUtils.showToast(this, content);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showRecentContact(RecentContact contact) {
        // Contacts whose last message is an audio/video chat raise no notification; every other
        // contact is passed to MessageNotification.
        if (contact.getMsgType().equals(MsgTypeEnum.avchat)) {
            return;
        }
        MessageNotification.showNotification(contact);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giftMessage(GiftMessage bean) {
        // The gift message goes to the overlay together with a callback that opens a chat with the
        // tapped account, whether or not this screen is in the foreground.
        messageShowUtils.setData(bean, new MessageShowUtils.onEvent() {
            @Override
            public void toUserMain(String account) {
                ChatActivity.start(BaseActivity.this, account);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commonGiftMessage(SendGiftBean giftBean) {
        // Every common gift event is passed straight to the gift overlay.
        giftMessageShowUtils.setData(giftBean);
    }

}
