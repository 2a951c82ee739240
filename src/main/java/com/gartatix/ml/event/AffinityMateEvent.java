/*
 * Carries one chat data object from the audio/video chat SDK in a mutable holder; the constructor
 * and the setter both store the reference as given.
 */
package com.gartatix.ml.event;

import com.netease.nimlib.sdk.avchat.model.AVChatData;

public class AffinityMateEvent {

    private AVChatData avChatData;

    public AffinityMateEvent(AVChatData avChatData){
        this.avChatData=avChatData;
    }

    public AVChatData getAvChatData() {
        return avChatData;
    }

    public void setAvChatData(AVChatData avChatData) {
        this.avChatData = avChatData;
    }
}
