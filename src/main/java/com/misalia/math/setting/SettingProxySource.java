/*
 * Implements SettingProxy over Retrofit. Each call asks RequestHttpClient's shared instance to
 * create a SettingService and passes its arguments on unchanged, so the stage given to loadGrades
 * goes out as area_id. getInstance creates one instance on first use and returns that same one
 * afterwards.
 */
package com.misalia.math.setting;

import com.misalia.math.framework.RequestHttpClient;
import com.misalia.math.login.GradeBean;

import io.reactivex.Observable;

public class SettingProxySource implements SettingProxy {

   private static SettingProxySource INSTANCE = null;

   public static SettingProxySource getInstance(){
       if (INSTANCE==null){
           INSTANCE = new SettingProxySource();
       }
       return INSTANCE;
   }
    @Override
    public Observable<GradeBean> loadGrades(int area_id, String user_id) {
        return RequestHttpClient.getInstance()
                .create(SettingService.class)
                .loadGrades(area_id,user_id);
    }

    @Override
    public Observable<UpdStuBean> upd_stu(String user_id, int stage, int textbook, String first_name, int sex) {
        return RequestHttpClient.getInstance()
                .create(SettingService.class)
                .upd_stu(user_id,stage,textbook,first_name,sex);
    }
}
