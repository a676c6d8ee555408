/*
 * Drives the login screen. It restores saved credentials, logs in through LoginProxy, copies the
 * profile into Constant's static fields, and then either navigates home or asks the view for the
 * stage dialog. After a successful login it posts a login record through AnalyticsProxySource.
 * Requests run on the io scheduler, results come back on the main thread, and each subscription is
 * registered with addDisposable. upd_stu and loadGrades serve the stage dialog: one saves the
 * chosen stage and grade, the other fills the grade list.
 */
package com.misalia.math.login;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.misalia.math.analytics.AnalyticsProxySource;
import com.misalia.math.base.BasePresenter;
import com.misalia.math.framework.Constant;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LoginPresenter extends BasePresenter<LoginView> {

    private String TAG = "LoginPresenter";

    /**
     * Used for SharedPreferences access and Toasts.
     */
    private Activity activity;

    private LoginProxy loginProxy;

    public LoginPresenter(Activity activity, LoginProxy loginProxy) {
        this.activity = activity;
        this.loginProxy = loginProxy;
    }

    public void initialize(Integer index,String loginPre) {

        SharedPreferences sp = activity.getSharedPreferences(Constant.spName, Activity.MODE_PRIVATE);

        String username_v = sp.getString(Constant.userId_key, "");

        String password_v = sp.getString(Constant.userPwd_key, "");

        view.setUserName(username_v);

        view.setPassWord(password_v);

        // Read back through the view so the check uses the trimmed text rather than the raw saved
        // strings.
        String username = view.getUserName();

        String passWord = view.getPassWord();

        // Auto-login happens only when both values are non-empty and loginPre is not "me".
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(passWord)&&!"me".equals(loginPre)) {
            login(index);
        }
    }

    public void login(Integer index) {

        // Re-enabled on failure, on error or on the stage-dialog path. The navigate-home path
        // leaves the button disabled.
        view.setLoginButtonEnabled(false);

        view.showProgressBar();

        String username = view.getUserName();

        String passWord = view.getPassWord();

        // A suffix is added by index only when it is absent. For example, index 3 with "stu01"
        // sends "stu01_yuxi", while "stu01_yuxi" is sent unchanged. Any other index, such as the
        // -1 default, sends the name as typed.
        if(index==2&&!username.endsWith("_quizii")){
            username = username+"_quizii";
        }else if(index==3&&!username.endsWith("_yuxi")){
            username = username+"_yuxi";
        }else if(index==5&&!username.endsWith("_sy")){
            username = username+"_sy";
        }

        // One editor per attempt, shared by the success and failure branches below.
        final SharedPreferences.Editor edit = activity.getSharedPreferences(Constant.spName, Activity.MODE_PRIVATE).edit();

         addDisposable(loginProxy.performLogin(username, passWord)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                 .doOnNext(new Consumer<LoginBean>() {
                        @Override
                        public void accept(@NonNull LoginBean loginBean) throws Exception {//登录
                            // Runs on the main thread because of the observeOn above, so it can
                            // show Toasts and touch the view.
                            if (loginBean.getFlag() == 1) {

                                Constant.user_id = loginBean.getId();

                                Constant.first_name = loginBean.getUserInfo().getFirst_name();

                                Constant.school = loginBean.getUserInfo().getSchool();

                                Constant.classNo = loginBean.getUserInfo().getClassNo();

                                Constant.className = loginBean.getUserInfo().getClassName();

                                Constant.sex = loginBean.getUserInfo().getSex();

                                Constant.user_type = loginBean.getUserInfo().getUser_type();

                                // Stores the name as typed, without the suffix, so the next login
                                // adds it again. The password stored is the one the server
                                // returns, not the typed one.
                                edit.putString(Constant.userId_key, view.getUserName());

                                edit.putString(Constant.userPwd_key, loginBean.getPassword());

                                // commit writes synchronously, so the values are saved before any
                                // navigation.
                                edit.commit();

                                // With StageFlag 1 the stage dialog opens instead of navigating,
                                // and progress and the button are reset so the form stays usable.
                                if (loginBean.getStageFlag() == 1) {
                                    view.showDialog();
                                    view.hideProgressBar();
                                    view.setLoginButtonEnabled(true);
                                } else {

                                    Constant.stage = loginBean.getStageBean().getStage();

                                    Constant.textBook = loginBean.getStageBean().getTextbook();

                                    Constant.gradeName = loginBean.getStageBean().getName();

                                    toMain();
                                }

                            } else {
                                Toast.makeText(activity, "用户名或密码错误", Toast.LENGTH_SHORT).show();
                                view.hideProgressBar();
                                view.setLoginButtonEnabled(true);
                                // Dropping the saved credentials stops initialize from
                                // auto-logging in with them next time.
                                edit.remove(Constant.userId_key).remove(Constant.userPwd_key).commit();
                            }
                        }
                    }).observeOn(Schedulers.io()).flatMap(new Function<LoginBean, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(@NonNull LoginBean loginBean) throws Exception {

                            // Only a login that succeeded is recorded.
                            if (loginBean.getFlag() != 1) return Observable.empty();

                            // The analytics call reads Constant fields set in doOnNext for the
                            // same item. On the stage-dialog path, Constant.textBook still holds
                            // whatever value it had before.
                            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

                            return AnalyticsProxySource.getInstance().insertStatistics(Constant.spName,4 ,Constant.school, Constant.textBook, Constant.classNo, Constant.user_id, Constant.first_name, Constant.user_type, "login", date);

                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                        @Override
                        public void accept(@NonNull String s) throws Exception {

                        }

                    }, new Consumer<Throwable>() {
                        // Errors from either the login request or the analytics request land here
                        // and re-enable the form. Successful analytics results are ignored by the
                        // empty consumer above.
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            view.hideProgressBar();
                            view.setLoginButtonEnabled(true);
                            Log.e(TAG, throwable.getMessage());
                        }
                    }));
        }

        public void toMain() {
            view.navigateToHome();
        }

        public void upd_stu(final Integer selectSection, final Integer material, final String gradeName) {
            // Both values are required. From LoginActivity, material is the chosen grade id.
            if (null == selectSection || null == material) {
                Toast.makeText(activity, "请选择学段或教材", Toast.LENGTH_SHORT).show();
                return;
            }

         addDisposable(loginProxy.upd_stu(selectSection, material).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(@NonNull String s) throws Exception {

                            // The response is parsed as JSON, and only its flag field is read.
                            int flag = JSONObject.parseObject(s).getInteger("flag");

                            // On flag 1, the chosen stage, grade id and grade name replace the
                            // Constant values before navigating. Any other flag only closes the
                            // dialog.
                            if (flag == 1) {
                                Constant.textBook = material;

                                Constant.gradeName = gradeName;

                                Constant.stage = selectSection;

                                toMain();
                            } else {
                                view.dissDialog();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            // A failed request also just closes the dialog.
                            view.dissDialog();
                        }
                    }));
        }

        public void loadGrades(int section, String userId) {

          addDisposable(loginProxy.loadGrades(section, userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<GradeBean>() {
                        @Override
                        public void accept(@NonNull GradeBean gradeBean) throws Exception {

                            // The first grade becomes the default selection, so the list must hold
                            // at least one entry.
                            List<GradeBean.ListBean> gradeList = gradeBean.getList();

                            view.showGradePop(gradeList);

                            view.setGradeName(gradeList.get(0).getName());

                            view.setGradeId(gradeList.get(0).getId());

                        }
                    }, new Consumer<Throwable>() {
                        // Errors are dropped, and the view keeps whatever grade list it already
                        // had.
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {

                        }
                    }));
        }
    }
