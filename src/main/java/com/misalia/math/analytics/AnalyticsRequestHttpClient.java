/*
 * Holds one Retrofit instance for the statistics endpoint. A nested holder class builds it, so
 * under JVM class-initialisation rules it is created on the first getInstance call. Responses come
 * back as RxJava 2 types and are read as plain strings through the scalars converter, with other
 * types going to Gson.
 */
package com.misalia.math.analytics;

import com.misalia.math.framework.RequestApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Description:数据统计请求对象
 */

public class AnalyticsRequestHttpClient {
    /**
     * Private so the class is used only through its static getInstance.
     */
    private AnalyticsRequestHttpClient() {
    }

    public static Retrofit getInstance() {
        return ClientHolder.retrofit;
    }

    private static class ClientHolder {
        /**
         * Converter order matters: the scalars converter is consulted first and claims String
         * results, and only other types fall through to Gson.
         */
        private static Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RequestApi.API_ANALYTICS)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(provideOkhttpClikent())
                .build();

        /**
         * Connect, read and write each give up after ten seconds, and the timeout error reaches
         * the subscriber's onError.
         */
        private static OkHttpClient provideOkhttpClikent() {
            return new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
    }
}
