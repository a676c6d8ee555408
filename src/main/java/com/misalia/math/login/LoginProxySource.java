/*
 * LoginProxy backed by Retrofit. Each method builds a LoginService from RequestHttpClient and
 * returns its Observable unsubscribed, leaving threading and subscription to the caller.
 */
package com.misalia.math.login;

import com.misalia.math.framework.Constant;
import com.misalia.math.framework.RequestHttpClient;

import io.reactivex.Observable;

public class LoginProxySource implements LoginProxy {

    private static LoginProxySource INSTANCE = null;

    /**
     * Created on the first call and reused after that.
     */
    public static LoginProxySource getInstance() {

        if (INSTANCE == null) {
            INSTANCE = new LoginProxySource();
        }

        return INSTANCE;
    }

    @Override
    public Observable<LoginBean> performLogin(String username, String password) {
        return RequestHttpClient.getInstance().create(LoginService.class).login(username, password);
    }

    @Override
    public Observable<GradeBean> loadGrades(int area_id ,String user_id) {
        return RequestHttpClient.getInstance().create(LoginService.class).loadGrades(area_id,user_id);
    }

    @Override
    public Observable<String> upd_stu(Integer selectSection, Integer material) {
        // Adds Constant.user_id, so this must follow a login that has set it.
        return RequestHttpClient.getInstance().create(LoginService.class).upd_stu(selectSection,material, Constant.user_id);
    }

}
