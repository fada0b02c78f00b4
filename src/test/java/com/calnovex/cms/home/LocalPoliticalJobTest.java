/*
 * Opens the tab reached by openTab(4, "206"), taps 地方政情 and follows the screen it starts to
 * LocalPoliticalActivity. Its grid must hold two areas, and clicking the first must start
 * LocalPoliticalDetailActivity.
 */
package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.GridView;

import com.calnovex.cms.home.ui.political.LocalPoliticalActivity;
import com.calnovex.cms.home.ui.political.LocalPoliticalDetailActivity;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 地方政情: the political tab's area entry (its column's keyword) lists the areas from the stand-in; an area opens its own political page. */
@RunWith(RobolectricTestRunner.class)
public class LocalPoliticalJobTest extends HomeJobs {

    @Test
    public void areasAreListedAndOpen() throws Exception {
        Fragment political = openTab(4, "206");
        tap(political.getView(), "地方政情");
        LocalPoliticalActivity screen = follow(political.getActivity(), LocalPoliticalActivity.class);
        GridView areas = screen.findViewById(R.id.gv_home_local_political);
        assertEquals(2, areas.getAdapter().getCount());
        // performItemClick at position 0 fires the grid's item-click listener directly. The next
        // activity is then read from the shadow's queue without being launched, so only its class
        // name is compared.
        areas.performItemClick(areas.getChildAt(0), 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LocalPoliticalDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
