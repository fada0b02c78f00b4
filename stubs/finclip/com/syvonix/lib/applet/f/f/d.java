// Stand-in for the mini-program SDK's (name-obfuscated, relocated) Retrofit callback.
package com.syvonix.lib.applet.f.f;

public interface d<T> {
    void onResponse(b<T> call, l<T> response);

    void onFailure(b<T> call, Throwable t);
}
