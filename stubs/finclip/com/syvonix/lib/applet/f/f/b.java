// Stand-in for the mini-program SDK's (name-obfuscated, relocated) Retrofit call: a(callback) is enqueue.
package com.syvonix.lib.applet.f.f;

public interface b<T> {
    void enqueue(d<T> callback);

    default void a(d<T> callback) {
        enqueue(callback);
    }

    void cancel();
}
