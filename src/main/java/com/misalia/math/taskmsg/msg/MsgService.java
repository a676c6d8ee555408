/*
 * Declares the Retrofit endpoints for messages: a GET that lists one page by pageNum and user_id,
 * and two form-encoded POSTs that mark all messages, or one task's message, as read.
 */
package com.misalia.math.taskmsg.msg;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MsgService {

    @GET("app/messageList.action")
    Observable<MsgBean> loadMsgs(@Query("pageNum") int pageNum, @Query("user_id") String user_id);
    @FormUrlEncoded
    @POST("app/allChange.action")
    Observable<String> allChange(@Field("user_id") String user_id);
    @FormUrlEncoded
    @POST("app/setIsread.action")
    Observable<IsReadBean> setReadFlag(@Field("user_id") String user_id,@Field("taskId") int taskId);
}
