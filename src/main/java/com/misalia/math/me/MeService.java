/*
 * Retrofit endpoint: GET app/per_stu.action with the user id sent as the user_id query parameter.
 */
package com.misalia.math.me;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MeService {
    //个人页面
    @GET("app/per_stu.action")
    Observable<MeBean> perStu(@Query("user_id") String user_id);
}
