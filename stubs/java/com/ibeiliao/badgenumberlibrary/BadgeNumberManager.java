// Stand-in for BadgeNumberLibrary (com.ibeiliao, not served by any registry): launcher badges are
// a device feature; the number is kept in this app's SharedPreferences ("badge_number"/"number").
package com.ibeiliao.badgenumberlibrary;

import android.content.Context;

public class BadgeNumberManager {

    private final Context context;

    private BadgeNumberManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static BadgeNumberManager from(Context context) {
        return new BadgeNumberManager(context);
    }

    public void setBadgeNumber(int number) {
        context.getSharedPreferences("badge_number", Context.MODE_PRIVATE).edit().putInt("number", number).apply();
    }
}
