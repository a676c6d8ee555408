/*
 * Declares a Retrofit call that issues a GET to a full URL and emits the raw response body.
 */
package com.misalia.math.pdf.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiManagerService {



    @GET
    Observable<ResponseBody> downloadPicFromNet(@Url String fileUrl);

}
