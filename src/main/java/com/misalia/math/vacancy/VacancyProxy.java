/*
 * Source of a user's items as an observable stream.
 */
package com.misalia.math.vacancy;

import io.reactivex.Observable;

public interface VacancyProxy {
    Observable<VacancyBean> loadVacancys(String user_id);
}
