/*
 * Builds NewsListActivity directly from an Intent carrying a Column and checks the list fragment.
 * The first test copies the first 20 rows and scrolls to the end. It then requires 40 rows, where
 * the added 20 share no fileID with the first page and the first 20 stay unchanged. The second
 * test sets a device id and checks that the list cache holds an entry for the URL that ApiNewsList
 * builds with that id.
 */
package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.bean.Column;
import com.calnovex.cms.home.model.ApiNewsList;
import com.calnovex.cms.home.model.NewsListService;
import com.calnovex.cms.home.ui.NewsListActivity;
import com.calnovex.cms.home.ui.newsFragments.NewsColumnListFragment;
import com.calnovex.cms.widget.ListViewOfNews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** A column's article list: the first page from the stand-in, then scrolling to its end adds the next page. */
@RunWith(RobolectricTestRunner.class)
public class NewsListPagingJobTest extends HomeJobs {

    @Test
    public void secondPageDiffersFromTheFirst() throws Exception {
        Column column = new Column();
        column.setColumnId(10);
        column.setColumnName("推荐");
        column.setColumnStyle("新闻");
        Intent intent = new Intent().putExtra("column", column);
        NewsListActivity screen = Robolectric.buildActivity(NewsListActivity.class,
                intent.setClassName("com.grrb.news", NewsListActivity.class.getName())).setup().get();
        idle(2500);
        NewsColumnListFragment list = (NewsColumnListFragment) screen.getSupportFragmentManager().getFragments().get(0);
        // A copy is taken because dataLists is the fragment's live list; without the copy, first
        // would also hold 40 rows after paging.
        List<HashMap<String, String>> first = new ArrayList<>(list.dataLists);
        assertEquals(20, first.size());

        ListViewOfNews rows = list.listViewOfNews;
        // The scroll targets the last index, rows.getCount() - 1, so the reader reaches the end of
        // the list.
        rows.smoothScrollToPosition(rows.getCount() - 1);   // the reader flings the list to its end
        idle(2500);
        assertEquals(40, list.dataLists.size());
        Set<String> firstIds = new HashSet<>();
        for (HashMap<String, String> row : first) firstIds.add(row.get("fileID"));
        // Rows 20 to 39 are the added page. Each of their fileIDs must be new, so a repeated first
        // page fails even though the count reaches 40.
        for (HashMap<String, String> row : list.dataLists.subList(20, 40)) assertTrue(!firstIds.contains(row.get("fileID")));
        // The first page must stay in place and in the same order ahead of the added rows.
        assertEquals(first, list.dataLists.subList(0, 20));
    }

    /** A recommend column asks for its articles with the device's id. */
    @Test
    public void recommendColumnSendsTheDeviceId() throws Exception {
        ReaderApplication.getInstace().deviceId = "dev-1";
        Column column = new Column();
        column.setColumnId(10);
        column.setColumnName("推荐");
        // This test differs from the first in the style 推荐 and in the device id set above.
        column.setColumnStyle("推荐");
        Intent intent = new Intent().putExtra("column", column);
        Robolectric.buildActivity(NewsListActivity.class,
                intent.setClassName("com.grrb.news", NewsListActivity.class.getName())).setup();
        idle(2500);
        // The cache key is news_list_ followed by this URL. If the list was requested with another
        // device id, nothing is stored under this key and the assertion fails.
        String asked = ApiNewsList.getNewsListUrl(10, 0, true, "dev-1", "", 0);
        assertNotNull("no list was answered for " + asked, NewsListService.getInstance().mCache.getAsString("news_list_" + asked));
    }
}
