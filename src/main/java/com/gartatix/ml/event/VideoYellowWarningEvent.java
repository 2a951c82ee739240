/*
 * Carries a warning message set once by the constructor; there is no setter to change it.
 */
package com.gartatix.ml.event;

/**
 * 视频首次检测到内容不合法
 */

public class VideoYellowWarningEvent {

    private String message;

    public VideoYellowWarningEvent(String  message){
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
