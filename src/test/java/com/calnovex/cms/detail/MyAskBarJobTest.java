/*
 * Walks 我的 → 我的互动 → 我的问吧 one screen at a time. Each screen is built from the intent its parent
 * started, so every hop tests the row's navigation instead of launching the target directly.
 */
package com.calnovex.cms.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.calnovex.cms.askbarPlus.ui.MyAskBarPlusActivity;
import com.calnovex.cms.home.HomeJobs;
import com.calnovex.cms.home.ui.MyInteractionActivity;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 我的 → 我的互动 → 我的问吧: the signed-in reader's questions under its title, and the tab of followed bars. */
@RunWith(RobolectricTestRunner.class)
public class MyAskBarJobTest extends HomeJobs {

    @Test
    public void myQuestionsAreListedUnderTheirTabs() throws Exception {
        Jobs.signIn();
        Fragment mine = openTab(8, "4");
        tapRow(mine.getView(), "我的互动");
        MyInteractionActivity interaction = Robolectric.buildActivity(MyInteractionActivity.class, Jobs.started(mine.getActivity())).setup().get();
        // idle(1000) gives MyInteractionActivity's list time to fill before its 我的问吧 row is
        // tapped.
        idle(1000);
        tapRow(interaction.getWindow().getDecorView(), "我的问吧");
        MyAskBarPlusActivity mine2 = Robolectric.buildActivity(MyAskBarPlusActivity.class, Jobs.started(interaction)).setup().get();
        View page = mine2.getWindow().getDecorView();
        // Waits for the reader's question from the server. After that, both tab labels and the
        // question must be visible together.
        Jobs.until(() -> Jobs.texts(page).contains("请问权益保障有哪些新举措？"));
        assertEquals("我的问吧", ((TextView) mine2.findViewById(R.id.tv_home_title)).getText().toString());
        String shown = Jobs.texts(page);
        // The page's joined texts serve as the failure message, so a failure shows everything that
        // was visible.
        assertTrue(shown, shown.contains("我的提问") && shown.contains("我的关注") && shown.contains("请问权益保障有哪些新举措？"));
    }
}
