package com.pribevan.xsb_service.widget;

import mandy.com.refreshlib.coreview.RefreshHeader;

/**
 * The pull-to-refresh header of the service page, from its layout.
 */
public class ServiceRefreshHeader extends RefreshHeader {
    public ServiceRefreshHeader(int layoutId, int style) {
        super(layoutId, style);
    }
}
