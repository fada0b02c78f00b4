package com.calnovex.cms.welcome.presenter;

/**
 * A screen's logic: initialized() starts its first load.
 */
public interface Presenter {
    void initialized();
}
