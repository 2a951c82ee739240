package com.gartatix.ml.bean;

/**
 * 抢聊中的 主播信息
 */
public class RobChatUserInfoBean extends UserInfoBean {
}
