/*
 * Tests NewsDetailActivity against server.StandInServer, mixing screen actions with direct calls
 * through NewsApplication.getApiService. Screens are built with Robolectric and polled with
 * NewsNet.idleUntil until their text or adapter data appears. findText and find walk the view tree
 * depth first. Like and favourite are set by tapping, read back over the API and then reset
 * through it. The signed-out reply test clears the session in finally, so no later test inherits
 * its login.
 */
package com.pribevan.xsb_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.activity.NewsDetailActivity;
import com.pribevan.xsb_news.request.GetNewsDetailRequest;
import com.pribevan.xsb_news.request.NewsDetailZanOrCollectionRequest;
import com.pribevan.xsb_news.bean.NewsDetailBean;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The article screen shows the stand-in's article (title, body); like and favourite reach the server and come back with the article.
 * An article opened with a reading task (readTime in its url) counts the time down and shows the task done.
 * Its comments switch to the hot order, most liked first, none left out; loading more comments repeats none.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailJobTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void showsTheArticleAndKeepsLikeAndFavourite() throws Exception {
        // Like and favourite need a session. Asserting the login here makes a failed sign-in fail
        // at this point rather than at the taps.
        NewsNet.signIn("13800000002", "abc123");
        assertTrue(XSBCoreApplication.getInstance().isLogin());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("id", "1");
        NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        View root = a.getWindow().getDecorView();
        NewsNet.idleUntil(() -> findText(root, "市区新增三条公交线路 下周一起试运行") != null);
        assertNotNull(findText(root, "市区新增三条公交线路 下周一起试运行"));
        // The body is loaded into a WebView. Its shadow records the last loadDataWithBaseURL call,
        // so the HTML passed in can be checked without rendering.
        WebView body = find(root, WebView.class);
        assertTrue(Shadows.shadowOf(body).getLastLoadDataWithBaseURL().data.contains("试运行期间乘客可通过热线反映站点设置意见"));

        a.findViewById(R.id.itl_bottom_zan).performClick();
        // Runs the main-thread work queued by the like tap before the favourite tap.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        a.findViewById(R.id.itl_collection).performClick();
        GetNewsDetailRequest request = new GetNewsDetailRequest("1");
        NewsDetailBean[] read = new NewsDetailBean[1];
        // Both taps finish asynchronously, so the detail is fetched up to 20 times until liked and
        // followed both read true. read holds the latest fetch.
        for (int i = 0; i < 20 && (read[0] == null || !read[0].liked || !read[0].followed); i++) {
            read[0] = NewsNet.call(NewsApplication.getApiService().getNewsDetail(request)).article;
        }
        assertTrue(read[0].liked);
        assertTrue(read[0].followed);

        // Both flags are unset over the API so the article starts plain for other tests. Only
        // followed is asserted afterwards.
        NewsNet.call(NewsApplication.getApiService().collectFavorite(new NewsDetailZanOrCollectionRequest("1", false)));
        NewsNet.call(NewsApplication.getApiService().likeFavorite(new NewsDetailZanOrCollectionRequest("1", false)));
        assertFalse(NewsNet.call(NewsApplication.getApiService().getNewsDetail(request)).article.followed);
    }

    @Test
    public void readingTaskCountsDown() throws Exception {
        // The article's own url is reused so JumpUtils.queryIntent resolves it to the detail
        // screen. The url already carries a query, hence the "&" before readTime=2, which asks for
        // a two-second reading task.
        String url = NewsNet.call(NewsApplication.getApiService().getNewsDetail(new GetNewsDetailRequest("1"))).article.url;
        Intent intent = JumpUtils.queryIntent(RuntimeEnvironment.getApplication(), url + "&readTime=2");
        NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        View root = a.getWindow().getDecorView();
        // The countdown first shows 00:02. Idling the looper for 3 s of virtual time then runs the
        // timer past zero, after which the done text must be shown.
        NewsNet.idleUntil(() -> findText(root, "00:02") != null);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertNotNull(findText(root, "任务已完成"));
    }

    @Test
    public void hotCommentsStartWithTheMostLiked() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("id", "1");
        NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // The XRecyclerView's inner adapter holds the comment beans, and its data list is read
        // directly to check order.
        com.pribevan.adapter.BaseRecyclerAdapter<?, ?> comments = (com.pribevan.adapter.BaseRecyclerAdapter<?, ?>)
                ((com.pribevan.view.xrecyclerview.XRecyclerView) a.findViewById(R.id.xrv_data)).getInnerAdapter();
        View root = a.getWindow().getDecorView();
        // Three comments are expected for article "1". Waiting for the hot label as well ensures
        // the sort switch has been drawn before it is searched for.
        NewsNet.idleUntil(() -> comments.getData().size() == 3 && findText(root, "热门") != null);
        View hot = findText(root, "热门");
        while (!hot.isClickable()) hot = (View) hot.getParent();
        hot.performClick();
        // After the switch, the first bean must be the most-liked comment and the count must still
        // be 3, showing the reorder dropped none.
        NewsNet.idleUntil(() -> "家门口终于通公交了，点赞！".equals(((NewsCommentBean) comments.getData().get(0)).content));
        assertEquals(3, comments.getData().size());
        assertEquals("家门口终于通公交了，点赞！", ((NewsCommentBean) comments.getData().get(0)).content);
    }

    @Test
    public void loadingMoreLatestCommentsRepeatsNone() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("id", "1");
        NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        com.pribevan.view.xrecyclerview.XRecyclerView list = a.findViewById(R.id.xrv_data);
        NewsNet.idleUntil(() -> list.getInnerAdapter().getItemCount() == 3);
        // loadMore is invoked through the listener directly, without scrolling. All 3 comments are
        // already loaded at this point.
        list.getxRecyclerViewListener().loadMore();
        // The wait ends early only if items were appended; otherwise it runs to its limit and the
        // count must still be 3.
        NewsNet.idleUntil(() -> list.getInnerAdapter().getItemCount() > 3);
        assertEquals(3, list.getInnerAdapter().getItemCount());
    }

    @Test
    public void replyPickedOnALongPressedCommentOpensAfterSignIn() throws Exception {
        // Starts signed out so the reply option has to pass through the login screen. finally
        // clears the session again whatever the outcome.
        XSBCoreApplication.getInstance().clearSessionId();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("id", "1");
            NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
            com.pribevan.adapter.BaseRecyclerAdapter<?, ?> comments = (com.pribevan.adapter.BaseRecyclerAdapter<?, ?>)
                    ((com.pribevan.view.xrecyclerview.XRecyclerView) a.findViewById(R.id.xrv_data)).getInnerAdapter();
            NewsNet.idleUntil(() -> comments.getData().size() == 3);
            NewsCommentBean comment = (NewsCommentBean) comments.getData().get(0);
            // a long press on the comment offers "回复"; signed out, it asks for the sign-in first
            a.onLongClick(null, comment, 0);
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            // The operation menu is a DialogFragment tagged NewsCommentOperateDialog, whose dialog
            // is an AlertDialog with a list.
            androidx.appcompat.app.AlertDialog menu = (androidx.appcompat.app.AlertDialog) ((androidx.fragment.app.DialogFragment)
                    a.getSupportFragmentManager().findFragmentByTag("NewsCommentOperateDialog")).getDialog();
            android.widget.ListView items = menu.getListView();
            int reply = 0;
            while (!"回复".equals(items.getAdapter().getItem(reply))) reply++;
            // performItemClick needs a row view; getView builds one so the list's click listener
            // runs as it would on a real tap.
            items.performItemClick(items.getAdapter().getView(reply, null, items), reply, reply);
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            // While signed out, picking reply must start the login screen rather than the reply
            // page.
            Intent login = Shadows.shadowOf(a).getNextStartedActivity();
            assertNotNull(login);
            NewsNet.signIn();
            // With a session now present, RESULT_OK for the login intent must make the activity go
            // on to start the reply page.
            Shadows.shadowOf(a).receiveResult(login, android.app.Activity.RESULT_OK, null);
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent replyPage = Shadows.shadowOf(a).getNextStartedActivity();
            assertNotNull(replyPage);
            // The reply page must receive the long-pressed comment as the parcelable
            // key_comment_bean, matched by id.
            assertEquals(comment.id, ((NewsCommentBean) replyPage.getParcelableExtra("key_comment_bean")).id);
        } finally {
            XSBCoreApplication.getInstance().clearSessionId();
        }
    }

    /**
     * Depth-first search for the first TextView whose text equals the argument exactly; returns
     * null if there is none.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * Depth-first search for the first view, starting with the root itself, that is an instance of
     * type; returns null if there is none.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T f = find(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }
}
