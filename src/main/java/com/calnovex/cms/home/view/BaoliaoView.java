/*
 * Callback receiving the result string of a Baoliao submission.
 */
package com.calnovex.cms.home.view;

import com.calnovex.cms.welcome.view.base.BaseView;

public interface BaoliaoView extends BaseView {
    void submitBaoliaoResilt(String result);
}
