/*
 * Serves local resource names through one shared instance; its one lookup returns a constant no
 * matter what it is given.
 */
package com.gartatix.ml.common;

/**
 * 本地资源数据
 */
public class InfoData {

    private static final InfoData instance = new InfoData();

    public static InfoData Instance() {
        return instance;
    }

    /**
     * 红包特效（assets 下的 svga 名），各金额同一特效
     */
    public String getRedPacketImg(int money) {
        return "red_packet";
    }
}
