/*
 * Retrofit callback with an extra onStart hook to call before a request begins.
 */
package com.calnovex.cms.core.network.api;

import retrofit2.Callback;

public interface BaseCallBack<T> extends Callback {
    void onStart();

}
