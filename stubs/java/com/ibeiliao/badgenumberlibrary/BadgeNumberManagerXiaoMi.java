// Stand-in for BadgeNumberLibrary (com.ibeiliao, not served by any registry): the count is carried
// by the notification's own number field.
package com.ibeiliao.badgenumberlibrary;

import android.app.Notification;

public class BadgeNumberManagerXiaoMi {

    public static void setBadgeNumber(Notification notification, int number) {
        notification.number = number;
    }
}
