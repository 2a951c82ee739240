/*
 * Holds one lazily created Retrofit that uses OkHttpClientHelper's client, a scalars converter so
 * responses arrive as strings, and an RxJava2 call adapter. The base URL is passed through
 * backendUrl, so the ml.backend system property can replace its scheme and host.
 */
package com.gartatix.ml.api.helper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit 单例：OkHttpClientHelper 的客户端，String 结果 + RxJava2
 */
public class RetrofitHelper {

    /**
     * 后端地址设置（系统属性），如 "http://127.0.0.1:8080"；未设置时用代码中的地址
     */
    public static final String BACKEND_PROPERTY = "ml.backend";

    /**
     * Resolved once, when the class loads. Setting ml.backend after that does not change the base
     * URL.
     */
    private static final String BASE_URL = backendUrl("https://api.sample.example/");

    private static RetrofitHelper instance;
    private final Retrofit retrofit;

    private RetrofitHelper() {
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(OkHttpClientHelper.getInstance().getOkHttpClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronized so that concurrent first calls still build only one Retrofit.
     */
    public static synchronized RetrofitHelper getInstance() {
        if (instance == null) {
            instance = new RetrofitHelper();
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * 把代码中写的后端地址的协议+主机(+端口)换成设置 ml.backend 的值；未设置时原样返回。
     * 例：ml.backend=http://127.0.0.1:8080 时 "https://api.sample.example/a/b" → "http://127.0.0.1:8080/a/b"
     */
    public static String backendUrl(String url) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        if (backend == null || backend.isEmpty() || url == null) {
            return url;
        }
        if (backend.endsWith("/")) {
            backend = backend.substring(0, backend.length() - 1);
        }
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        return backend + (pathStart < 0 ? "" : url.substring(pathStart));
    }
}
