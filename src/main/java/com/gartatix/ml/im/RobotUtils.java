/*
 * Calls the robot message API only when the stored firstregister flag is false or missing.
 */
package com.gartatix.ml.im;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.log.Log;

public class RobotUtils {
    public static void initRobot(){
        boolean firstRegister = (boolean) SPUtils.getParam("firstregister", false);
        if (!firstRegister) {
            Log.e("老用户 开启机器人推送");
            ApiManager.vestRobotMessage(null);
        }
    }
}
