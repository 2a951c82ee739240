/*
 * Wraps one shared Gson instance that converts objects to JSON and JSON back to single objects,
 * generic types or lists.
 */
package com.gartatix.ml.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson 解析
 */
public class GsonUtil {

    /**
     * Gson instances are thread-safe, so one instance serves all callers.
     */
    private static final Gson gson = new Gson();

    public static Gson getInstance() {
        return gson;
    }

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * 泛型类型（如 new TypeToken<BasePage<HostItemBean>>(){}.getType()）
     */
    public static <T> T GsonToBean(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /**
     * JSON 数组转列表，不是数组（如空串）时返回 null
     */
    public static <T> List<T> GsonToList(String json, Class<T> cls) {
        // An empty string parses to JsonNull rather than null, and the array check below rejects
        // it; malformed JSON throws JsonSyntaxException.
        JsonElement root = json == null ? null : new JsonParser().parse(json);
        if (root == null || !root.isJsonArray()) {
            return null;
        }
        List<T> list = new ArrayList<>();
        for (JsonElement element : root.getAsJsonArray()) {
            // Each element is converted with the concrete class, which keeps the element type that
            // a raw List type would lose.
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
