/*
 * Source of the student profile, returned as an Observable so callers choose the threads.
 */
package com.misalia.math.me;

import io.reactivex.Observable;

public interface MeProxy {
    //个人页面
    Observable<MeBean> perStu(String user_id);
}
