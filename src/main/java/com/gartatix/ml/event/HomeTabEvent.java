package com.gartatix.ml.event;

/**
 * 主页选择Tab事件
 */

public class HomeTabEvent {

    // 0 聊天 1 直播 2 推荐 3.群聊
    public int flag;

    /**
     * Per the field comment, flag 0 is chat, 1 live, 2 recommend and 3 group chat.
     */
    public HomeTabEvent(int flag) {
        this.flag = flag;
    }

}
