/*
 * Callbacks passing token strings to a view for login or initialization.
 */
package com.calnovex.cms.home.view;

public interface YouZanView {
    void loginView(String tokens);
    void initTokenView(String tokens);
}
