/*
 * The constructor does all the work: it sets MineInfoActivity's layout first, so that findViewById
 * can then find titleView to pass to setTitleView.
 */
package com.pribevan.xsb_mine.activity;

import android.view.View;

import com.pribevan.xsb_mine.R;

/**
 * Layout builder of MineInfoActivity: xsb_mine_activity_mine_info.
 */
public class MineInfoActivity_LayoutAnn {
    public View view;

    public MineInfoActivity_LayoutAnn(MineInfoActivity object) {
        object.setContentView(R.layout.xsb_mine_activity_mine_info);
        object.setTitleView(object.findViewById(R.id.titleView));
    }

    public View getView() {
        return view;
    }
}
