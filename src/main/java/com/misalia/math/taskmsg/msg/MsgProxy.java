/*
 * Declares the three message requests the presenter makes, each returning an RxJava Observable.
 */
package com.misalia.math.taskmsg.msg;

import io.reactivex.Observable;

public interface MsgProxy {

    Observable<MsgBean> loadMsgs(int pageNum, String user_id);
    Observable<String> allChange(String user_id);
    Observable<IsReadBean> setReadFlag(String user_id,int taskId);
}
