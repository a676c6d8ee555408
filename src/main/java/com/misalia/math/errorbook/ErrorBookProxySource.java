/*
 * Implements ErrorBookProxy by passing each call straight to the matching ErrorBookService method.
 * The service is built through RequestHttpClient. A single shared instance is handed out by
 * getInstance. No call transforms its arguments or results.
 */
package com.misalia.math.errorbook;

import com.misalia.math.framework.RequestHttpClient;
import com.misalia.math.login.GradeBean;
import com.misalia.math.me.MeBean;

import io.reactivex.Observable;

public class ErrorBookProxySource implements ErrorBookProxy {

    private static ErrorBookProxySource INSTANCE = null;

    /**
     * Creates the instance on first use and returns the same one afterwards. The check has no
     * synchronization.
     */
    public static ErrorBookProxySource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ErrorBookProxySource();
        }

        return INSTANCE;
    }

    @Override
    public Observable<ModuleBean> loadCaptureCard(String selC, String user_id) {
        // A new service proxy is created from RequestHttpClient on every call. None is cached
        // here.
        return RequestHttpClient.getInstance()
                .create(ErrorBookService.class)
                .loadCaptureCard(selC, user_id);
    }

    @Override
    public Observable<CaptureResult> submitCard(String selC, String questions, String user_id) {
        return RequestHttpClient.getInstance()
                .create(ErrorBookService.class)
                .submitCard(selC, questions, user_id);
    }

    @Override
    public Observable<ChapterBean> loadChapters(String user_id, int textBook) {
        return RequestHttpClient.getInstance()
                .create(ErrorBookService.class)
                .loadChapters(user_id, textBook);
    }

    @Override
    public Observable<GradeBean> loadTermIds(String accountId, int areaId) {
        return RequestHttpClient.getInstance()
                .create(ErrorBookService.class)
                .loadTermIds(accountId, areaId);
    }

    @Override
    public Observable<MeBean> perStu(String user_id) {
        return RequestHttpClient.getInstance()
                .create(ErrorBookService.class)
                .perStu(user_id);
    }
}
