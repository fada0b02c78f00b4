package com.pribevan.mvp.presenter;

import com.core.network.BaseTask;
import com.core.network.api.ApiCall;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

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

    /** Sends the request; its answer goes to the view's MvpNetResult methods of that request code. */
    public ApiCall getHttpData(BaseTask task, int netRequestCode) {
        return CreateTaskFactory.createTask(v, task, netRequestCode);
    }

    /** As getHttpData, with a value handed to the result methods after the answer. */
    public ApiCall getHttpData(BaseTask task, Object param, int netRequestCode) {
        return CreateTaskFactory.createTask(v, param, task, netRequestCode);
    }

    public void onDestroy() {
        v = null;
    }
}
