/*
 * Declares the five server calls the presenter needs, each as an RxJava Observable, so the
 * presenter depends on this interface rather than on the HTTP code.
 */
package com.misalia.math.errorbook;

import com.misalia.math.login.GradeBean;
import com.misalia.math.me.MeBean;

import io.reactivex.Observable;

public interface ErrorBookProxy {

    Observable<ModuleBean> loadCaptureCard(String selC, String user_id);

    Observable<CaptureResult> submitCard(String selC, String questions, String user_id);

    Observable<ChapterBean> loadChapters(String user_id, int textBook);

    Observable<GradeBean> loadTermIds(String accountId, int areaId);

    Observable<MeBean> perStu(String user_id);


}
