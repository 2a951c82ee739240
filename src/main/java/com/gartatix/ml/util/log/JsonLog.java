/*
 * Reformats a JSON string with indentation and writes it to logcat at debug level, one Log.d call
 * per line, framed by a printLine call before and after.
 */
package com.gartatix.ml.util.log;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonLog extends BaseLog {

    public static void printJson(String tag, String msg, String headString) {
        String message = msg;
        try {
            // Only text starting with { or [ is parsed; other text, and text that fails to parse,
            // is logged unchanged.
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                message = jsonObject.toString(JSON_INDENT);
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                message = jsonArray.toString(JSON_INDENT);
            }
        } catch (JSONException e) {
            message = msg;
        }
        String JSON = headString + LINE_SEPARATOR + message;
        printLine(tag, true);
        // Splitting on the same separator lets each line, header included, get its own border
        // prefix.
        String[] lines = JSON.split(LINE_SEPARATOR);
        for (String line : lines) {
            Log.d(tag, "\u2551 " + line);
        }
        printLine(tag, false);
    }
}
