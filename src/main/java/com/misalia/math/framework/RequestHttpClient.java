/*
 * Keeps one shared Retrofit for the current base address. Callers create their service interfaces
 * from it.
 */
package com.misalia.math.framework;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The platform server's Retrofit. The picked source sets RequestApi.API_BASE and a later login may
 * pick another, so it is built again whenever the base changes.
 */
public class RequestHttpClient {

    private static Retrofit retrofit;

    private RequestHttpClient() {
    }

    public static synchronized Retrofit getInstance() {
        // The client is built when none exists yet, or when its base differs from API_BASE. A
        // login that switches source therefore gets a client for the new server on its next call.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(RequestApi.API_BASE)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(RequestApi.API_BASE)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .writeTimeout(10, TimeUnit.SECONDS)
                            .build())
                    .build();
        }
        return retrofit;
    }
}
