/*
 * Collects article 40 from NewsDetailWebActivity as a signed-in reader, then shows MineFragment,
 * switches to its activity tab and checks that the entry is listed. From the title it climbs to
 * the RecyclerView row and clears any earlier recorded starts. A tap on the row must open
 * NewsDetailWebActivity with id 40 in its data URI. A long press and the confirm button in the
 * dialog must then remove the entry from the list.
 */
package com.pribevan.xsb_mine;

import static com.pribevan.xsb_mine.MineScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.xsb_mine.fragment.MineFragment;
import com.pribevan.xsb_news.activity.NewsDetailWebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The mine tab's 活动: a sign-up page the reader collected is listed there; a tap opens it, a long press removes it. */
@RunWith(RobolectricTestRunner.class)
public class MineActivityTabTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void aCollectedActivityIsListedAndRemoved() throws Exception {
        MineScreens.logIn("13800000002", "abc123");
        Intent article = new Intent(RuntimeEnvironment.getApplication(), NewsDetailWebActivity.class).putExtra("id", "40");
        NewsDetailWebActivity page = Robolectric.buildActivity(NewsDetailWebActivity.class, article).setup().visible().get();
        ImgTextLayout collect = page.findViewById(com.pribevan.xsb_news.R.id.itl_collection);
        // Waits until the button shows its not-collected label, so the click below adds the
        // article to the collection.
        MineScreens.waitFor(() -> "收藏".contentEquals(collect.getRtv_text().getText()));
        Thread.sleep(600);
        collect.performClick();
        // isChoose turning true shows the collect went through before the mine tab is opened.
        MineScreens.waitFor(collect::isChoose);

        View root = MineScreens.show(new MineFragment());
        Thread.sleep(600);
        root.findViewById(R.id.tab_activity).performClick();
        MineScreens.waitFor(() -> withText(root, "职业技能培训课程报名") != null);
        View title = withText(root, "职业技能培训课程报名");
        assertNotNull(title);

        View row = title;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        ShadowActivity host = Shadows.shadowOf((Activity) row.getContext());
        while (host.getNextStartedActivity() != null) host.getNextStartedActivity();
        Thread.sleep(600);
        row.performClick();
        Intent opened = host.getNextStartedActivity();
        assertEquals(NewsDetailWebActivity.class.getName(), opened.getComponent().getClassName());
        // The id travels in the data URI's query, not as an extra.
        assertEquals("40", opened.getData().getQueryParameter("id"));

        row.performLongClick();
        // The long press asks for confirmation first; tv_confirm in the latest dialog confirms the
        // removal.
        ShadowDialog.getLatestDialog().findViewById(com.grrb.news.R.id.tv_confirm).performClick();
        MineScreens.waitFor(() -> withText(root, "职业技能培训课程报名") == null);
        assertNull(withText(root, "职业技能培训课程报名"));
    }
}
