/*
 * Declares the Retrofit endpoints. Every parameter travels as a query string, even on POST, and
 * each response is parsed into the bean named by the return type. perStu is the only GET request.
 */
package com.misalia.math.errorbook;

import com.misalia.math.login.GradeBean;
import com.misalia.math.me.MeBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ErrorBookService {

    @GET("app/per_stu.action")
    Observable<MeBean> perStu(@Query("user_id") String user_id);

    @POST("app/AjaxGetHighSchoolChapterId.action")
    Observable<ChapterBean> loadChapters(@Query("user_id") String user_id, @Query("termid") int textBook);

    @POST("app/AjaxGetTerm.action")
    Observable<GradeBean> loadTermIds(@Query("user_id") String accountId, @Query("area_id") int areaId);

    @POST("app/insertErrorCard.action")
    Observable<CaptureResult> submitCard(@Query("selC") String selC, @Query("questions") String questions, @Query("user_id") String user_id);

    @POST("app/capture-card-test.action")
    Observable<ModuleBean> loadCaptureCard(@Query("selC") String selC, @Query("user_id") String user_id);

}
