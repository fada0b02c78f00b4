package com.pribevan.xsb_splash.i;

/**
 * Steps of a value animation: each value, the end and the start.
 */
public interface ValueAnimCallback<T> {
    void onUpdate(T value);

    void onEnd();

    void onStart();
}
