package com.misalia.math.analytics;

import io.reactivex.Observable;

/**
 * Description:数据统计请求接口
 */

public interface AnalyticsProxy {
    /**
     * 插入炫学数据统计接口
     */
    Observable<String> insertStatistics(String area_type,
                                        int sys_type,
                                        String currentschool,
                                        int belonggrade,
                                        String belongclass,
                                        String userid,
                                        String username,
                                        int usertype,
                                        String status,
                                        String date);
    /**
     * 插入炫学数据统计接口
     */
    Observable<String> insertClickSave(String area_type ,
                                       int sys_type ,
                                       String currentschool,
                                       int belonggrade,
                                       String belongclass ,
                                       String userid,
                                       String username,
                                       int usertype ,
                                       String status ,
                                       String date,
                                       int termid,
                                       String chapterid,
                                       String noduleid ,
                                       String unitid,
                                       String questionid,
                                       String questionlistid ,
                                       String questionType ,
                                       String timerecard ,
                                       String answerStr ,
                                       String answer,
                                       String verb ,
                                       String filename);
}
