/*
 * Static sendRedPacket that ignores the given SendGifInfo and resId and does nothing.
 */
package com.gartatix.ml.ui.fragment;

public abstract class SendGiftFragment$SendGifInfo$$CC {
    public static void sendRedPacket(SendGiftFragment.SendGifInfo _this, String resId) {
    }
}
