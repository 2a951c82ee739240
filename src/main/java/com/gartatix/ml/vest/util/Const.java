/*
 * Holds int constants, each tied to a list or screen named in its Javadoc. Several share a value:
 * GIFT_LIST, PURSE_HISTORY, VIDEO_LIST, COMMENT and MY_CONCERN are all 10, and MY_VIDEO,
 * USER_VIDEO and HAO_LIST are all 18, so code cannot tell them apart by value.
 */
package com.gartatix.ml.vest.util;

public class Const {
    /**
     * 消息 礼物
     */
    public static final int GIFT_LIST = 10;
    /**
     * 我的-钱包--攒币记录
     */
    public static final int PURSE_HISTORY = 10;


    /**
     * 首页视频
     */
    public static final int HOME_VIDEO = 5;

    /**
     * 点赞列表
     */
    public static final int VIDEO_LIST = 10;
    /**
     * 视频评论
     */
    public static final int COMMENT = 10;


    /**
     * 关注我的
     */
    public static final int MY_CONCERN = 10;

    /**
     * 排行列表
     */
    public static final int RANK_LIST = 20;
    /**
     * 我的视频列表
     */
    public static final int MY_VIDEO = 18;


    /**
     * 他的视频列表
     */
    public static final int USER_VIDEO = 18;
    /**
     * 发现列表
     */
    public static final int FIND_LIST = 20;

    /**
     * 喊我的列表
     */
    public static final int HAO_LIST = 18;
}
