package com.pribevan.xsb_core_net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a request's tag as the handler of that request's result: the request code,
 * success or failure, and whether it takes the cached copy.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MvpNetResult {
    int netRequestCode() default 0;

    boolean isSuccess() default true;

    boolean isFromCache() default false;
}
