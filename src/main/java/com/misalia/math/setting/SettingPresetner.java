/*
 * Holds the stage and grade chosen on the settings screen, fetches the grade list for that stage
 * and submits the profile change. Both network calls subscribe on the io scheduler, deliver on the
 * Android main thread and are registered through addDisposable, and their results go back through
 * the SettingView methods. A successful save also writes the new values into the global Constant
 * fields that the screen reads when it starts.
 */
package com.misalia.math.setting;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.misalia.math.base.BasePresenter;
import com.misalia.math.framework.Constant;
import com.misalia.math.login.GradeBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SettingPresetner extends BasePresenter<SettingView> {

    private Activity mActivity;
    private SettingProxy settingProxy;
    /**
     * Boxed so that null can mean not chosen; submit refuses to send while stage or mGradeId is
     * null.
     */
    private Integer stage;
    private Integer mGradeId;
    private String  mGradeName;

    public SettingPresetner(Activity activity, SettingProxy settingProxy){
        this.mActivity = activity;
        this.settingProxy = settingProxy;
    }

    public void setStage(int stage){
        this.stage =stage;
    }

    public void loadGradeByStage(){
        // Without a stage, no request is made and no popup appears.
        if (stage!=null){
            addDisposable(settingProxy.loadGrades(stage, Constant.user_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<GradeBean>() {
                        @Override
                        public void accept(@NonNull GradeBean gradeBean) throws Exception {
                            List<GradeBean.ListBean> gradeList = gradeBean.getList();
                            view.showGrades(gradeList);
                        }
                    }, new Consumer<Throwable>() {
                        // Errors are dropped, so a failed load shows nothing to the user.
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {

                        }
                    }));
        }
    }

    public void setGradeName(int id, String name) {
        this.mGradeId =id;
        this.mGradeName =name;
    }

    /**
     * Sets only the id; mGradeName keeps its old value until setGradeName is called.
     */
    public void setGrade(int textBook){
        this.mGradeId =textBook;
    }
    public void submit(){

        final String frist_name = view.getFrist_name();
        // Checks run in order: empty name first, then missing stage or grade. Each ends with a
        // toast and no request.
        if (TextUtils.isEmpty(frist_name)){
            Toast.makeText(mActivity,"用户名不能空",Toast.LENGTH_SHORT).show();
        }else if (stage==null || mGradeId==null){
            Toast.makeText(mActivity,"学段或教材不能空",Toast.LENGTH_SHORT).show();
        }else {
            view.showLoadDialog();
            addDisposable(settingProxy.upd_stu(Constant.user_id,stage,mGradeId,frist_name,Constant.sex)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<UpdStuBean>() {
                        @Override
                        public void accept(@NonNull UpdStuBean updStuBean) throws Exception {
                            // Stage, textbook and name come from this presenter's state, but
                            // gradeName comes from the response's stage bean.
                            Constant.stage =stage;
                            Constant.textBook = mGradeId;
                            Constant.gradeName = updStuBean.getStageBean().getName();
                            Constant.first_name = frist_name;
                            view.showTvName();
                            view.setFirstName(frist_name);
                            Toast.makeText(mActivity,"保存成功",Toast.LENGTH_SHORT).show();
                        }
                    }, new Consumer<Throwable>() {
                        // The dialog closes on error or on completion, not when the value arrives.
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            view.dimssLoadDialog();
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            view.dimssLoadDialog();
                        }
                    }));
        }
    }
}
