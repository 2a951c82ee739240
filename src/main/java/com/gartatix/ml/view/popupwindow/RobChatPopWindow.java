/*
 * Shows a full-screen, non-focusable popup for a timed matching round and switches its contents
 * among three states: searching, success and failure. show() inflates and binds the views, dims
 * the host activity and starts in the searching state. The caller then drives it from outside:
 * startAnimation(), updateTimeView() on each tick, then selectSuccessView(), selectFailedView() or
 * timerTimeOut(), and selectRobChat() to search again. Each of these first checks that the popup
 * is showing, and mState decides which transitions take effect. Button taps are passed to a
 * RobChatListener as codes 1, 2 and 4.
 */
package com.gartatix.ml.view.popupwindow;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.bean.RobChatUserInfoBean;
import com.gartatix.ml.util.glide.GlideUtil;

import java.util.List;
import java.util.Random;

public class RobChatPopWindow implements View.OnClickListener {
    /**
     * The values mState takes. The transition methods only move from STATE_ROBING to a result or
     * from a result back to STATE_ROBING, so one result never replaces the other directly.
     */
    public static final int STATE_ROBING = 1;
    public static final int STATE_ROBED_SUCCESS = 2;
    public static final int STATE_ROBED_FAIL = -1;

    TextView rob_chat_timer;
    LinearLayout rob_chat_btn_left;
    LinearLayout rob_chat_btn_right;
    View rob_chat_result_image;
    LinearLayout rob_chat_exit_p;
    View rob_chat_success_user_p;
    ImageView rob_chat_success_user_image;
    View rob_chat_top_p;
    View rob_chat_loading_p;
    LinearLayout rob_chat_loading_p_r;
    TextView rob_chat_btn_right_tv;
    TextView rob_chat_btn_left_tv;
    ImageView rob_chat_timer_image;
    ImageView rob_chat_loading_text_image;
    LinearLayout rob_chat_user_logo_p;
    TextView rob_chat_info_tv;
    TextView tvName;
    TextView tvAage;
    TextView tvGrade, tv_info;
    /**
     * Set only by selectSuccessView(), so it stays null until the first success and keeps the last
     * matched user after a later failure.
     */
    RobChatUserInfoBean userInfoBean;

    ImageView rob_chat_zb_logo;
    /**
     * Image sources handed to GlideUtil by updateUserLogo(). When it is null or empty, the tick
     * update leaves the logo unchanged.
     */
    List<String> zIcon;
    Random random = new Random();
    RobChatListener robChatListener;

    /**
     * Stays 0, which matches none of the constants, until show() sets STATE_ROBING.
     */
    private int mState;
    /**
     * Null before show(). check() treats null the same as "not showing", so the public methods do
     * nothing before show() or after close().
     */
    PopupWindow popupWindow;

