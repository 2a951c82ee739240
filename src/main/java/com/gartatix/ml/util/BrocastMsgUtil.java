/*
 * Lazily created singleton that reads and clears the saved broadcast messages, parsing the stored
 * JSON into MyBroadcastMessage objects.
 */
package com.gartatix.ml.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存的播报消息（文件 broadcast_msg，键 msgs，JSON 数组）
 */
public class BrocastMsgUtil {

    private static final String FILE = "broadcast_msg";
    private static final String KEY = "msgs";
    private static BrocastMsgUtil instance;
    private final SharedPreferences sp;

    /**
     * 一条播报消息
     */
    public static class MyBroadcastMessage {
        private String content;
        private long time;

        public String getContent() {
            return content;
        }

        public long getTime() {
            return time;
        }
    }

    /**
     * 播报消息会话（消息列表中的一项）
     */
    public static class MyRecentContact {
    }

    private BrocastMsgUtil(Context context) {
        // The application context is used so the singleton never keeps an activity alive.
        sp = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Only the first caller's context is used; later calls get the same instance.
     */
    public static synchronized BrocastMsgUtil getInstance(Context context) {
        if (instance == null) {
            instance = new BrocastMsgUtil(context);
        }
        return instance;
    }

    public List<MyBroadcastMessage> getAllMsg() {
        // A missing key reads as an empty array, and a null parse result becomes an empty list, so
        // callers never get null.
        List<MyBroadcastMessage> list = GsonUtil.GsonToList(sp.getString(KEY, "[]"), MyBroadcastMessage.class);
        return list == null ? new ArrayList<>() : list;
    }

    public void deleteAllMsg() {
        // apply writes in the background, but reads made right after it already see the key
        // removed.
        sp.edit().remove(KEY).apply();
    }
}
