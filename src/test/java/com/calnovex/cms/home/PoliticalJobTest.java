/*
 * Opens the tab reached by openTab(4, "206") and checks that it is a visible HomePoliticalFragment
 * whose list holds three people.
 */
package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.calnovex.cms.home.ui.political.HomePoliticalFragment;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 政情: the column's people from the stand-in, under its top picture. */
@RunWith(RobolectricTestRunner.class)
public class PoliticalJobTest extends HomeJobs {

    @Test
    public void tabOpensItsPage() throws Exception {
        Fragment page = openTab(4, "206");
        assertTrue(page instanceof HomePoliticalFragment && page.isVisible());
        ListView people = page.getView().findViewById(R.id.lv_home_political_newlist);
        // Header and footer views are subtracted so only the people rows are counted.
        assertEquals(3, people.getAdapter().getCount() - people.getHeaderViewsCount() - people.getFooterViewsCount());
    }
}
