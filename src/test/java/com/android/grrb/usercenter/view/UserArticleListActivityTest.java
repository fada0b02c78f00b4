/*
 * Robolectric tests for the user centre's reading history and push record lists. The test server
 * is started once per class, and each test first gives the application an empty first column. The
 * history test logs a user in and records one read through the readArticle API. It waits for that
 * call's success callback, then opens HistoryActivity and waits until its recycler shows a row.
 * The push test uses no login, waits for more than one row and takes a screenshot.
 */
package com.android.grrb.usercenter.view;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.android.grrb.GrrbTests;
import com.android.grrb.R;
import com.android.grrb.ReadApplication;
import com.android.grrb.base.BaseBean;
import com.android.grrb.home.bean.ColumnsBean;
import com.android.grrb.network.HttpService;
import com.android.grrb.user.UserTests;
import com.android.grrb.welcome.callback.RequestCallback;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Reading history and push records.
 */
@RunWith(RobolectricTestRunner.class)
public class UserArticleListActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        server.StandInServer.start();
    }

    /**
     * The home page sets the first column before any list shows (NewsAdapter reads it).
     */
    @Before
    public void home() {
        ReadApplication.getInstance().setFirstColumn(new ColumnsBean());
    }

    @Test
    public void historyListsWhatTheUserRead() throws Exception {
        UserTests.loginAs(2, "读者乙", "13800000002");
        // A captured local must be effectively final, so a one-element array carries the flag from
        // the callback to the wait below.
        boolean[] done = new boolean[1];
        // The read is sent and confirmed before HistoryActivity is built, so the history's first
        // load can already include it.
        HttpService.request(HttpService.getInstance().getApi().readArticle(12, 2, "", 0), new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                done[0] = true;
            }

            // A failure leaves the flag false, so the wait below runs its 10 seconds and the test
            // fails there.
            @Override
            public void onFail(String errorMsg) {
            }
        });
        assertTrue(GrrbTests.idleUntil(() -> done[0], 10000));
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        assertTrue(GrrbTests.idleUntil(() -> UserTests.itemCount(list) >= 1, 10000));
    }

    @Test
    public void pushRecordsListWithoutLogin() throws Exception {
        PushArticlesActivity activity = Robolectric.buildActivity(PushArticlesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // The check is more than one row, not at least one, even though no user is logged in.
        assertTrue(GrrbTests.idleUntil(() -> UserTests.itemCount(list) > 1, 10000));
        GrrbTests.screenshot(activity, "PushArticlesActivity");
    }
}
