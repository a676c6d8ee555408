/*
 * Loads the current user's items in the background and tells the view which of the list, empty
 * layout and spinner to show.
 */
package com.misalia.math.vacancy;

import android.app.Activity;

import com.misalia.math.base.BasePresenter;
import com.misalia.math.framework.Constant;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class VacancyPresenter extends BasePresenter<VacancyView> {
    private Activity mActivity;
    private VacancyProxy vacancyProxy;

    public VacancyPresenter(Activity activity, VacancyProxy vacancyProxy) {
        mActivity = activity;
        this.vacancyProxy = vacancyProxy;
    }

    public void initialize() {
        view.showSwpie(true);
        view.hideList();
        view.hideEmptyLayout();
        // The request runs on an io thread and its result is delivered on the main thread, so
        // every view call happens on the UI thread. The subscription is handed to addDisposable.
        addDisposable(vacancyProxy.loadVacancys(Constant.user_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<VacancyBean>() {
            @Override
            public void accept(@NonNull VacancyBean vacancyBean) throws Exception {
                // A null or empty list is treated like an error, so the user sees the empty layout
                // instead of a blank list.
                if (vacancyBean.getList() == null || vacancyBean.getList().isEmpty()) {
                    throwableView();
                } else {
                    view.showList();
                    view.showSwpie(false);
                    view.showVacancys(vacancyBean.getList());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                throwableView();
            }
        }));
    }

    private void throwableView() {
        view.showSwpie(false);
        view.showEmptyLayout();
        view.hideList();
    }

}
