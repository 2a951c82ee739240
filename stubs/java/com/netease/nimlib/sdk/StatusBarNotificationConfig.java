// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// the status-bar notification settings (plain holder; this stand-in posts no notifications).
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public Class<?> notificationEntrance;
    public int notificationSmallIconId;
    public int notificationColor;
    public String notificationSound;
    public boolean notificationFolded;
    public boolean ring;
    public boolean vibrate;
    public boolean showBadge;
    public int ledARGB;
    public int ledOnMs;
    public int ledOffMs;
}
