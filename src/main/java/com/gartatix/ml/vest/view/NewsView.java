/*
 * Shows a banner for a custom notification. One shared instance inflates a layout with an icon, a
 * name and a message. setData fills these from the message body and slides the banner in from the
 * left and back out. initView must run before setData, because the other methods use the views it
 * stores; the returned view is not attached anywhere here.
 */
package com.gartatix.ml.vest.view;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartatix.ml.MyApplication;
import com.gartatix.ml.bean.CustomNotificationMessage;
import com.gartatix.ml.common.GlideUtils;
import com.gartatix.ml.common.ObjectUtils;
import com.gartatix.ml.vest.R;
import com.tencent.mmkv.MMKV;

public class NewsView {

    public static NewsView newsView;
    private ImageView iv_news_icon;
    private TextView tv_news_name;
    private TextView tv_content;
    private View layoutView;
    private MMKV mk;
    public static NewsView Instance(){
        if(newsView==null){
            newsView = new NewsView();
        }
        return newsView;
    }
    private NewsView(){

    }
    public static final String NEWSDATA = "NewsData";

    public View initView(){
        View view = View.inflate(MyApplication.getContext(), R.layout.toast_text_news,null);
        // Each call to initView initialises MMKV and reopens the NewsData store.
        MMKV.initialize(view.getContext());
        mk = MMKV.mmkvWithID(NEWSDATA);

        layoutView = view;
        // Starts hidden; startAnimation makes it visible.
        layoutView.setVisibility(View.GONE);
        iv_news_icon = view.findViewById(R.id.iv_news_icon);
        tv_news_name = view.findViewById(R.id.tv_news_name);
        tv_content = view.findViewById(R.id.tv_content);
        return view;
    }
    public void setData(Activity activity, CustomNotificationMessage model) {
        CustomNotificationMessage.BodyBean bodyBean = model.getBody();
        GlideUtils.getInstance().loadImg(bodyBean.getIcon(), iv_news_icon);
        tv_news_name.setText(ObjectUtils.Instace().getNoNullString(bodyBean.getNickName()));
        tv_content.setText(ObjectUtils.Instace().getNoNullString(bodyBean.getMessage()));

        bodyBean.getUserId();
        layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        startAnimation();
    }


    public void startAnimation(){
        // Moves along X from -1 to 0 of the view's own width: it starts one full width to the left
        // and ends at its laid-out position, with no vertical movement.
        final Animation startAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        startAnimation.setDuration(3000);
        // With the 1 s offset and the 3 s duration, the slide-in ends about 4 s after it starts.
        startAnimation.setStartOffset(1000);
        startAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the finished animation so that endAnimation can attach its own.
                layoutView.clearAnimation();
                endAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        layoutView.setAnimation(startAnimation);
        startAnimation.start();
        layoutView.setVisibility(View.VISIBLE);
    }

    public void endAnimation(){
        // Moves from the laid-out position to one width to the left. Because the animation is only
        // attached with setAnimation, it begins on the view's next drawn frame, after a 2 s
        // offset.
        final Animation startAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0,Animation.RELATIVE_TO_SELF, 0);
        startAnimation.setDuration(2000);
        startAnimation.setStartOffset(2000);
        startAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // The translation does not persist after the animation ends, so hiding the view
                // here keeps the banner from snapping back into place.
                dismiss();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        layoutView.setAnimation(startAnimation);
    }

    public void dismiss(){
        // Does nothing if initView has not run yet.
        if(layoutView==null){
            return ;
        }
        layoutView.setVisibility(View.GONE);
    }



}
