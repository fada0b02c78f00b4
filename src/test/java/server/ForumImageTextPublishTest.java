/*
 * Opens the image-text editor through its route after installing a signed-in session, fills in a
 * circle, a place and text the way a user would, publishes, and then looks through the server's
 * posts map for the saved post to check its fields. tap spaces clicks past the editor's double-tap
 * window, and polling borrows ForumLinkPublishTest.until. Each test removes the post it found from
 * the shared map right after finding it, so other tests and classes do not see it.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Session;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.AREditText;
import com.tormenix.xsb_richEditText.activities.ForumPublishCompleteActivity;
import com.tormenix.xsb_richEditText.activities.PublishForumNewImageTextActivity;
import com.tormenix.xsb_richEditText.activities.SelectLocationActivity;
import com.tormenix.xsb_richEditText.models.ForumSubjectData;
import com.tormenix.xsb_richEditText.strategies.styles.toolbar.ARE_ToolbarDefault;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_AlignmentCenter;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_Bold;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.IARE_ToolItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The image-text editor (route post_NewImageText_forum): a centred bold paragraph typed with the tool bar, a circle
 * and a place picked, publishing saves the post (bbs/api/post/save) with the paragraph as HTML and the place, and
 * opens the completion screen; a recommended topic tapped (topic/recommend/list) is published with the post. (In
 * package server to read the saved post.)
 */
@RunWith(RobolectricTestRunner.class)
public class ForumImageTextPublishTest {
    @BeforeClass
    public static void serve() {
        // As in the other forum test classes, set before the server starts.
        System.setProperty("java.vm.name", "Dalvik");
        StandInServer.start();
    }

    /** The editor takes a second tap within 500 ms (wall clock) as a double tap. */
    private static void tap(android.view.View v) throws InterruptedException {
        // 600 ms leaves a 100 ms margin over that window.
        Thread.sleep(600);
        v.performClick();
    }

    @Test
    public void styledParagraphIsPublished() throws Exception {
        ForumLinkPublishTest.until(() -> XSBCoreApplication.getInstance().getSessionIdApiCallTask == null); // the app's start-up session first: it would replace this one
        Session session = new Session();
        session.id = "forum-test";
        session.anonymous = false;
        XSBCoreApplication.getInstance().setSessionId(session);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.activityJump(from, R.string.are_router_post_NewImageText_forum, null);
        Intent open = shadowOf(from).getNextStartedActivity();
        assertEquals(PublishForumNewImageTextActivity.class.getName(), open.getComponent().getClassName());
        PublishForumNewImageTextActivity editor = Robolectric.buildActivity(PublishForumNewImageTextActivity.class, open).setup().visible().get();
        // A condition that never holds makes until run all 150 rounds, about 4.5 s, giving the
        // editor time to finish its start-up loading.
        ForumLinkPublishTest.until(() -> false);

        tap(editor.findViewById(R.id.llSelectCircles));
        Intent pick = shadowOf(editor).getNextStartedActivity();
        // The circle picker is not run; its result is handed straight to the editor as a
        // ForumSubjectData with id 11 under the intent_select_subject key, which the saved post's
        // subjectId later reflects.
        ForumSubjectData circle = new com.google.gson.Gson().fromJson("{\"id\":\"11\",\"title\":\"城市随手拍\",\"categoryId\":\"1\"}", ForumSubjectData.class);
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("intent_select_subject", circle));

        tap(editor.findViewById(R.id.rtv_location));
        Intent place = shadowOf(editor).getNextStartedActivity();
        assertEquals(SelectLocationActivity.class.getName(), place.getComponent().getClassName());
        Parcel parcel = Parcel.obtain();
        // Fills the parcel in turn with five strings and a null parcelable in the third place,
        // then rewinds it so PoiItem.CREATOR reads from the start; the first string is the place
        // name the editor then shows.
        for (String s : new String[]{"西湖文化广场", "杭州市下城区", null, "浙江省", "杭州市", "下城区"}) {
            if (s == null) parcel.writeParcelable(null, 0); else parcel.writeString(s);
        }
        parcel.setDataPosition(0);
        PoiItem poi = PoiItem.CREATOR.createFromParcel(parcel);
        shadowOf(editor).receiveResult(place, Activity.RESULT_OK, new Intent().putExtra(SelectLocationActivity.INTENT_SELECTED_POI, poi));
        assertEquals("西湖文化广场", ((TextView) editor.findViewById(R.id.rtv_location)).getText().toString());

