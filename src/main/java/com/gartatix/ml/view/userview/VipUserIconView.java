/*
 * A frame that lays a VIP badge over a circular avatar. The constructor inflates the layout and
 * looks up both images. After that, setImgUrl loads the avatar through the shared Glide helper,
 * and setVip toggles the orange border and the badge. The two setters are independent and can be
 * called in any order.
 */
package com.gartatix.ml.view.userview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gartatix.ml.R;
import com.gartatix.ml.common.GlideUtils;
import com.gartatix.ml.view.CircleImageView;

/**
 * Description ：VIP用户头像带section
 */
public class VipUserIconView extends FrameLayout {
    private CircleImageView iv_user_icon;
    private ImageView iv_vip_icon;

    public VipUserIconView(@NonNull Context context) {
        this(context, null);
    }

    public VipUserIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_vip_usericon_view, this);
        initView();
    }

    private void initView() {
        iv_user_icon = (CircleImageView) findViewById(R.id.iv_user_icon);
        iv_vip_icon = (ImageView) findViewById(R.id.iv_vip_icon);
    }


    /**
     * 设置用户头像
     *
     * @param url
     */
    public void setImgUrl(String url) {
        // A null or empty url returns early, so the avatar keeps whatever it showed before.
        if (null == iv_user_icon || TextUtils.isEmpty(url)) {
            return;
        }
        GlideUtils.getInstance().loadImg(url, iv_user_icon);
    }

    /**
     * 设置是否是Vip
     *
     * @param isVip
     */
    public void setVip(boolean isVip) {
        if (null == iv_user_icon || null == iv_vip_icon) {
            return;
        }
        if (isVip) {
            iv_user_icon.setBorderColor(ContextCompat.getColor(iv_user_icon.getContext(), R.color.orange));
            iv_user_icon.setBorderWidth(4);
            iv_vip_icon.setVisibility(View.VISIBLE);
        } else {
            // The border color is not reset here. Only the width goes back to 0, and the badge is
            // taken out of layout with GONE.
            iv_user_icon.setBorderWidth(0);
            iv_vip_icon.setVisibility(View.GONE);
        }
    }
}
