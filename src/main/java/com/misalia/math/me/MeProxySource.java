/*
 * Lazily created single instance whose perStu obtains a MeService from RequestHttpClient on each
 * call and returns that request's Observable.
 */
package com.misalia.math.me;

import com.misalia.math.framework.RequestHttpClient;

import io.reactivex.Observable;

public class MeProxySource implements MeProxy {

    private static MeProxySource INSTANCE = null;

    public static MeProxySource getInstance(){
        if(INSTANCE == null){
            INSTANCE = new MeProxySource();
        }
        return INSTANCE;
    }
    @Override
    public Observable<MeBean> perStu(String user_id) {
        return RequestHttpClient.getInstance().create(MeService.class).perStu(user_id);
    }
}
