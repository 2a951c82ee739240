/*
 * Announces a login in two forms: the full constructor records a user login with id, token and
 * account flags, while the no-argument constructor marks an automatic login.
 */
package com.gartatix.ml.event;

/**
 * 用户登陆成功广播事件
 */

public class UserLoginEvent {

    public String userId;
    public String token;
    public boolean isAutoLogin;//是否是自动登录，true：自动登录，false：用户登录
    public boolean showExperienceCard;
    public int minorModeSwitch;
    public boolean firstRegister;
    public String isNewUserBindingPhone;//是否已绑定手机号


    public UserLoginEvent(String userId, String token, boolean showExperienceCard, int minorModeSwitch,boolean firstRegister,String isNewUserBindingPhone) {
        isAutoLogin = false;
        this.userId = userId;
        this.showExperienceCard = showExperienceCard;
        this.token = token;
        this.minorModeSwitch=minorModeSwitch;
        this.firstRegister=firstRegister;
        this.isNewUserBindingPhone=isNewUserBindingPhone;
    }

    /**
     * userId, token and isNewUserBindingPhone stay null and the other fields false or 0, so they
     * carry data only when isAutoLogin is false.
     */
    public UserLoginEvent() {
        isAutoLogin = true;
    }
}
