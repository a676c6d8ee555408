package com.misalia.math.login;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @description 登录
 */
public interface LoginService {
    //登录
    @FormUrlEncoded
    @POST("app/mobileLogin.action")
    Observable<LoginBean> login(@Field("user_id") String username, @Field("password") String password);


    //年级
    @POST("app/AjaxGetTerm.action")
    Observable<GradeBean> loadGrades(@Query("area_id") int area_id ,@Query("user_id") String user_id );

    //更新学段教材
    @POST("app/AjaxInsertUserStage.action")
    Observable<String> upd_stu(@Query("stage") int stages, @Query("textbook") int textbook, @Query("user_id") String user_id);
}
