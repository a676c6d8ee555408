/*
 * Implements MsgProxy by forwarding each call to a Retrofit MsgService obtained from
 * RequestHttpClient, returning that service's Observable unchanged.
 */
package com.misalia.math.taskmsg.msg;

import com.misalia.math.framework.RequestHttpClient;

import io.reactivex.Observable;

public class MsgProxySource implements MsgProxy{

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static MsgProxySource INSTANCE = null;
    public static MsgProxySource getInstance() {
        if(INSTANCE==null)
            INSTANCE = new MsgProxySource();
        return INSTANCE;
    }

    @Override
    public Observable<MsgBean> loadMsgs(int pageNum, String user_id) {
        // A service proxy is requested from the client on every call rather than kept in a field.
        return RequestHttpClient.getInstance().create(MsgService.class)
                .loadMsgs(pageNum, user_id);
    }

    @Override
    public Observable<String> allChange(String user_id) {
        return RequestHttpClient.getInstance().create(MsgService.class)
                .allChange(user_id);
    }

    @Override
    public Observable<IsReadBean> setReadFlag(String user_id,int taskId) {
        return RequestHttpClient.getInstance().create(MsgService.class)
                .setReadFlag(user_id,taskId);
    }
}
