/*
 * Abstract base screen with message and gift overlays but no SVGA player. Its creation order
 * matches the other base activity, except that the immersive bar is set up before joining
 * ActivityStack. An isShow flag is set true in onResume and false in onPause, and the gift
 * handlers check it, so overlays appear only while the screen is in the foreground. The subclass
 * provides the layout id and the initView and initData steps. The helpers created in addMessage
 * are used without null checks in onPause and onDestroy.
 */
package com.gartatix.ml.ui.activity.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.GiftMessage;
import com.gartatix.ml.bean.SendGiftBean;
import com.gartatix.ml.common.MessageNotification;
import com.gartatix.ml.im.MessageHelp.GiftMessageShowUtils;
import com.gartatix.ml.im.MessageHelp.MessageShowUtils;
import com.gartatix.ml.ui.activity.ChatActivity;
import com.gartatix.ml.util.ActivityStack;
import com.gartatix.ml.util.StatusBarUtil2;
import com.gartatix.ml.view.dialog.LoadingDialog;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragmentActivity extends BaseExtActivity {


    /**
     * 上下文
     */
    protected Context context;
    /**
     * 加载中对话框
     */
    protected Dialog mLoadingDialog;
    protected ImmersionBar mImmersionBar;

    MessageShowUtils messageShowUtils;
    GiftMessageShowUtils giftMessageShowUtils;
    private android.widget.PopupWindow mRobotWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view comes first so ButterKnife.bind can find the views and initView can use
        // them.
        setContentView(setLayoutId());
        initImmersionBar();
        ActivityStack.registerActivity(this);
        ButterKnife.bind(this);
        initView();
        initData();
        // Helpers are created after the subclass setup; the gift event handlers guard against them
        // still being null.
        addMessage();
    }

    private void addMessage() {
        messageShowUtils = new MessageShowUtils();
        messageShowUtils.getView(this);

        giftMessageShowUtils = new GiftMessageShowUtils();
        giftMessageShowUtils.getView(this);
    }

    /**
     * 初始化沉浸式状态栏
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    public void changeStateBarColor() {
        StatusBarUtil2.setColorNoTranslucent(this,
                ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
    }

    /**
     * True only between onResume and onPause; the gift handlers read it to decide whether to show
     * anything.
     */
    private boolean isShow = false;

    @Override
    protected void onResume() {
        super.onResume();

        isShow = true;

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses this class's own robot popup, which is separate from the one
        // BaseExtActivity.onPause handles.
        if (mRobotWindow != null && mRobotWindow.isShowing()) {
            mRobotWindow.dismiss();
        }
        isShow = false;

        // The message overlay stops as the screen leaves the foreground.
        messageShowUtils.onstop();

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Helpers are torn down after the framework's onDestroy; the EventBus unregistration
        // happens in BaseExtActivity through super.
        giftMessageShowUtils.onDestroy();
        ActivityStack.unRegisterActivity(this);
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * 布局
     */
    public abstract int setLayoutId();

    /**
     * 初始化视图
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 消除对话框
     */
    public void dismissLoadingDialog() {
        // Only a dialog that is currently showing is cancelled and cleared.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }


    /**
     * 展示loading
     */
    public void showLoadingDialog(String title) {
        // Nothing is shown on a finishing activity. Every other call builds a new dialog and
        // replaces the reference.
        if (isFinishing()) {
            return;
        }
        mLoadingDialog = LoadingDialog.createLoadingDialog(this, title);
        // The back key can cancel the dialog, but taps outside it cannot.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showRecentContact(RecentContact contact) {
        // Audio/video chat contacts are skipped; all other contacts raise a notification, visible
        // or not.
        if (contact.getMsgType().equals(MsgTypeEnum.avchat)) {
            return;
        }
        MessageNotification.showNotification(contact);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giftMessage(GiftMessage bean) {
        // Gift messages that arrive while the screen is paused, or before addMessage has run, are
        // dropped, not queued.
        if (messageShowUtils != null && isShow) {
            messageShowUtils.setData(bean, new MessageShowUtils.onEvent() {
                @Override
                public void toUserMain(String account) {
                    // Tapping the overlay opens a chat with the given account.
                    ChatActivity.start(BaseFragmentActivity.this, account);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commonGiftMessage(SendGiftBean giftBean) {
        // Uses the same foreground and null check as giftMessage.
        if (giftMessageShowUtils != null && isShow) {
            giftMessageShowUtils.setData(giftBean);
        }
    }
}
