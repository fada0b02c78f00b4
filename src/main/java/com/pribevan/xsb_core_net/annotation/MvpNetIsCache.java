package com.pribevan.xsb_core_net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <pre>
 *     desc   : 用于标记mvp中的网络请求是否需要缓存
 * </pre>
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MvpNetIsCache {

    /**
     * Read through the cacheMode member below.
     */
    enum CacheMode{
        FIRST,
        AFTER,
        ONLY_TO_CACHE,
        ONLY_IF_SUCCESS,
        ONLY_IF_SUCCESS_WITH_TIME
    }

    /**
     * Kept at runtime for reflection. An unset mode means FIRST.
     */
    CacheMode cacheMode() default CacheMode.FIRST;


}
