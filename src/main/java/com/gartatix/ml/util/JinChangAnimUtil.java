/*
 * Shows a temporary entrance banner over an activity. init inflates a layout into the window's
 * root view and fills it with the level picture, a vehicle image set as a background, the given
 * user's nickname and a short message. onResume shows the banner and plays an animation; when that
 * ends, end is posted to run 2000 ms later and removes the banner. init must run before onResume
 * because it assigns ll_vip and view, and onDestroy cancels a removal that is still pending.
 */
package com.gartatix.ml.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.EnergyLevelBean;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.util.glide.GlideUtil;

public class JinChangAnimUtil {
    View ll_vip;
    View view;
    /**
     * Bound to the main looper so end touches views on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    public void init(Activity activity,UserInfoBean userInfoBean, int from){
        EnergyLevelBean userLevelInfo = UserUtils.getUserLevelInfo();
        // The overlay goes directly on the window's root, above the activity's content; the cast
        // relies on that root being a FrameLayout.
        FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView().getRootView();
        // attachToRoot is false so the root's layout params are applied to the inflated view,
        // which is then added explicitly on the next line.
        view = LayoutInflater.from(activity).inflate(R.layout.jin_chang_layout,rootView,false);
        rootView.addView(view);
        ImageView iv_vip = view.findViewById(R.id.iv_vip);
        TextView tv_user_name = view.findViewById(R.id.tv_user_name);
        TextView tv_info = view.findViewById(R.id.iv_info);
        ll_vip = view.findViewById(R.id.ll_vip);
        ImageView iv_car = view.findViewById(R.id.iv_car);
        GlideUtil.loadImageFitCenter(userLevelInfo.getLevelPic(),activity,iv_vip);
        // The vehicle image is decoded as a bitmap and handed to MyViewTarget, which sets it as
        // ll_vip's background rather than as an image source.
        Glide.with(activity).load(userLevelInfo.getVehicleVideo()).asBitmap().centerCrop().fitCenter().asIs().into(new MyViewTarget(ll_vip));
        tv_user_name.setText(userInfoBean.getNickName());
        // from 1 shows 来到房间; every other value, such as 0 or 2, shows 通话成功.
        if(from == 1){
            tv_info.setText("来到房间");
        }else {
            tv_info.setText("通话成功");
        }
    }

    public void onResume(Activity activity){
        ll_vip.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.jin_chang_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The banner stays on screen 2000 ms after the animation finishes before end
                // removes it.
                handler.postDelayed(end,2000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        ll_vip.startAnimation(animation);
    }
    Runnable end = new Runnable() {
        @Override
        public void run() {
            ll_vip.clearAnimation();
            ll_vip.setVisibility(View.GONE);
            // The parent check lets end run more than once, or after the view was already removed,
            // without failing.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
    };
    public void onDestroy(Activity activity){
        // Cancels the delayed removal so it cannot run against views after the activity is
        // destroyed.
        handler.removeCallbacks(end);
    }

    private void initVipInfo(int level){

    }


    /**
     * 将加载的图片设为目标View的背景
     */
    class MyViewTarget<Z extends Bitmap> extends ViewTarget<View, Z> implements GlideAnimation.ViewAdapter{

        public MyViewTarget(View view) {
            super(view);
        }

        /**
         * getCurrentDrawable and setDrawable implement GlideAnimation.ViewAdapter, so a Glide
         * transition animates the view's background instead of an image drawable.
         */
        @Override
        public Drawable getCurrentDrawable() {
            return view.getBackground();
        }

        @Override
        public void setDrawable(Drawable drawable) {
            view.setBackground(drawable);
        }

        public MyViewTarget(View view, int type) {
            super(view);
        }

        @Override
        public void onResourceReady(Z z, GlideAnimation<? super Z> glideAnimation) {
            // With no animation, or when animate declines, the bitmap is applied directly through
            // setResource.
            if (glideAnimation == null || !glideAnimation.animate(z, this)) {
                setResource(z);
            }
        }

        protected void setResource(Z resource) {
            // Wrapping the bitmap in a BitmapDrawable with the view's Resources gives it the
            // display's density.
            view.setBackground(new BitmapDrawable(getView().getResources(), (Bitmap) resource));
        }
    }


}
