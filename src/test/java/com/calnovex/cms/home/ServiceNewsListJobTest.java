/*
 * Builds the service news-list screen straight from an intent that carries one column, then, after
 * idling, counts the articles its list holds.
 */
package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.home.ui.service.HomeServiceNewsListActivity;
import com.grrb.news.R;

import org.robolectric.Robolectric;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A service entry without sub-columns: its articles from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServiceNewsListJobTest extends HomeJobs {

    @Test
    public void entrysArticlesAreListed() throws Exception {
        // The column rides in the intent as the "column" extra, so NewColumn has to be
        // Serializable or Parcelable for putExtra to take it; its ID 2051 matches the "thisAttID"
        // string extra.
        NewColumn entry = new NewColumn();
        entry.columnID = 2051;
        entry.columnName = "要闻";
        entry.columnStyle = "新闻";
        Intent intent = new Intent().setClassName("com.grrb.news", HomeServiceNewsListActivity.class.getName())
                .putExtra("thisAttID", "2051").putExtra("columnName", "要闻").putExtra("column", entry);
        HomeServiceNewsListActivity screen = Robolectric.buildActivity(HomeServiceNewsListActivity.class, intent).setup().get();
        idle(2500);
        ListView news = screen.findViewById(R.id.lv_home_service_newlist);
        // The cast shows the list wraps its adapter in a HeaderViewListAdapter, so the count is
        // read from the wrapped adapter and leaves header and footer rows out; column 2051 is
        // expected to give 10 articles.
        assertEquals(10, ((HeaderViewListAdapter) news.getAdapter()).getWrappedAdapter().getCount());
    }
}
