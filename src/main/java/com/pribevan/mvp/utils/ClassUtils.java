/*
 * Creates a view's presenter by reflection. A public initPresenter on the view is tried first.
 * When that method is absent, fails or returns null, the class chain is searched for a generic
 * superclass whose type argument is an IBasePresenter subclass, and that class is instantiated.
 * Null comes back when neither way gives a presenter.
 */
package com.pribevan.mvp.utils;

import com.pribevan.mvp.presenter.IBasePresenter;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Makes a view's presenter: from the view's initPresenter() when it has one, else from the
 * presenter type argument of its class (e.g. BaseActivity&lt;MainActivityPresenter&gt;).
 */
public final class ClassUtils {
    private ClassUtils() {
    }

    public static Object getPresenter(Object view) {
        try {
            // Only public methods are found, inherited ones included; any failure other than a
            // missing method is printed, and the search below then runs.
            Method m = view.getClass().getMethod("initPresenter");
            if (m.getParameterTypes().length == 0 && m.getReturnType() != void.class) {
                Object p = m.invoke(view);
                if (p instanceof IBasePresenter) ((IBasePresenter) p).attachView(view);
                if (p != null) return p;
            }
        } catch (NoSuchMethodException ignored) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nearest class first: for MainActivity extends BaseActivity<MainActivityPresenter>, the
        // first pass finds MainActivityPresenter.
        for (Class<?> c = view.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (!(t instanceof ParameterizedType)) continue;
            for (Type a : ((ParameterizedType) t).getActualTypeArguments()) {
                if (a instanceof Class && IBasePresenter.class.isAssignableFrom((Class<?>) a)) {
                    try {
                        // a presenter made for its view (NewsFragmentPresenter(IBaseView)) gets it
                        for (java.lang.reflect.Constructor<?> k : ((Class<?>) a).getConstructors()) {
                            if (k.getParameterCount() == 1 && k.getParameterTypes()[0].isInstance(view)) return k.newInstance(view);
                        }
                        Object p = ((Class<?>) a).getDeclaredConstructor().newInstance();
                        ((IBasePresenter) p).attachView(view);
                        return p;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed construction ends the search here rather than trying higher
                        // classes.
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
