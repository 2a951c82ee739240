/*
 * Parses each non-empty 200 body into an instance of the class given at construction and passes it
 * to onResultObject. A body that fails to parse, or maps to null, is dropped without any callback.
 */
package com.gartatix.ml.api;

import com.google.gson.Gson;

public abstract class ResultGsonCallback<T> extends ResultCallback{
    private Class<T> classOfT;
    public ResultGsonCallback(Class<T> classOfT) {
        this.classOfT = classOfT;
    }
    public abstract void onResultObject(T object);

    @Override
    public void onResult(String json) {
        Gson gson = new Gson();
        T object;
        try {
            object = gson.fromJson(json , this.classOfT);
        }catch (Exception e){
            e.printStackTrace();
            object = null;
        }
        if (null == object){
            return;
        }
        onResultObject(object);
    }
}
