/*
 * Feeds a RewardLayout gift banner. It fills each gift view from a SendGiftBean, refreshes the
 * view with the summed count when a repeat gift is merged, and supplies the enter and exit
 * animations. RewardLayout decides when these hooks run; generateBean gives it a clone of each
 * incoming bean to hold. Clicking a banner opens a chat with the sender, unless the sender is the
 * current user. Glide loads are bound to the activity passed to the constructor.
 */
package com.gartatix.ml.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.SendGiftBean;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.common.ObjectUtils;
import com.gartatix.ml.ui.activity.ChatActivity;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.anim.AnimUtils;
import com.gartatix.ml.util.anim.NumAnim;
import com.zhangyf.gift.RewardLayout;

public class SendGiftAdapter implements RewardLayout.GiftAdapter<SendGiftBean> {

    /**
     * Glide requests bound to the constructor's activity, so image loads follow that activity's
     * lifecycle.
     */
    RequestManager manager;
    private Context context;
    private SendGiftBean sendGiftBean;
    private Activity activity;

    public SendGiftAdapter(Activity context) {
        this.context = context;
        this.manager = Glide.with(this.context);
        activity = context;
    }

    /**
     * Does nothing for an empty id or for the current user's own id; otherwise it starts
     * ChatActivity with that id.
     */
    public void openMainUser(String ID) {
        if (TextUtils.isEmpty(ID)) {
            return;
        }
        UserInfoBean userInfo = UserUtils.getUserInfo();
        if (userInfo.getUserId().equals(ID)) {
            return;
        }
        ChatActivity.start(activity, ID);
    }

    @Override
    public View onInit(View v, final SendGiftBean bean) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMainUser(bean.getUserInfoId());
            }
        });
        TextView textView = v.findViewById(R.id.tv_gift_content);
        String s = bean.getContent();
        textView.setText(s == null ? "" : s);

        // Without a context, only the click and the content text are bound; the image, count, gift
        // name and sender name are left untouched.
        if (this.context == null) {
            return v;
        }
        ImageView imageView = v.findViewById(R.id.iv_gift_img);
        String url = bean.getGiftImgURL();
        // A bean without an image URL shows the red packet resource, cached on disk.
        if (url == null) {
            manager.load(R.mipmap.red_packet).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        } else {
            manager.load(url).into(imageView);
        }
        ((TextView) v.findViewById(R.id.tv_gift_amount)).setText("x" + bean.getTheGiftCount());
        ((TextView) v.findViewById(R.id.tv_gift_name)).setText(ObjectUtils.Instace().getNoNullString(bean.getGiftName()));
        //头像中间各部件显示状态处理
        TextView textView2 = v.findViewById(R.id.tv_user_name);
        String userName = ObjectUtils.Instace().getNoNullString(bean.getUserName());
        // A blank sender name hides the name view; otherwise it is shown with the text.
        if (TextUtils.isEmpty(userName)) {
            textView2.setVisibility(View.GONE);
        } else {
            textView2.setVisibility(View.VISIBLE);
            textView2.setText(userName);
        }
        sendGiftBean = bean;
        return v;
    }

    @Override
    public View onUpdate(View v, SendGiftBean bean) {
        ImageView imageView = v.findViewById(R.id.iv_gift_img);
        TextView textView = v.findViewById(R.id.tv_gift_amount);
        TextView gifName = v.findViewById(R.id.tv_gift_content);
        String s = bean.getContent();
        gifName.setText(s == null ? "" : s);

        // When bean is the shown bean that checkUnique merged into, this is the summed count, e.g.
        // x3 plus x2 displays x5, followed by the number animation.
        int count = bean.getTheGiftCount();
        textView.setText("x" + count);
        NumAnim anim1 = new NumAnim();
        anim1.start(textView);

        bean.setTheGiftCount(count);
        // Stamps the refresh time and tags the view with the bean, so the view carries its latest
        // state.
        bean.setTheLatestRefreshTime(System.currentTimeMillis());
        v.setTag(bean);

        String url = bean.getGiftImgURL();
        if (this.context == null) {
            return v;
        }
        // Unlike onInit, the fallback here is the bean's own getGiftImg value rather than a fixed
        // resource.
        if (url == null) {
            manager.load(bean.getGiftImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        } else {
            manager.load(url).into(imageView);
        }
        ((TextView) v.findViewById(R.id.tv_gift_name)).setText(ObjectUtils.Instace().getNoNullString(bean.getGiftName()));
        //头像中间各部件显示状态处理
        TextView textView2 = v.findViewById(R.id.tv_user_name);
        String userName = ObjectUtils.Instace().getNoNullString(bean.getUserName());
        if (TextUtils.isEmpty(userName)) {
            textView2.setVisibility(View.GONE);
        } else {
            textView2.setVisibility(View.VISIBLE);
            textView2.setText(userName);
        }
        return v;
    }

    @Override
    public void addAnim(View v) {
        if (this.context == null) {
            return;
        }
        final TextView textView = v.findViewById(R.id.tv_gift_amount);
        final ImageView imageView = v.findViewById(R.id.iv_gift_img);
        // Two separate in-animations: the whole view slides in, while the image runs the second
        // one, whose listener hides the count during it and then shows the count and runs NumAnim.
        Animation inAnim1 = AnimUtils.getInAnimation(context);
        Animation inAnim2 = AnimUtils.getInAnimation(context);
        final NumAnim anim2 = new NumAnim();
        inAnim2.setStartTime(500);
        inAnim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                textView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                textView.setVisibility(View.VISIBLE);
                anim2.start(textView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        v.startAnimation(inAnim1);
        imageView.startAnimation(inAnim2);
    }

    @Override
    public AnimationSet outAnim() {
        return AnimUtils.getOutAnimation(context);
    }

    @Override
    public boolean checkUnique(SendGiftBean shown, SendGiftBean newGift) {
        // Ids are compared with ==. When they match, the new count is added into the existing
        // bean, so this check changes shown.
        boolean sameGift = shown.getTheGiftId() == newGift.getTheGiftId() && shown.getTheUserId() == newGift.getTheUserId();
        if (sameGift) {
            shown.setTheGiftCount(shown.getTheGiftCount() + newGift.getTheGiftCount());
        }
        return sameGift;
    }

    @Override
    public SendGiftBean generateBean(SendGiftBean bean) {
        // Returns a clone of bean, or null when SendGiftBean refuses cloning.
        try {
            return (SendGiftBean) bean.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

}
