/*
 * Loads the student profile for Constant.user_id and pushes it into a MeView. initialize
 * subscribes to MeProxy.perStu on an io thread, handles the result on the Android main thread and
 * registers the subscription through addDisposable. A successful result sets or clears the red
 * dot, copies stage, grade, class, sex, textbook, school and name into Constant, then asks the
 * view to redraw from those fields and stop the refresh spinner.
 */
package com.misalia.math.me;

import android.app.Activity;

import com.misalia.math.base.BasePresenter;
import com.misalia.math.framework.Constant;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MePresenter extends BasePresenter<MeView> {

    private MeProxy mMeProxy;
    private Activity mActivity;

    public MePresenter(Activity mActivity, MeProxy mMeProxy){
        this.mMeProxy = mMeProxy;
        this.mActivity = mActivity;
    }


    /**
     * Each call starts its own request, so a swipe and a resume close together each update the
     * view when they finish.
     */
    public void initialize () {

        addDisposable(mMeProxy.perStu(Constant.user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MeBean>() {
                    @Override
                    public void accept(@NonNull MeBean meBean) throws Exception {
                        if(meBean.isIsRedPoint()){
                            view.showReadFlag();
                        }else{
                            view.hideReadFlag();
                        }
                        // These assignments must come before showUserInfo, which reads Constant
                        // rather than the bean.
                        Constant.stage = meBean.getStageBean().getStage();
                        Constant.gradeName = meBean.getStageBean().getName();
                        Constant.className = meBean.getUserBean().getClassName();
                        Constant.classNo = meBean.getUserBean().getClassNo();
                        Constant.sex = meBean.getUserBean().getSex();
                        Constant.textBook = meBean.getStageBean().getTextbook();

                        Constant.school = meBean.getUserBean().getSchool();
                        Constant.first_name = meBean.getUserBean().getFirst_name();

                        view.showUserInfo();
                        // Stopped here and in the error handler, covering both outcomes of a
                        // refresh started by MeActivity.
                        view.showSwpie(false);
                    }
                }, new Consumer<Throwable>() {
                    // On failure the red dot is hidden and the spinner stops; the cached Constant
                    // values keep their previous contents.
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.hideReadFlag();
                        view.showSwpie(false);
                    }
                }));
    }
}
