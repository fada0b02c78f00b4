/*
 * Tests the column search reached from the subscription hall. hallWithSearchTapped loads the hall
 * and taps its search box. Each test builds SearchColumnsActivity from the intent that tap
 * started, then searches with either the keyboard's search action or the search button. Results
 * sit in a ListView with header rows above the columns, so every row index is offset by
 * getHeaderViewsCount. A keyword that matches nothing must still hide the loading mask.
 */
package com.calnovex.cms.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.calnovex.cms.MemberJobs;
import com.calnovex.cms.subscription.bean.SearchBean;
import com.calnovex.cms.subscription.bean.SubscribeColumnsBean;
import com.calnovex.cms.subscription.searchcolumn.ui.SearchColumnsActivity;
import com.calnovex.cms.subscription.ui.AllColumnDetailsListActivity;
import com.calnovex.cms.subscription.ui.SubmitSubscribeColumnsActivity;
import com.grrb.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hall's column search: a keyword lists the columns whose name holds it (no keyword: all); a found column, the second here, opens its page. */
@RunWith(RobolectricTestRunner.class)
public class SearchColumnsJobTest {
    @BeforeClass
    public static void server() throws Exception {
        MemberJobs.startServer();
    }

    @Test
    public void aKeywordFindsAColumnThatOpens() throws Exception {
        SubmitSubscribeColumnsActivity hall = hallWithSearchTapped();
        Intent open = shadowOf(hall).getNextStartedActivity();
        assertEquals(SearchColumnsActivity.class.getName(), open.getComponent().getClassName());
        SearchColumnsActivity search = Robolectric.buildActivity(SearchColumnsActivity.class, open).setup().get();
        EditText keyword = search.findViewById(R.id.et_search_keyword);
        ListView found = search.findViewById(R.id.lv_search_searchresult);
        // The keyword is left empty, so the search lists every column; five is the count this test
        // expects.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(MemberJobs.idleUntil(() -> found.getAdapter().getCount() == found.getHeaderViewsCount() + 5, 6000));
        // Header count plus 1 selects the second column, which must carry id 12.
        int row = found.getHeaderViewsCount() + 1;
        // performItemClick needs a row view, so one is made from the adapter rather than taken
        // from the list's children.
        found.performItemClick(found.getAdapter().getView(row, null, found), row, 0);
        Intent column = shadowOf(search).getNextStartedActivity();
        assertEquals(AllColumnDetailsListActivity.class.getName(), column.getComponent().getClassName());
        assertEquals("12", column.getStringExtra("SubscribeColumnID"));
    }

    /** A second search, by the search button, lists its own column, and that row opens that column. */
    @Test
    public void aSecondSearchOpensItsOwnColumn() throws Exception {
        SearchColumnsActivity search = Robolectric.buildActivity(SearchColumnsActivity.class, shadowOf(hallWithSearchTapped()).getNextStartedActivity()).setup().get();
        EditText keyword = search.findViewById(R.id.et_search_keyword);
        ListView found = search.findViewById(R.id.lv_search_searchresult);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        int row = found.getHeaderViewsCount();
        assertTrue(MemberJobs.idleUntil(() -> found.getAdapter().getCount() == row + 5, 6000));
        // The third column of the full list supplies the keyword for the second search, so its
        // name and id are known before searching.
        SubscribeColumnsBean.ColumnsBeanX.ColumnsBean third = (SubscribeColumnsBean.ColumnsBeanX.ColumnsBean) found.getItemAtPosition(row + 2);
        keyword.setText(third.getColumnName());
        // the click binder takes one tap per frame; an earlier test's last tap may have left it shut, its reopening dropped with that test's looper
        java.lang.reflect.Field open = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        // The flag is static, hence set(null, true); setAccessible is needed because the field is
        // not reachable from here.
        open.setAccessible(true);
        open.set(null, true);
        MemberJobs.tap(search.findViewById(R.id.bt_search_searchbt));
        // Waiting until a SearchBean.ListBean sits at the first column row tells the second
        // search's results apart from the first search's ColumnsBean rows, which are still in the
        // list.
        assertTrue(MemberJobs.idleUntil(() -> found.getItemAtPosition(row) instanceof SearchBean.ListBean, 6000));
        assertEquals(third.getColumnName(), ((SearchBean.ListBean) found.getItemAtPosition(row)).getColumnName());
        found.performItemClick(found.getAdapter().getView(row, null, found), row, 0);
        Intent column = shadowOf(search).getNextStartedActivity();
        // The id is joined to an empty string because the extra is read back as a String.
        assertEquals("" + third.getColumnID(), column.getStringExtra("SubscribeColumnID"));
    }

    @Test
    public void aKeywordNoColumnHoldsEndsTheLoading() throws Exception {
        SubmitSubscribeColumnsActivity hall = hallWithSearchTapped();
        SearchColumnsActivity search = Robolectric.buildActivity(SearchColumnsActivity.class, shadowOf(hall).getNextStartedActivity()).setup().get();
        EditText keyword = search.findViewById(R.id.et_search_keyword);
        keyword.setText("无此栏目");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View mask = search.findViewById(R.id.ll_search_loading_mask);
        // With no match, the mask must still be set to GONE. Waiting on the mask rather than on
        // the row count checks that loading ends.
        assertTrue(MemberJobs.idleUntil(() -> mask.getVisibility() == View.GONE, 6000));
    }

    /** The hall, loaded, with its search box tapped. */
    private static SubmitSubscribeColumnsActivity hallWithSearchTapped() throws Exception {
        SubmitSubscribeColumnsActivity hall = Robolectric.buildActivity(SubmitSubscribeColumnsActivity.class).setup().get();
        // The list is looked up inside the wait because it may not exist until the columns have
        // come in. The wait ends once the list has at least one row.
        assertTrue(MemberJobs.idleUntil(() -> {
            ListView rows = hall.findViewById(R.id.listview_perepaper);
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getCount() > 0;
        }, 10000));
        // This method only taps; the caller takes the started search intent from the hall's
        // shadow.
        MemberJobs.tap(hall.findViewById(R.id.search_activity_subscribe_column));
        return hall;
    }
}