    /**
     * The anchor's context must be an Activity, because it is cast to Activity both here and in
     * the dismiss listener to change the window alpha.
     */
    public void show(final View anchorView) {
        View view = View.inflate(anchorView.getContext(), R.layout.rob_chat_popwindow, null);
        rob_chat_loading_text_image = (ImageView) view.findViewById(R.id.rob_chat_loading_text_image);
        rob_chat_user_logo_p = (LinearLayout) view.findViewById(R.id.rob_chat_user_logo_p);
        rob_chat_result_image = view.findViewById(R.id.rob_chat_result_image);
        rob_chat_timer = (TextView) view.findViewById(R.id.rob_chat_timer);
        rob_chat_btn_left = (LinearLayout) view.findViewById(R.id.rob_chat_btn_left);
        rob_chat_btn_right = (LinearLayout) view.findViewById(R.id.rob_chat_btn_right);
        rob_chat_exit_p = (LinearLayout) view.findViewById(R.id.rob_chat_exit_p);
        rob_chat_success_user_p = view.findViewById(R.id.rob_chat_success_user_p);
        rob_chat_top_p = view.findViewById(R.id.rob_chat_top_p);
        rob_chat_loading_p = view.findViewById(R.id.rob_chat_loading_p);
        rob_chat_btn_right_tv = (TextView) view.findViewById(R.id.rob_chat_btn_right_tv);
        rob_chat_btn_left_tv = (TextView) view.findViewById(R.id.rob_chat_btn_left_tv);
        rob_chat_timer_image = (ImageView) view.findViewById(R.id.rob_chat_timer_image);
        rob_chat_zb_logo = (ImageView) view.findViewById(R.id.rob_chat_zb_logo);
        rob_chat_success_user_image = (ImageView) view.findViewById(R.id.rob_chat_success_user_image);
        // A tap on the success avatar is reported to the listener as code 4 through onClick().
        rob_chat_success_user_image.setOnClickListener(this);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvAage = (TextView) view.findViewById(R.id.tv_age);
        tvGrade = (TextView) view.findViewById(R.id.tv_grade);
        tv_info = (TextView) view.findViewById(R.id.tv_info);
        rob_chat_loading_p_r = (LinearLayout) view.findViewById(R.id.rob_chat_loading_p_r);
        rob_chat_info_tv = (TextView) view.findViewById(R.id.rob_chat_info_tv);


        // The exit image closes the popup directly and is not reported to the listener.
        view.findViewById(R.id.rob_chat_exit_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        rob_chat_btn_right.setOnClickListener(this);
        rob_chat_btn_left.setOnClickListener(this);

        // The popup is sized to the full display, so it covers the whole screen.
        DisplayMetrics dm = anchorView.getResources().getDisplayMetrics();
        int maxWidth = dm.widthPixels;
        int maxHeight = dm.heightPixels;
        popupWindow = new PopupWindow(view, maxWidth, maxHeight, false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including close(), and brings the activity window back
                // to full opacity.
                setWindowBackgroundAlpha(((Activity) anchorView.getContext()), 1.0f);
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(false);
        // Because the window is not focusable, the back key goes to the activity instead of
        // dismissing the popup.
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true); // 设置popupwindow可点击
        popupWindow.setSplitTouchEnabled(true);
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        // The popup starts in the searching state, so selectRobChat() does nothing until a result
        // has been shown.
        mState = STATE_ROBING;
        setWindowBackgroundAlpha(((Activity) anchorView.getContext()), 0.6f);
    }

    /**
     * Changes the alpha of the activity's own window, not the popup, which is what dims the screen
     * behind it.
     */
    private void setWindowBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Must run after show(), because it uses the views bound there. It attaches a frame animation
     * from XML as the image background and a tween animation to the logo panel. stopAnimation()
     * and restartAnimation() reuse these same objects.
     */
    public void startAnimation() {
        rob_chat_loading_text_image.setBackgroundResource(R.drawable.rob_chat_loading_info_animation);// 通过XML文件实现帧动画，将XML文件设置为imageview的背景
        AnimationDrawable rocketAnimation = null;
        rocketAnimation = (AnimationDrawable) rob_chat_loading_text_image.getBackground();
        rocketAnimation.start();

        // setAnimation() is called before startAnimation() so that getAnimation() in
        // stopAnimation() and restartAnimation() can later find this instance.
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(rob_chat_user_logo_p.getContext(), R.anim.rob_chat_loading);
        rob_chat_user_logo_p.setAnimation(hyperspaceJumpAnimation);
        hyperspaceJumpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rob_chat_user_logo_p.startAnimation(hyperspaceJumpAnimation);
    }

    /**
     * Stops both animations before dismissing. The dismissal then triggers the alpha restore in
     * the listener set in show().
     */
    public void close() {
        if (!check()) return;
        stopAnimation();
        popupWindow.dismiss();
    }

    /**
     * If startAnimation() was never called, getAnimation() returns null and the tween part is
     * skipped.
     */
    private void stopAnimation() {
        AnimationDrawable rocketAnimation = (AnimationDrawable) rob_chat_loading_text_image.getBackground();
        if (rocketAnimation != null) {
            rocketAnimation.stop();
        }
        Animation hyperspaceJumpAnimation = rob_chat_user_logo_p.getAnimation();
        if (hyperspaceJumpAnimation != null) {
            hyperspaceJumpAnimation.cancel();
        }
    }


    /**
     * Restarts the animations attached by startAnimation() rather than loading new ones, so it
     * only has an effect if startAnimation() ran earlier.
     */
    private void restartAnimation() {
        AnimationDrawable rocketAnimation = (AnimationDrawable) rob_chat_loading_text_image.getBackground();
        if (rocketAnimation != null) {
            rocketAnimation.start();
        }
        Animation hyperspaceJumpAnimation = rob_chat_user_logo_p.getAnimation();
        if (hyperspaceJumpAnimation != null) {
            hyperspaceJumpAnimation.start();
        }
    }

    /**
     * Only works while searching. It stores the bean, loads its avatar and swaps to the result
     * layout. rob_chat_result_image is selected here and unselected on failure, which is how the
     * two results look different.
     */
    public void selectSuccessView(RobChatUserInfoBean userInfoBean) {
        if (!check()) return;

        if (mState != STATE_ROBING) return;
        mState = STATE_ROBED_SUCCESS;
        this.userInfoBean = userInfoBean;
        GlideUtil.loadCircleImage(userInfoBean.getIcon(), rob_chat_success_user_image.getContext(), rob_chat_success_user_image);
        stopAnimation();
        rob_chat_timer.setVisibility(View.GONE);
        rob_chat_loading_p.setVisibility(View.GONE);
        rob_chat_result_image.setSelected(true);
        rob_chat_exit_p.setVisibility(View.VISIBLE);
        rob_chat_timer_image.setVisibility(View.VISIBLE);
        rob_chat_top_p.setSelected(true);
        rob_chat_loading_p_r.setVisibility(View.GONE);
        rob_chat_success_user_p.setVisibility(View.VISIBLE);
        rob_chat_result_image.setVisibility(View.VISIBLE);
        // The left button means "keep grabbing" and the right button means "connect now". The
        // listener has to read getmState() to know which meaning applies.
        rob_chat_btn_left_tv.setText("继续抢");
        rob_chat_btn_right_tv.setText("立刻接通");

        // A sex value of 1 picks the boy badge and getvGrade(). Any other value, including 0,
        // picks the girl badge and getmGrade().
        if (userInfoBean.getSex() == 1) {
            tvAage.setBackground(ContextCompat.getDrawable(tvAage.getContext(), R.drawable.find_boy));
            tvGrade.setText(userInfoBean.getvGrade());
            tvGrade.setBackgroundResource(R.mipmap.bg_hao);
        } else {
            tvAage.setBackground(ContextCompat.getDrawable(tvAage.getContext(), R.drawable.find_girl));
            tvGrade.setText(userInfoBean.getmGrade());
            tvGrade.setBackgroundResource(R.mipmap.bg_mei);
        }


        // An age of 0 is shown as "20". Any other age is shown as it is, so 25 appears as "25".
        tvAage.setText(userInfoBean.getAge() == 0 ? "20" : "" + userInfoBean.getAge());
        tvName.setText("" + userInfoBean.getNickName());
        if (userInfoBean.getSignature() != null) {
            tv_info.setText(userInfoBean.getSignature());
        } else {
            tv_info.setText("");
        }

        // A call type of 2 shows the video-chat message. Every other value shows the voice-chat
        // message.
        if (userInfoBean.getCallType() == 2) {
            rob_chat_info_tv.setText("恭喜您抢到了免费视频聊天的资格");
        } else {
            rob_chat_info_tv.setText("恭喜您抢到了免费语音聊天的资格");
        }
    }

    /**
     * time counts elapsed seconds, and the label shows what remains of 15. For example, a time of
     * 4 gives "11s". Each tick also swaps the logo for a new random avatar.
     */
    public void updateTimeView(int time) {
        if (!check()) return;

        if (mState != STATE_ROBING) return;
        rob_chat_timer.setText((15 - time) + "s");
        updateUserLogo();
    }

    /**
     * A timeout counts as a failure. If a success was already shown, the state check in
     * selectFailedView() ignores it.
     */
    public void timerTimeOut() {
        if (!check()) return;
        selectFailedView();
    }

    public void selectFailedView() {
        if (!check()) return;

        if (mState != STATE_ROBING) return;
        // From here on, only selectRobChat() can change the state.
        mState = STATE_ROBED_FAIL;
        stopAnimation();
        rob_chat_timer.setVisibility(View.GONE);
        rob_chat_result_image.setVisibility(View.VISIBLE);
        rob_chat_loading_p.setVisibility(View.GONE);
        rob_chat_top_p.setSelected(true);
        rob_chat_result_image.setSelected(false);
        rob_chat_loading_p.setVisibility(View.GONE);
        rob_chat_loading_p_r.setVisibility(View.VISIBLE);
        rob_chat_exit_p.setVisibility(View.VISIBLE);
        rob_chat_timer_image.setVisibility(View.VISIBLE);
        rob_chat_success_user_p.setVisibility(View.GONE);
        rob_chat_btn_left_tv.setText("继续抢");
        // In the failure layout the right button reads "top up coins", the same label it has while
        // searching.
        rob_chat_btn_right_tv.setText("充值金币");
        rob_chat_info_tv.setText("充值金币可获得更多优质资源");
    }

    /**
     * Only works from a result state. It resets the label to "15s", hides the result parts and
     * restarts the animations. The left button now reads "cancel match".
     */
    public void selectRobChat() {
        if (!check()) return;

        if (mState == STATE_ROBING) return;
        mState = STATE_ROBING;
        rob_chat_loading_p_r.setVisibility(View.GONE);
        rob_chat_loading_p.setVisibility(View.VISIBLE);
        rob_chat_timer.setVisibility(View.VISIBLE);
        rob_chat_result_image.setSelected(true);
        rob_chat_top_p.setSelected(false);
        rob_chat_exit_p.setVisibility(View.GONE);
        rob_chat_timer_image.setVisibility(View.GONE);
        rob_chat_success_user_p.setVisibility(View.GONE);
        rob_chat_result_image.setVisibility(View.GONE);
        rob_chat_btn_left_tv.setText("取消匹配");
        rob_chat_btn_right_tv.setText("充值金币");
        rob_chat_timer.setText("15s");
        rob_chat_loading_p_r.setVisibility(View.GONE);
        rob_chat_info_tv.setText("充值金币可获得更多优质资源");
        restartAnimation();
    }

    public void updateUserLogo() {
        if (zIcon == null) return;
        if (zIcon.size() == 0) return;
        // 从列表后半部分随机取一个头像
        int conut = zIcon.size() / 2;
        int index = conut > 0 ? random.nextInt(conut) + conut : 0;
        GlideUtil.loadCircleImage(zIcon.get(index), rob_chat_zb_logo.getContext(), rob_chat_zb_logo);
    }

    public void setzIcon(List<String> zIcon) {
        this.zIcon = zIcon;
    }

    /**
     * Returns true only when the popup exists and is currently showing. Every public state change
     * is gated on this.
     */
    private boolean check() {
        if (popupWindow == null) return false;
        if (popupWindow.isShowing()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Left button gives 1, right button gives 2 and the avatar gives 4. The meaning of each code
     * depends on mState at tap time. Taps are dropped while no listener is set.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rob_chat_btn_left) {
            if (robChatListener != null) robChatListener.onClick(1, v);
        } else if (id == R.id.rob_chat_btn_right) {
            if (robChatListener != null) robChatListener.onClick(2, v);
        } else if (id == R.id.rob_chat_success_user_image) {
            if (robChatListener != null) robChatListener.onClick(4, v);
        }
    }

    /**
     * clickId is 1, 2 or 4, as sent by onClick().
     */
    public interface RobChatListener {
        void onClick(int clickId, View view);
    }

    public void setRobChatListener(RobChatListener robChatListener) {
        this.robChatListener = robChatListener;
    }

    public int getmState() {
        return mState;
    }

    public RobChatUserInfoBean getUserInfoBean() {
        return userInfoBean;
    }
}
