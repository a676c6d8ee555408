/*
 * Forwards each statistics call to a Retrofit-built AnalyticsService and returns its Observable
 * unchanged, so callers decide when to subscribe and on which scheduler. One lazily created
 * instance serves every caller, and both methods use the shared Retrofit held by
 * AnalyticsRequestHttpClient.
 */
package com.misalia.math.analytics;

import io.reactivex.Observable;

/**
 * Description:炫学数据统计请求实体类
 */

public class AnalyticsProxySource implements AnalyticsProxy {
    /**
     * Stays null until the first getInstance call, which creates the instance that later calls
     * return.
     */
    private static AnalyticsProxySource INSTANCE = null;

    public static AnalyticsProxySource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AnalyticsProxySource();
        }
        return INSTANCE;
    }

    @Override
    public Observable<String> insertStatistics( String area_type ,
                                                int sys_type ,
                                                String currentschool,
                                                int belonggrade,
                                                String belongclass ,
                                                String userid,
                                                String username,
                                                int usertype ,
                                                String status ,
                                                String date) {
        // Retrofit's create builds a service proxy on each call. The ten arguments pass through in
        // the same order and become form fields of one POST, which is sent only when the returned
        // Observable is subscribed.
        return AnalyticsRequestHttpClient.getInstance().create(AnalyticsService.class).insertStatistics(area_type,sys_type,currentschool,belonggrade,belongclass,userid,username,usertype,status,date);
    }

    @Override
    public Observable<String> insertClickSave(String area_type, int sys_type, String currentschool, int belonggrade, String belongclass, String userid, String username, int usertype, String status, String date, int termid, String chapterid, String noduleid, String unitid, String questionid, String questionlistid, String questionType, String timerecard, String answerStr, String answer, String verb, String filename) {
        // Works the same way as insertStatistics, with twelve question-level values added after
        // the ten user fields, from termid through filename.
        return AnalyticsRequestHttpClient.getInstance().create(AnalyticsService.class).insertClickSave(area_type,sys_type,currentschool,belonggrade,belongclass,userid,username,usertype,status,date,termid,chapterid,noduleid,unitid,questionid,questionlistid,questionType,timerecard,answerStr,answer,verb,filename);
    }

}
