/*
 * Callbacks for the tab at a position being selected or selected again.
 */
package com.calnovex.cms.widget.tabSlideLayout;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
