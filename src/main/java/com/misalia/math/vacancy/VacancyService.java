/*
 * Retrofit declaration of a POST request that sends the user id as a query parameter and reads the
 * reply as a VacancyBean.
 */
package com.misalia.math.vacancy;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VacancyService {
    @POST("app/findErrorCardList.action")
    Observable<VacancyBean> loadVacancys(@Query("user_id") String user_id);
}
