package com.pribevan.xsb_splash.i;

/**
 * Steps of a value animation: a with each value, b at the end, c at the start.
 */
public interface ValueAnimCallback<T> {
    void a(T value);

    void b();

    void c();
}
