/*
 * Parses each non-empty 200 body as a JSON array, mapping every element to the class given at
 * construction, and always hands onResultObject a list, which may be empty.
 */
package com.gartatix.ml.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public abstract class ResultGsonListCallback<T> extends ResultCallback{

    private Class<T> classOfT;
    public ResultGsonListCallback(Class<T> classOfT) {
        this.classOfT = classOfT;
    }
    public abstract void onResultObject(List<T> object);

    @Override
    public void onResult(String json) {
        List<T> list = JsonToList(json,classOfT);
        if (null == list){
            list = new ArrayList<T>();
        }
        onResultObject(list);
    }
    /**
     * Elements parsed before a failure are kept: if the third element fails to map, the first two
     * are returned. A non-array root, such as an object, throws in getAsJsonArray and yields an
     * empty list.
     */
    public <T> List<T> JsonToList(String jsonStr, Class<T> clazz) {
        Gson gson = new Gson();
        List<T> out = new ArrayList<T>();
        try {
            JsonArray jsonArray = new JsonParser().parse(jsonStr).getAsJsonArray();
            for (final JsonElement elem : jsonArray) {
                out.add(gson.fromJson(elem, clazz));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }
}
