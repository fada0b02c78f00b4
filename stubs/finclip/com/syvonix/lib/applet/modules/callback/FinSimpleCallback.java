// Stand-in for the mini-program SDK's FinCallback with optional error and progress handlers.
package com.syvonix.lib.applet.modules.callback;

import com.syvonix.lib.applet.interfaces.FinCallback;

public abstract class FinSimpleCallback<T> implements FinCallback<T> {
    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onError(int code, String error) {
    }

    @Override
    public void onProgress(int progress, String info) {
    }
}
