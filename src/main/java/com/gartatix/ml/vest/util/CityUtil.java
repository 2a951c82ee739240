/*
 * Asks ApiManager for the user's city and saves it in shared preferences under SPUtils.USER_CITY,
 * then reads it back later. The cache is updated only when the response holds a JSON object that
 * has both a province and a city field. Any parse failure leaves the saved value unchanged.
 */
package com.gartatix.ml.vest.util;

import android.content.Context;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.log.Log;

import org.json.JSONObject;

public class CityUtil {
    public static void getCity(final Context context) {
        ApiManager.getCity(new SimpleCallback() {


            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String result) {
                if (TextUtil.notNull(result)) {
                    try {
                        if(result.contains("{")&&result.contains("}")){
                            // Keeps the text from the first '{' through the first '}' and drops
                            // what surrounds it. For example, cb({"province":"p","city":"c"});
                            // becomes {"province":"p","city":"c"}. A nested object would be cut at
                            // its own closing brace.
                            String json = result.substring(result.indexOf("{"),result.indexOf("}")+1);
                            JSONObject object = new JSONObject(json);
                            // throws if the response has no province
                            object.getString("province");
                            String city = object.getString("city");
                            Log.e(city);
                            SPUtils.setParam(context,SPUtils.USER_CITY,city);
                        }

                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailed(int code, String message) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    public static String getLocalCity(Context context){
        // Gives an empty string when no city has been saved yet.
        String city = (String) SPUtils.getParam(context,SPUtils.USER_CITY,"");
        return city;
    }
}
