package com.pribevan.subordinate;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.subordinate.activity.NewsSubordinateActivity;
import com.pribevan.subordinate.activity.SubordinateChangeActivity;
import com.pribevan.subordinate.request.SaveChooseSubordinateRequest;
import com.pribevan.xsb_news.NewsNet;
import com.pribevan.xsb_news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The branch (area) page: its 切换 opens the area picker, which lists the stand-in's areas; the area picked is the page's then. */
@RunWith(RobolectricTestRunner.class)
public class SubordinateJobTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void areaPageShowsTheAreaPicked() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.activityJump(from, R.string.NewsSubordinateActivity);
        ActivityController<NewsSubordinateActivity> page = Robolectric.buildActivity(NewsSubordinateActivity.class, Shadows.shadowOf(from).getNextStartedActivityForResult().intent).setup();
        try {
            View area = page.get().getSupportFragmentManager().getFragments().get(0).getView();
            NewsNet.idleUntil(() -> NewsNet.findText(area, "市区新增三条公交线路 下周一起试运行") != null);
            Thread.sleep(600);
            ((View) NewsNet.findText(area, "切换").getParent()).performClick(); // the title bar's item
            Intent pick = Shadows.shadowOf(page.get()).getNextStartedActivityForResult().intent;
            SubordinateChangeActivity picker = Robolectric.buildActivity(SubordinateChangeActivity.class, pick).setup().get();
            View areas = picker.getWindow().getDecorView();
            NewsNet.idleUntil(() -> NewsNet.findText(areas, "城西区") != null);
            NewsNet.findText(areas, "城东区").performClick();
            NewsNet.idleUntil(picker::isFinishing);
            Shadows.shadowOf(page.get()).receiveResult(pick, Shadows.shadowOf(picker).getResultCode(), null);
            TextView title = page.get().findViewById(R.id.tv_title_title);
            NewsNet.idleUntil(() -> "城东区".contentEquals(title.getText()));
            assertEquals("城东区", title.getText().toString());
        } finally {
            page.destroy();
            SaveChooseSubordinateRequest first = new SaveChooseSubordinateRequest(); // the stand-in keeps the reader's area
            first.area_id = "600";
            NewsNet.call(NewsApplication.getApiService().saveChooseSubordinate(first));
        }
    }
}
