package com.pribevan.mvp.presenter;

/**
 * Base of the presenters: holds its view in {@code v}, set when the view is built or attached,
 * and released on destroy.
 */
public class IBasePresenter<V> {
    public V v;

    public IBasePresenter() {
    }

    public IBasePresenter(V v) {
        this.v = v;
    }

    public void attachView(V v) {
        this.v = v;
    }

    public void onDestroy() {
        v = null;
    }
}
