/*
 * Data source contract for login, grade loading and saving a user's stage and textbook as
 * Observables.
 */
package com.misalia.math.login;

import io.reactivex.Observable;

public interface LoginProxy {

    Observable<LoginBean> performLogin(String username, String password);

    Observable<GradeBean> loadGrades(int section, String userId);

    Observable<String> upd_stu(Integer selectSection, Integer material);

}
