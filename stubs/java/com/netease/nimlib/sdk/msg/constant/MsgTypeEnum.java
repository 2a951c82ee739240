// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// the kind of a message.
package com.netease.nimlib.sdk.msg.constant;

/**
 * The SDK also has kinds such as location and file, which this stub lacks.
 */
public enum MsgTypeEnum {
    text, image, audio, video, tip, notification, avchat, custom, robot
}
