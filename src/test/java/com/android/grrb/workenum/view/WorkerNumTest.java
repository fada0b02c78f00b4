/*
 * Robolectric tests of the workers' number category screen and of praising a media article. The
 * first test waits for a two-entry catalog menu and two media rows. It taps the second entry and
 * expects the list to narrow to one row naming that medium. The second logs a user in and opens
 * article 3 through the news_data extra. It reads the praise count once shown, taps praise and
 * expects exactly one more.
 */
package com.android.grrb.workenum.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.grrb.ReadApplication;
import com.android.grrb.GrrbTests;
import com.android.grrb.R;
import com.android.grrb.user.UserTests;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkerNumTest {
    @BeforeClass
    public static void server() throws Exception {
        server.StandInServer.start();
    }

    @Test
    public void categoryListsTheSelectedCatalogsMedia() throws Exception {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        LinearLayout menu = activity.findViewById(R.id.linear);
        // The menu and the list fill asynchronously, so both counts are polled together.
        assertTrue(GrrbTests.idleUntil(() -> menu.getChildCount() == 2 && UserTests.itemCount(list) == 2, 10000));
        menu.getChildAt(1).performClick();
        assertTrue(GrrbTests.idleUntil(() -> UserTests.itemCount(list) == 1, 10000));
        assertNotNull(UserTests.findText(list, "一线视界"));
    }

    @Test
    public void mediaArticlePraiseCountsUp() throws Exception {
        UserTests.loginAs(2, "读者乙", "13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkerNumNewsDetailsActivity.class).putExtra("news_data", 3);
        WorkerNumNewsDetailsActivity activity = Robolectric.buildActivity(WorkerNumNewsDetailsActivity.class, intent).setup().get();
        TextView praise = activity.findViewById(R.id.tv_detail_praise_num);
        assertTrue(GrrbTests.idleUntil(() -> praise.getText().length() > 0, 10000));
        int before = Integer.parseInt(praise.getText().toString());
        activity.findViewById(R.id.linear_great).performClick();
        // Waiting for any change first, then checking the value, separates a slow reply from a
        // wrong step: a count of 5 must become exactly 6.
        assertTrue(GrrbTests.idleUntil(() -> !String.valueOf(before).contentEquals(praise.getText()), 10000));
        assertEquals(before + 1, Integer.parseInt(praise.getText().toString()));
    }
}
