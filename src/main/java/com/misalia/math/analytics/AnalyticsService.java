package com.misalia.math.analytics;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Description:数据统计
 */

public interface AnalyticsService {

    /**
     * 插入炫学数据统计接口
     * @param area_type     应用区域类型
     * @param sys_type      系统类型
     * @param currentschool 当前学校
     * @param belonggrade   所属年级id
     * @param belongclass   所属年级类别
     * @param userid        用户id
     * @param username      用户姓名
     * @param usertype      用户类别（学生：0，老师：1，家长：2）
     * @param status        用户在线状态（在线：1，离线：2）
     * @param date          用户登录时间
     */
    @POST("misalia/insertStatistics.action")
    @FormUrlEncoded
    Observable<String> insertStatistics(@Field("area_type") String area_type ,
                                      @Field("sys_type") int sys_type ,
                                      @Field("currentschool") String currentschool,
                                      @Field("belonggrade") int belonggrade,
                                      @Field("belongclass") String belongclass ,
                                      @Field("userid") String userid,
                                      @Field("username") String username,
                                      @Field("usertype") int usertype ,
                                      @Field("status") String status ,
                                      @Field("date") String date);

    /**
     * 插入炫学数据统计接口
     * @param area_type             应用区域类型
     * @param sys_type              系统类型（应用：0）
     * @param currentschool         当前学校
     * @param belonggrade           所属年级id
     * @param belongclass           所属年级类别
     * @param userid                用户id
     * @param username              用户姓名
     * @param usertype              用户类别（学生：0，老师：1，家长：2）
     * @param status                操作结果
     * @param date                  操作时间
     * @param termid                学期id
     * @param chapterid             章节id
     * @param noduleid              模块id
     * @param unitid                模块单元id
     * @param questionid            题目ID
     * @param questionlistid        答案列表ID
     * @param questionType          题目类型
     * @param timerecard            单题时间
     * @param answerStr             改动答案记录
     * @param answer                正确答案
     * @param verb                  操作类型
     * @param filename              图片路径
     */
    @POST("misalia/insertClickSave.action")
    @FormUrlEncoded
    Observable<String> insertClickSave(@Field("area_type") String area_type ,
                                       @Field("sys_type")int sys_type,
                                       @Field("currentschool")String currentschool,
                                       @Field("belonggrade")int belonggrade,
                                       @Field("belongclass") String belongclass ,
                                       @Field("userid") String userid,
                                       @Field("username")String username,
                                       @Field("usertype")int usertype ,
                                       @Field("status") String status ,
                                       @Field("date") String date,
                                       @Field("termid")int termid,
                                       @Field("chapterid")String chapterid,
                                       @Field("noduleid")String noduleid ,
                                       @Field("unitid")String unitid,
                                       @Field("questionid") String questionid,
                                       @Field("questionlistid") String questionlistid ,
                                       @Field("questionType") String questionType ,
                                       @Field("timerecard") String timerecard ,
                                       @Field("answerStr") String answerStr ,
                                       @Field("answer")String answer,
                                       @Field("verb")String verb ,
                                       @Field("filename")String filename);
}
