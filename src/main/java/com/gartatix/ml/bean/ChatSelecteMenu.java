/*
 * Fixed Chinese labels for chat menu entries. As interface fields, they are implicitly public
 * static final.
 */
package com.gartatix.ml.bean;

public interface ChatSelecteMenu {

    String pillowTalk = "收费悄悄话";
    String privateImg = "收费私照";
    String video = "收费短视频";
    String voiceCall = "语音通话";
    String videoCall = "视频通话";
    String gift = "礼物";
    String img = "照片";
    String redpacket = "红包";

}
