/*
 * Retrofit endpoints for the settings screen. loadGrades POSTs with area_id and user_id as URL
 * query parameters, while upd_stu sends its five values as form-encoded body fields, and each
 * response is parsed into the bean type named.
 */
package com.misalia.math.setting;

import com.misalia.math.login.GradeBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SettingService {

    @POST("app/AjaxGetTerm.action")
    Observable<GradeBean> loadGrades(@Query("area_id") int area_id,@Query("user_id") String user_id);

    @FormUrlEncoded
    @POST("app/upd_stu.action")
    Observable<UpdStuBean> upd_stu(@Field("user_id") String user_id, @Field("stage") int stage,
                                   @Field("textbook") int textbook, @Field("first_name") String first_name,
                                   @Field("sex") int sex);
}
