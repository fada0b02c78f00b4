/*
 * Exercises the local-number screens. The search test types a keyword, waits for a suggestion and
 * then for the search result. The directory test taps the follow icon on a row and polls the
 * server until the first number in the first classification is followed. The page test opens a
 * number's detail from the directory and waits for one of its articles. The followers test follows
 * number 1 through the API and opens its follower list. Tests that sign in or follow undo both in
 * finally, unfollowing number 1 and clearing the session.
 */
package com.pribevan.xsb_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.pribevan.application.NewsApplication;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.activity.NewsLocalNumberDetailActivity;
import com.pribevan.xsb_news.activity.NewsLocalNumberDetailAttentionListActivity;
import com.pribevan.xsb_news.activity.NewsLocalNumberListActivity;
import com.pribevan.xsb_news.activity.NewsLocalNumberSearchActivity;
import com.pribevan.xsb_news.presenter.NewsSearchPresenter;
import com.pribevan.xsb_news_common.bean.NewsLocalNumberBean;
import com.pribevan.xsb_news_common.request.AttentionLocalNumberRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

/**
 * The local-number search, following from the directory, a local number's page with its
 * articles, and its followers.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsLocalNumberJobTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }


    /**
     * Reads a fresh server list and returns the attention flag of the first local number in the
     * first classification. The directory test treats that entry as the row it tapped.
     */
    private static boolean followsCityWatch() throws InterruptedException {
        return NewsNet.call(NewsApplication.getApiService().getLocalNumberList()).local_number_classfications.get(0).place_number_child_dto.get(0).attention;
    }

    @Test
    public void searchShowsTheKeywordsArticles() throws Exception {
        Activity a = Robolectric.buildActivity(NewsLocalNumberSearchActivity.class).setup().get();
        EditText box = a.findViewById(R.id.rev_search);
        // as a person goes: the opening animation ends, the typed word's suggestions come, then the search
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        box.setText("挂号");
        String title = "医院挂号服务入口";
        // Suggestions appear in xrv_keyWordSearch while typing. The search action is sent only
        // once they show.
        NewsNet.idleUntil(() -> NewsNet.findText(a.findViewById(R.id.xrv_keyWordSearch), title) != null);
        // Calls the editor action directly with IME_ACTION_SEARCH, as pressing search on the
        // keyboard would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View results = a.findViewById(R.id.ll_result);
        NewsNet.idleUntil(() -> NewsNet.findText(results, title) != null);
        assertNotNull(NewsNet.findText(results, title));
        // isShown also requires every ancestor to be visible, so this fails if the result area
        // stays hidden.
        assertTrue(results.isShown());
        // Clears the saved search history, so the keyword searched here is not left behind.
        new NewsSearchPresenter().clearHistory();
    }

    @Test
    public void directoryFollowsTheTappedLocalNumber() throws Exception {
        NewsNet.signIn();
        try {
            Activity a = Robolectric.buildActivity(NewsLocalNumberListActivity.class).setup().get();
            View root = a.getWindow().getDecorView();
            NewsNet.idleUntil(() -> NewsNet.findText(root, "城市观察") != null);
            View item = NewsNet.findText(root, "城市观察");
            while (item.findViewById(R.id.img_attention) == null) item = (View) item.getParent();
            item.findViewById(R.id.img_attention).performClick();
            // followsCityWatch throws the checked InterruptedException, which the lambda cannot
            // throw, so it is wrapped in an unchecked exception.
            NewsNet.idleUntil(() -> {
                try {
                    return followsCityWatch();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            });
            assertTrue(followsCityWatch());
        } finally {
            // Unfollows number "1" even when the test fails, matching the id expected behind the
            // tapped row.
            NewsNet.call(NewsApplication.getApiService().attendLocalNumber(new AttentionLocalNumberRequest("1", false)));
            XSBCoreApplication.getInstance().clearSessionId();
        }
    }

    @Test
    public void localNumberPageListsItsArticles() throws Exception {
        Activity list = Robolectric.buildActivity(NewsLocalNumberListActivity.class).setup().get();
        View listRoot = list.getWindow().getDecorView();
        NewsNet.idleUntil(() -> NewsNet.findText(listRoot, "城市观察") != null);
        View item = NewsNet.findText(listRoot, "城市观察");
        while (!item.isClickable()) item = (View) item.getParent();
        item.performClick();
        // The started intent is only recorded by the shadow, so the test builds the detail
        // activity from it by hand.
        Intent intent = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(NewsLocalNumberDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(NewsLocalNumberDetailActivity.class, intent).setup().get();
        View root = a.getWindow().getDecorView();
        NewsNet.idleUntil(() -> NewsNet.findText(root, "市区新增三条公交线路 下周一起试运行") != null);
        assertNotNull(NewsNet.findText(root, "市区新增三条公交线路 下周一起试运行"));
    }

    @Test
    public void followersListShowsTheReader() throws Exception {
        NewsNet.signIn();
        try {
            // The follow goes straight through the API, so the follower list depends only on the
            // server, not on the directory screen.
            NewsNet.call(NewsApplication.getApiService().attendLocalNumber(new AttentionLocalNumberRequest("1", true)));
            NewsLocalNumberBean bean = new NewsLocalNumberBean();
            // Only the id is filled in. The list activity receives this bean under
            // NewsLocalNumberDetailActivityKey.
            bean.id = "1";
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsLocalNumberDetailAttentionListActivity.class)
                    .putExtra("NewsLocalNumberDetailActivityKey", bean);
            Activity a = Robolectric.buildActivity(NewsLocalNumberDetailAttentionListActivity.class, intent).setup().get();
            View root = a.getWindow().getDecorView();
            // Waits for the follower named 读者甲 to appear in the list.
            NewsNet.idleUntil(() -> NewsNet.findText(root, "读者甲") != null);
            assertNotNull(NewsNet.findText(root, "读者甲"));
        } finally {
            NewsNet.call(NewsApplication.getApiService().attendLocalNumber(new AttentionLocalNumberRequest("1", false)));
            XSBCoreApplication.getInstance().clearSessionId();
        }
    }
}