        ARE_ToolbarDefault toolbar = editor.findViewById(R.id.mToolbar);
        AREditText text = editor.findViewById(R.id.mEditText);
        // Focus goes to the text first; Bold is switched on before the text is appended so the new
        // text is bold, and center alignment is applied afterwards, which the HTML check below
        // expects.
        text.requestFocus();
        for (IARE_ToolItem item : toolbar.getToolItems()) {
            if (item instanceof ARE_ToolItem_Bold) item.getView(editor).performClick();
        }
        text.getText().append("周末集市开张");
        for (IARE_ToolItem item : toolbar.getToolItems()) {
            if (item instanceof ARE_ToolItem_AlignmentCenter) item.getView(editor).performClick();
        }

        tap(editor.findViewById(R.id.tvPublish));
        // peek leaves the started intent in place so the next line can take it.
        ForumLinkPublishTest.until(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent done = shadowOf(editor).getNextStartedActivity();
        assertNotNull("no completion screen", done);
        assertEquals(ForumPublishCompleteActivity.class.getName(), done.getComponent().getClassName());

        Map<String, Object> saved = null;
        for (Map<String, Object> p : XsbForumRoutes.last.posts.values()) {
            // The content is HTML, so each post's content is turned back into plain text before
            // searching; if several match, the last one wins.
            if (android.text.Html.fromHtml(String.valueOf(p.get("content")), 0).toString().contains("周末集市开张")) saved = p;
        }
        assertNotNull("post not saved", saved);
        // Removed before the field checks, so the post leaves the map even when one of them fails.
        XsbForumRoutes.last.posts.remove(saved.get("id"));
        String html = (String) saved.get("content");
        // The saved HTML must carry the centring style and open a bold tag directly on the typed
        // text.
        assertTrue(html, html.contains("text-align:center") && html.contains("<b>&#21608;"));
        assertEquals("西湖文化广场", saved.get("location"));
        assertEquals("11", saved.get("subjectId"));
    }

    @Test
    public void recommendedTopicIsPublished() throws Exception {
        ForumLinkPublishTest.until(() -> XSBCoreApplication.getInstance().getSessionIdApiCallTask == null);
        Session session = new Session();
        session.id = "forum-test";
        session.anonymous = false;
        XSBCoreApplication.getInstance().setSessionId(session);
        // the tenant's showTopic 1 comes with bbs/api/index/index at start
        ForumLinkPublishTest.until(() -> com.tormenix.xsb_richEditText.ConstantsKtKt.showTopic() == 1);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.activityJump(from, R.string.are_router_post_NewImageText_forum, null);
        PublishForumNewImageTextActivity editor = Robolectric.buildActivity(PublishForumNewImageTextActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        androidx.recyclerview.widget.RecyclerView recommended = editor.findViewById(R.id.rv_recommend);
        // Two recommended topics are expected before the first is tapped.
        ForumLinkPublishTest.until(() -> recommended.getChildCount() == 2);
        tap(recommended.getChildAt(0)); // #周末去哪儿, from topic/recommend/list
        ((AREditText) editor.findViewById(R.id.mEditText)).getText().append("江边的晚霞");

        tap(editor.findViewById(R.id.tvPublish));
        ForumLinkPublishTest.until(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Map<String, Object> saved = null;
        for (Map<String, Object> p : XsbForumRoutes.last.posts.values()) {
            // Here the raw HTML is searched for numeric character references of the typed text
            // instead of decoding it first.
            if (String.valueOf(p.get("content")).contains("&#27743;&#36793;")) saved = p;
        }
        assertNotNull("post not saved", saved);
        XsbForumRoutes.last.posts.remove(saved.get("id"));
        // The tapped topic is saved as a one-entry list of maps, compared through its string form.
        assertEquals("[{topicName=周末去哪儿}]", String.valueOf(saved.get("relatedTopicList")));
    }
}
