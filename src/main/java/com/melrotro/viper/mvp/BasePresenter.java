package com.melrotro.viper.mvp;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

/**
 * Holds the attached view weakly, so a presenter kept by a scope never keeps a finished screen
 * alive. Actions given to withView run only while a view is attached.
 */
public abstract class BasePresenter<V extends BaseView> {

    private WeakReference<V> viewReference;

    public void attachView(V view) {
        viewReference = new WeakReference<>(view);
    }

    /**
     * @param retainInstance true when the view goes away only for a configuration change
     */
    public void detachView(boolean retainInstance) {
        if (viewReference != null) {
            viewReference.clear();
            viewReference = null;
        }
    }

    /**
     * The attached view, or null when none is attached.
     */
    public V getView() {
        return viewReference == null ? null : viewReference.get();
    }

    public boolean isViewAttached() {
        return getView() != null;
    }

    protected void withView(Action1<V> action) {
        V view = getView();
        if (view != null) {
            action.call(view);
        }
    }
}
