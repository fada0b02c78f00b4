package com.calnovex.cms.home;

import static org.junit.Assert.assertTrue;

import com.calnovex.cms.activity.FirstQuickCustomizeActivity;
import com.calnovex.cms.home.ui.HomeActivity;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first-run column picker (registered, started by name: nothing in the tree starts it) lists the served columns; 确定 goes home. */
@RunWith(RobolectricTestRunner.class)
public class FirstCustomizeJobTest extends HomeJobs {

    @Test
    public void pickerListsTheColumnsAndGoesHome() throws Exception {
        FirstQuickCustomizeActivity picker = Robolectric.buildActivity(FirstQuickCustomizeActivity.class).setup().get();
        until(() -> shows(picker.getWindow().getDecorView(), "城市更新"));
        assertTrue(shows(picker.getWindow().getDecorView(), "首页") && shows(picker.getWindow().getDecorView(), "城市更新"));
        picker.findViewById(R.id.btn_confirm_fqca).performClick();
        follow(picker, HomeActivity.class);
    }
}
