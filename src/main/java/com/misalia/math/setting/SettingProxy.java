/*
 * Two network calls the settings presenter depends on, each returning an Rx Observable.
 */
package com.misalia.math.setting;

import com.misalia.math.login.GradeBean;

import io.reactivex.Observable;

public interface SettingProxy {
    Observable<GradeBean> loadGrades(int stage, String user_id);

    Observable<UpdStuBean> upd_stu(String user_id, int stage, int textbook, String first_name, int sex);
}
