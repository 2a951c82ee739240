// Stand-in for the Sobot customer-service SDK (com.sobot.chat, not served by any registry): the
// chat service can't be reached here, so starting a chat only says so in a Toast.
package com.sobot.chat;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.sobot.chat.api.model.Information;

public class SobotApi {

    /**
     * appkey and uid are dropped; nothing is set up.
     */
    public static void initSobotSDK(Context context, String appkey, String uid) {
    }

    public static void startSobotChat(Activity activity, Information information) {
        Toast.makeText(activity, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
    }
}
