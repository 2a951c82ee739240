/*
 * Chooses the badge image for a user and shows or hides an ImageView to match. getUserVipIcon
 * returns a drawable id, or -1 for no badge. Hosts get a star icon from UserUtils.getStartLevel,
 * unless the host is the logged-in user. Other users with isVip 1 get one of the vip_user_icon
 * drawables for levels 1 to 4. setVipUtils hides the view on -1 and otherwise loads the id through
 * GlideUtils.
 */
package com.gartatix.ml.common;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.gartatix.ml.R;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.util.UserUtils;

public class VipUtils {
    private static VipUtils vipUtils;

    private VipUtils() {
    }

    public static VipUtils getInstance() {
        if (vipUtils == null) {
            vipUtils = new VipUtils();
        }
        return vipUtils;
    }

    public int getUserVipIcon(UserInfoBean userInfoBean) {
        if (userInfoBean == null) {
            return -1;
        }
        // -1 marks "no icon". It is kept for non-VIP users and for VIP levels outside 1 to 4, so
        // level 5 returns -1 and the view is hidden.
        int resId = -1;
        if (userInfoBean.getIsHost() == 1) {//主播显示星级图标
            // Compares ids by content, not by reference.
            if (TextUtils.equals(userInfoBean.getUserId(), UserUtils.getUserInfo().getUserId())) {//如果是主播自己 就不显示星级图标
                return -1;
            }
            //获取星级图标
            resId = UserUtils.getStartLevel(userInfoBean.getStar());
        } else {
            if (userInfoBean.getIsVip() == 1) {//会员显示等级图标
                switch (userInfoBean.getVipLevel()) {
                    case 1:
                        resId = R.mipmap.vip_user_icon1;
                        break;
                    case 2:
                        resId = R.mipmap.vip_user_icon2;
                        break;
                    case 3:
                        resId = R.mipmap.vip_user_icon3;
                        break;
                    case 4:
                        resId = R.mipmap.vip_user_icon4;
                        break;
                }
            }
        }
        return resId;
    }

    public void setVipUtils(ImageView ivVipIcon, UserInfoBean userInfoBean){
        if(ivVipIcon == null || userInfoBean == null){
            return;
        }
        int resId = getUserVipIcon(userInfoBean);
        // GONE rather than INVISIBLE, so a user without a badge leaves no empty gap in the layout.
        if(resId == -1){
            ivVipIcon.setVisibility(View.GONE);
        } else {//设置星级或会员等级图标
            ivVipIcon.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().loadImg(resId,ivVipIcon);
        }
    }
}
