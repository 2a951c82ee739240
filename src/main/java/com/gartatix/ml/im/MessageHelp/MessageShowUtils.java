/*
 * Shows a top banner for an incoming gift message over the current activity. getView inflates the
 * banner, pads it below the status bar and adds it, hidden, to the content frame. setData fills in
 * the avatar, name and content, then plays a slide-in that chains into a delayed slide-out. Every
 * method works on the shared view fields, and getLayoutView replaces them on each call, so only
 * the most recently inflated banner is updated. Tapping the banner hides it and passes the
 * sender's user id to the caller's onEvent; onstop cancels any animation and hides the banner.
 */
package com.gartatix.ml.im.MessageHelp;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.GiftMessage;
import com.gartatix.ml.common.GlideUtils;
import com.gartatix.ml.view.CircleImageView;

public class MessageShowUtils {
    private View view;

    private CircleImageView mIvUserIcon;
    private TextView mTvUserName;
    private TextView mTvContent;
    private View layout;

    /**
     * 获取View
     */
    public void getView(Activity activity) {
        // With a null activity the fields are left as they were, so setData keeps targeting any
        // earlier banner.
        if (activity == null)
            return;
        FrameLayout contentFrameLayout = (FrameLayout) activity.findViewById(android.R.id.content);
        getLayoutView(activity);
        contentFrameLayout.addView(view);
    }


    /**
     * Rebinds all view fields to a fresh inflation but does not attach it; getView does the
     * attaching.
     */
    public View getLayoutView(Activity context) {
        view = View.inflate(context, R.layout.layout_message_top, null);
        // Top padding equal to the status bar height keeps the banner content below the bar.
        view.setPadding(0, ImmersionBar.getStatusBarHeight(context), 0, 0);

        layout = view.findViewById(R.id.ll_message_top);
        mIvUserIcon = (CircleImageView) view.findViewById(R.id.iv_user_icon);
        mTvUserName = (TextView) view.findViewById(R.id.tv_user_name);
        mTvContent = (TextView) view.findViewById(R.id.tv_content);
        view.setVisibility(View.GONE);
        return view;
    }

    /**
     * giftMessage must be non-null. event may be null, in which case tapping the banner does
     * nothing.
     */
    public void setData(GiftMessage giftMessage, onEvent event) {
        if (view == null)
            return;
        view.setVisibility(View.VISIBLE);
        GlideUtils.getInstance().loadImg(giftMessage.getIcon(), mIvUserIcon);
        mTvUserName.setText(giftMessage.getName());
        mTvContent.setText(giftMessage.getContent());
        String useId = giftMessage.getUserId();
        // The listener is replaced on each call, so a tap always opens the user from the latest
        // message.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (event != null) {
                    // Clears the running slide so the banner disappears at once instead of
                    // finishing its animation.
                    view.clearAnimation();
                    view.setVisibility(View.GONE);
                    event.toUserMain(useId);
                }
            }
        });
        startAnimation();

    }

    public interface onEvent {
        public void toUserMain(String userId);
    }

    /**
     * 获取相对自身的平移动画
     *
     * @param fromXValue X开始位置
     * @param toXValue   X结束位置
     * @param fromYValue Y开始位置
     * @param toYValue   Y结束位置
     */
    private Animation getAnimation(int fromXValue, int toXValue, int fromYValue, int toYValue) {
        // RELATIVE_TO_SELF values are fractions of the view's own size, so a Y value of -1 means
        // one full banner height above its resting place.
        TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromXValue, Animation.RELATIVE_TO_SELF, toXValue, Animation.RELATIVE_TO_SELF, fromYValue, Animation.RELATIVE_TO_SELF, toYValue);
        return trans;
    }

    private void startAnimation() {
        // Slides from one banner height above down to rest: it waits 150 ms, then moves for 2000
        // ms.
        Animation animation = getAnimation(0, 0, -1, 0);
        animation.setDuration(2000);
        animation.setStartOffset(150);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Chains the slide-out as soon as the slide-in ends.
                view.clearAnimation();
                endAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.setAnimation(animation);
        animation.start();
        view.setVisibility(View.VISIBLE);
    }

    private void endAnimation() {
        // Slides back up by one banner height. With a 3000 ms offset and a 2000 ms duration, a
        // full cycle takes about 150 + 2000 + 3000 + 2000 = 7150 ms.
        Animation animation = getAnimation(0, 0, 0, -1);
        animation.setDuration(2000);
        animation.setStartOffset(3000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                // Hiding is needed because, once the animation is cleared, the view would
                // otherwise show again at its resting position.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The animation is attached but not started explicitly; with no start time set, Android
        // starts it when the view is next drawn.
        view.setAnimation(animation);
    }

    public void onstop() {
        if(view == null)
            return;
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }
}
