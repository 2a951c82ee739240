// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// the kind of a conversation (one-to-one or team), with the number it travels as in push payloads.
package com.netease.nimlib.sdk.msg.constant;

/**
 * The SDK also has session kinds such as ChatRoom and System, which this stub lacks.
 */
public enum SessionTypeEnum {
    None(-1), P2P(0), Team(1);

    private final int value;

    SessionTypeEnum(int value) {
        this.value = value;
    }

    public static SessionTypeEnum typeOfValue(int value) {
        for (SessionTypeEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return P2P;
    }
}
