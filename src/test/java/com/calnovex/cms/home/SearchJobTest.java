/*
 * Starts SearchNewsActivity, types 公交 into the keyword field, presses the search button, and reads
 * the results from the activity's mData. The first test needs a non-empty result whose first title
 * contains the keyword. The second presses search twice and requires the same count both times.
 */
package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.calnovex.cms.search.ui.SearchNewsActivity;
import com.grrb.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Article search: the keyword's matching articles from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest extends HomeJobs {

    @Test
    public void keywordFindsItsArticles() throws Exception {
        SearchNewsActivity screen = Robolectric.buildActivity(SearchNewsActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_search_keyword)).setText("公交");
        screen.findViewById(R.id.bt_search_searchbt).performClick();
        idle(2000);
        assertTrue(screen.mData.size() > 0);
        assertTrue(screen.mData.get(0).get("title").contains("公交"));
    }

    @Test
    public void searchingAgainShowsTheMatchesOnce() throws Exception {
        SearchNewsActivity screen = Robolectric.buildActivity(SearchNewsActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_search_keyword)).setText("公交");
        // Here the button is pressed through MemberJobs.tap rather than performClick.
        com.calnovex.cms.MemberJobs.tap(screen.findViewById(R.id.bt_search_searchbt));
        idle(2000);
        int found = screen.mData.size();
        assertTrue(found > 0);
        com.calnovex.cms.MemberJobs.tap(screen.findViewById(R.id.bt_search_searchbt));
        idle(2000);
        // Equal counts mean the second search replaced the earlier matches; appending would double
        // the count, for example from 3 to 6.
        assertEquals(found, screen.mData.size());
    }
}
