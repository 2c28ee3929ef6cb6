/*
 * Builds and caches one API service per host, sharing a single OkHttpClient with a 20-second
 * connect timeout and 30-second read and write timeouts. getApiService is private and is reached
 * only from the two static synchronized getters, which both lock the class. As a result the client
 * and each service are built once. Responses are parsed with Gson, and calls are exposed as RxJava
 * 2 types.
 */
package com.solderel.userregisterlibrary.model.net.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建本模块的 Retrofit 接口（用户中心、数据服务）
 */
public class RetrofitHelper {

    private static OkHttpClient okHttpClient;
    private static UserBaseApis userBaseApis;
    private static JavaBaseApis javaBaseApis;

    private static <T> T getApiService(String baseUrl, Class<T> service) {
        if (okHttpClient == null) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // The level is NONE, so the interceptor logs nothing.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(loggingInterceptor)
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        // A new Retrofit is built for each host, but both use the one client and its connection
        // pool.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    public static synchronized UserBaseApis getUserBaseApi() {
        if (userBaseApis == null) {
            userBaseApis = getApiService(UserBaseApis.HOST, UserBaseApis.class);
        }
        return userBaseApis;
    }

    public static synchronized JavaBaseApis getJAVABaseApi() {
        if (javaBaseApis == null) {
            javaBaseApis = getApiService(JavaBaseApis.HOST, JavaBaseApis.class);
        }
        return javaBaseApis;
    }
}
