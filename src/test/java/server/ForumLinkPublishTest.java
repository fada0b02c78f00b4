/*
 * Follows a link post from the news share path to the saved post and back into the detail page. It
 * installs a signed-in session once the start-up one is settled, opens the link editor with a
 * three-string FromNews_Key array, supplies the circle picker's result directly, types a title and
 * publishes, then finds the saved post in the server's posts map by that title. until is the
 * polling helper that ForumImageTextPublishTest also uses.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Session;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.activities.ForumDetailActivity;
import com.tormenix.xsb_richEditText.activities.ForumPublishCompleteActivity;
import com.tormenix.xsb_richEditText.activities.PublishForumLinkActivity;
import com.tormenix.xsb_richEditText.activities.SelectCirclesActivity;
import com.tormenix.xsb_richEditText.models.ForumSubjectData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * "Publish to forum" from a news item: route post_link_forum with FromNews_Key (as the news share sheet sends it)
 * opens the link editor prefilled; with a circle chosen and a title typed, publishing saves the link post
 * (bbs/api/post/save) and opens the completion screen; the saved post opens in the post detail. (In package server to read
 * the saved post.)
 */
@RunWith(RobolectricTestRunner.class)
public class ForumLinkPublishTest {
    @BeforeClass
    public static void serve() {
        System.setProperty("java.vm.name", "Dalvik");
        StandInServer.start();
    }

    static void until(BooleanSupplier condition) throws InterruptedException {
        // At most 150 rounds of 100 ms looper time and a 30 ms sleep, about 4.5 s; with a
        // condition that never holds it runs them all, and the last idle flushes whatever is still
        // queued.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newsLinkIsPrefilledAndPublished() throws Exception {
        until(() -> XSBCoreApplication.getInstance().getSessionIdApiCallTask == null); // the app's start-up session first: it would replace this one
        Session session = new Session();
        session.id = "forum-test";
        session.anonymous = false;
        XSBCoreApplication.getInstance().setSessionId(session);
        Activity news = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        // The array holds a cover image URL, the news title and the news link, in that order; the
        // title and link come back below as linkTitle and content.
        bundle.putStringArray("FromNews_Key", new String[]{"https://img.xsb.example/cover.png", "城市新变化", "http://web.xsb.example/news.html?id=41"});
        JumpUtils.activityJump(news, R.string.are_router_post_link_forum, bundle);
        Intent open = shadowOf(news).getNextStartedActivity();
        assertEquals(PublishForumLinkActivity.class.getName(), open.getComponent().getClassName());

        PublishForumLinkActivity editor = Robolectric.buildActivity(PublishForumLinkActivity.class, open).setup().get();
        // Runs the full 150 rounds so the editor's prefill settles.
        until(() -> false);
        assertEquals("城市新变化", ((TextView) editor.findViewById(R.id.tvUrlOriginTitle)).getText().toString());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.llInputTitle).getVisibility());
        // With a link already given, the title input shows and the URL input stays hidden.
        assertEquals(View.GONE, editor.findViewById(R.id.clInputUrl).getVisibility());

        // the circle comes back from the circle picker (route select_topic)
        editor.findViewById(R.id.llSelectCircles).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(SelectCirclesActivity.class.getName(), pick.getComponent().getClassName());
        ForumSubjectData circle = new com.google.gson.Gson().fromJson("{\"id\":\"11\",\"title\":\"城市随手拍\",\"categoryId\":\"1\"}", ForumSubjectData.class);
        // Hands back a circle with id 11, which the saved post carries as subjectId.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("intent_select_subject", circle));

        ((TextView) editor.findViewById(R.id.etContent)).setText("这篇值得一看");
        // The text typed into etContent is saved as the post's title, which is how the loop below
        // finds the post.
        editor.findViewById(R.id.tvPublish).performClick();
        until(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent done = shadowOf(editor).getNextStartedActivity();
        assertNotNull("no completion screen", done);
        assertEquals(ForumPublishCompleteActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(editor.isFinishing());

        Map<String, Object> saved = null;
        for (Map<String, Object> p : XsbForumRoutes.last.posts.values()) if ("这篇值得一看".equals(p.get("title"))) saved = p;
        assertNotNull("post not saved", saved);
        // postType 2 is what the server records for this link post, with the news link as content.
        assertEquals(2, saved.get("postType"));
        assertEquals("http://web.xsb.example/news.html?id=41", saved.get("content"));
        assertEquals("城市新变化", saved.get("linkTitle"));
        assertEquals("11", saved.get("subjectId"));

        // the saved post opens in the post detail from its url
        JumpUtils.activityJump(news, (String) saved.get("url"));
        // The saved post's url field is routed through JumpUtils like any link, and the page it
        // starts is built and loaded.
        ForumDetailActivity detail = Robolectric.buildActivity(ForumDetailActivity.class, shadowOf(news).getNextStartedActivity()).setup().get();
        until(() -> detail.findViewById(R.id.tvUrlOriginTitle) != null);
        assertEquals("城市新变化", ((TextView) detail.findViewById(R.id.tvUrlOriginTitle)).getText().toString());
        assertEquals("这篇值得一看", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        // Taken out of the shared map so later tests looking through posts cannot match it.
        XsbForumRoutes.last.posts.remove(saved.get("id"));
    }
}
