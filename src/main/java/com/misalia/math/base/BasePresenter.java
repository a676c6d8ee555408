package com.misalia.math.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the screen it drives and the requests it started; detaching disposes what is still
 * running, so no late result reaches a destroyed screen.
 */
public abstract class BasePresenter<V extends BaseView> {

    protected V view;

    private CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        disposables.clear();
        view = null;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
