/*
 * Retrofit declarations of the four task endpoints. The task list is a GET with pageNum and
 * user_id as query parameters, and the three file requests are form-encoded POSTs.
 */
package com.misalia.math.taskmsg.task;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TaskService {
    /**
     * Paths are relative to the base URL of the Retrofit instance that creates this service.
     */
    @GET("app/taskList.action")
    Observable<TaskBean> loadTasks(@Query("pageNum") int pageNum, @Query("user_id") String user_id);

    @FormUrlEncoded
    @POST("app/show_pdf.action")
    Observable<PdfBean> onShowPdf(@Field("taskId") int taskId, @Field("fileName") String fileName, @Field("user_id") String userId);

    /**
     * The textBook argument is sent under the form field name termid, both here and for the answer
     * request.
     */
    @FormUrlEncoded
    @POST("app/makeUpPreview.action")
    Observable<PdfBean> onTaskVacancy(@Field("taskId") int taskId, @Field("fileName") String fileName, @Field("termid") int textBook, @Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("app/answerPreview.action")
    Observable<PdfBean> onTaskAnswer(@Field("taskId") int taskId, @Field("fileName") String fileName, @Field("termid") int textBook, @Field("user_id") String user_id);
}
