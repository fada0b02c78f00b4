/*
 * The single test builds the home screen, waits two seconds and counts the drawer adapter's rows.
 * It finds the row labelled 搜索 by inflating every row through the adapter and reading its
 * left_item text, clicks that position and checks the class of the next started screen.
 */
package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.search.ui.SearchNewsActivity;
import com.grrb.news.R;

import org.robolectric.Robolectric;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home drawer: its menu (the entries marked for it in home_left_name); 搜索 opens the search. */
@RunWith(RobolectricTestRunner.class)
public class DrawerJobTest extends HomeJobs {

    @Test
    public void menuListsItsEntriesAndOpensSearch() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(2000);
        ListView menu = home.findViewById(R.id.list_left_drawer);
        assertEquals(9, menu.getAdapter().getCount());
        int search = -1;
        for (int i = 0; i < menu.getAdapter().getCount(); i++)
            if ("搜索".equals(((android.widget.TextView) menu.getAdapter().getView(i, null, menu).findViewById(R.id.left_item)).getText().toString())) search = i;
        // The row is clicked through the list's item-click path, the same way a tap on a menu
        // entry would be handled.
        menu.performItemClick(menu.getChildAt(search), search, search);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchNewsActivity.class.getName(), next.getComponent().getClassName());
    }
}
