/*
 * Opens SearchArticleActivity, searches for the keyword "公交", and waits until the result list's
 * adapter holds at least one article, then saves a screenshot. A first column is set on
 * ReadApplication before the activity is built, and the server is started once for the class.
 */
package com.android.grrb.home.view;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.android.grrb.GrrbTests;
import com.android.grrb.R;
import com.android.grrb.ReadApplication;
import com.android.grrb.home.bean.ColumnsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchArticleActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        server.StandInServer.start();
    }

    @Test
    public void findsArticlesByKeyword() throws Exception {
        ColumnsBean first = new ColumnsBean();
        first.setColumnID(1);
        first.setColumnName("推荐");
        // The column is set before buildActivity so it is already in place when the activity is
        // created and the search runs.
        ReadApplication.getInstance().setFirstColumn(first);
        SearchArticleActivity search = Robolectric.buildActivity(SearchArticleActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("公交");
        search.findViewById(R.id.image_search).performClick();
        // The assertion message is the latest toast text, so a failed search reports whatever
        // error toast the app showed; String.valueOf turns a missing toast into "null".
        assertTrue(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), GrrbTests.idleUntil(() -> {
            RecyclerView list = search.findViewById(R.id.recycler);
            // The list and its adapter may not exist yet while the results load. The type check
            // comes before the cast so a different adapter makes the condition false instead of
            // throwing.
            return list != null && list.getAdapter() instanceof BaseQuickAdapter
                    && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty();
        }, 10000));
        GrrbTests.screenshot(search, "SearchArticleActivity");
    }
}
