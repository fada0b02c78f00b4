/*
 * Drives the forum screens in Robolectric against the server StandInServer starts, and checks the
 * results both on screen and in the records that XsbForumRoutes.last holds: saved reports, a
 * post's collect flag, saved posts and votes. The helpers chain together: detail routes a URL to
 * the post screen, report finishes a report begun there, editor reaches the 图文 editor through the
 * publish menu, and publish submits it and finds the saved post by its text. Tests that add
 * records remove them in finally blocks, and the @After method signs out and empties the report
 * list, so one test's sign-in and reports do not carry into the next.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.NewsNet;
import com.tormenix.forum_activity_component.ForumVotePkActivity;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.AREditText;
import com.tormenix.xsb_richEditText.activities.ForumCommentReportActivity;
import com.tormenix.xsb_richEditText.activities.ForumDetailActivity;
import com.tormenix.xsb_richEditText.activities.ForumPublishCompleteActivity;
import com.tormenix.xsb_richEditText.activities.PublishForumActivity;
import com.tormenix.xsb_richEditText.activities.PublishForumNewImageTextActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The forum as the signed-in reader 读者甲 uses it: reports from a comment and from a post, a post's favourite,
 * a post published with two pictures or with a PK vote (from the forum menu's 图文 editor). (In package server to
 * read the forum state.)
 */
@RunWith(RobolectricTestRunner.class)
public class ForumPostJobsTest {
    /**
     * Runs once, before any test in the class, so every test talks to the same running server.
     */
    @BeforeClass
    public static void serve() {
        // Set for the whole JVM before anything else starts, so any code that reads java.vm.name
        // sees Dalvik rather than the desktop VM's name.
        System.setProperty("java.vm.name", "Dalvik");
        StandInServer.start();
    }

    @After
    public void signOut() {
        // Session and account are both cleared; tests such as newsRowOpensThePost do not sign in
        // and rely on this.
        XSBCoreApplication.getInstance().clearSessionId();
        XSBCoreApplication.getInstance().clearAccount();
        // The report tests read index 0 as their own report, which holds only because the list is
        // emptied after every test.
        XsbForumRoutes.last.reports.clear();
    }

    /**
     * Routes the URL from a blank activity exactly as the app would, asserts that it leads to
     * ForumDetailActivity, and then builds that activity from the captured intent. Robolectric
     * does not launch the started activity by itself.
     */
    private static ForumDetailActivity detail(String url) throws InterruptedException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.activityJump(from, url);
        Intent open = shadowOf(from).getNextStartedActivity();
        assertEquals(ForumDetailActivity.class.getName(), open.getComponent().getClassName());
        ForumDetailActivity detail = Robolectric.buildActivity(ForumDetailActivity.class, open).setup().get();
        // Returns only once the content list is in the layout; the callers then wait for data on
        // their own.
        ForumDetailTest.until(() -> detail.findViewById(R.id.xrvContent) != null);
        return detail;
    }

    /** Picks a reason on the report screen the detail opened and sends it. */
    private static void report(Activity detail) throws InterruptedException {
        // getNextStartedActivity pops the intent, so each detail screen can feed only one report.
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(ForumCommentReportActivity.class.getName(), open.getComponent().getClassName());
        ForumCommentReportActivity report = Robolectric.buildActivity(ForumCommentReportActivity.class, open).setup().get();
        ((RadioButton) report.findViewById(R.id.rb2)).setChecked(true);
        report.findViewById(R.id.rtv_report).performClick();
        // If until gives up while the page is still open, the assertion below fails with a
        // readable message instead of a silent pass.
        ForumDetailTest.until(report::isFinishing);
        assertTrue("report page still open", report.isFinishing());
    }

    /**
     * The 1600dp-tall screen gives the list room to lay out more rows. RecyclerView creates views
     * only for rows that fit, and the searched row must exist as a view.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1600dp")
    public void newsRowOpensThePost() throws Exception {
        // Waits until a value is stored under viewNumTypesKey, so the tab fragment is built only
        // after that value is there.
        NewsNet.idleUntil(() -> com.pribevan.mvp.utils.SPUtil_MMKV.get().getString("viewNumTypesKey", null) != null);
        com.pribevan.xsb_news_common.bean.NewsTab tab = new com.pribevan.xsb_news_common.bean.NewsTab();
        tab.name = "推荐";
        tab.id = "10";
        com.pribevan.xsb_news.fragment.NewsTabFragment f = com.pribevan.xsb_news.NewsTabFragmentFactory.createTabFragment(tab);
        androidx.fragment.app.FragmentActivity news = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so loadData below runs on a fragment that
        // already has its view.
        news.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        f.loadData(com.pribevan.view.xrecyclerview.LoadType.LOAD);
        View root = news.getWindow().getDecorView();
        NewsNet.idleUntil(() -> NewsNet.findText(root, "说说你身边的新变化") != null);
        View row = NewsNet.findText(root, "说说你身边的新变化");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        Thread.sleep(600); // the double-tap guard
        row.performClick();
        Intent open = shadowOf(news).getNextStartedActivity();
        assertEquals(ForumDetailActivity.class.getName(), open.getComponent().getClassName());
        // The row for this title must open post 1 by its web URL, the same URL the other tests
        // pass to detail.
        assertEquals("http://web.xsb.example/forum/detail?id=1", open.getDataString());
    }

    @Test
    public void commentReportIsKept() throws Exception {
        NewsNet.signIn();
        ForumDetailActivity detail = detail("http://web.xsb.example/forum/detail?id=1");
        // Waits for the comments to load before reading the first comment's id, which the saved
        // report must carry.
        ForumDetailTest.until(() -> ForumDetailTest.comments(detail).size() > 0);
        String commentId = ForumDetailTest.comments(detail).get(0).getId();
        // The comment's own icon opens its menu; 举报 is chosen from that menu next.
        ForumDetailTest.row(detail, "第一条评论：很有意思").ivForumComment.performClick();
        ForumDetailTest.choose("举报");
        report(detail);
        // A report made from a comment is saved with kind reply and the comment's id. The reason
        // picked in report gives type "2", and content stays empty because no text is typed.
        assertEquals(Map.of("kind", "reply", "id", commentId, "type", "2", "content", ""), XsbForumRoutes.last.reports.get(0));
    }

    @Test
    public void postReportIsKept() throws Exception {
        NewsNet.signIn();
        ForumDetailActivity detail = detail("http://web.xsb.example/forum/detail?id=1");
        Thread.sleep(600); // the double-tap guard
        detail.findViewById(R.id.iv_more).performClick();
        // Runs the pending main-thread work, so the sheet is showing before choose looks for 举报 in
        // it.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ForumDetailTest.choose("举报");
        report(detail);
        // The same reason from the post's own menu is saved with kind post and the post id, 1.
        assertEquals(Map.of("kind", "post", "id", "1", "type", "2", "content", ""), XsbForumRoutes.last.reports.get(0));
    }

    @Test
    public void favouriteStaysAfterReopening() throws Exception {
        NewsNet.signIn();
        try {
            ForumDetailActivity detail = detail("http://web.xsb.example/forum/detail?id=2");
            View favourite = detail.findViewById(R.id.menu_favorite);
            // Waits for the button to be enabled and for post 2's stored record to have an
            // isCollect entry, so the click acts on a loaded state.
            ForumDetailTest.until(() -> favourite.isEnabled() && XsbForumRoutes.last.posts.get("2").get("isCollect") != null);
            Thread.sleep(600); // the double-tap guard
            favourite.performClick();
            ForumDetailTest.until(favourite::isSelected);
            assertTrue(favourite.isSelected());

            // A fresh activity loads post 2 again from the server, so the selected state can only
            // come from what the server kept.
            ForumDetailActivity again = detail("http://web.xsb.example/forum/detail?id=2");
            View kept = again.findViewById(R.id.menu_favorite);
            ForumDetailTest.until(kept::isSelected);
            assertTrue("favourite lost on reopening", kept.isSelected());
        } finally {
            // Runs even when an assertion fails, which returns post 2 to uncollected for later
            // tests.
            XsbForumRoutes.last.collectors.clear();
            XsbForumRoutes.last.posts.get("2").put("isCollect", 0);
        }
    }

    /** The forum menu's 图文 editor, for the signed-in reader. */
    private static PublishForumNewImageTextActivity editor(String text) throws Exception {
        // Signs in first, because the publish route is followed as the signed-in reader.
        NewsNet.signIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.activityJump(from, R.string.are_router_post_forum);
        PublishForumActivity menu = Robolectric.buildActivity(PublishForumActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView types = menu.findViewById(R.id.rlvPublish);
        // Waits until all four publish types are in the list before looking for 图文 among them.
        ForumDetailTest.until(() -> types.getChildCount() == 4);
        NewsNet.findText(types, "图文").performClick();
        Intent open = shadowOf(menu).getNextStartedActivity();
        // visible() attaches and lays out the window, which the image grid and popups used by the
        // tests need.
        PublishForumNewImageTextActivity editor = Robolectric.buildActivity(PublishForumNewImageTextActivity.class, open).setup().visible().get();
        // The condition is never true, so until runs for its whole wait; it acts as a fixed pause
        // for the editor's start-up work.
        ForumDetailTest.until(() -> false);
        ((AREditText) editor.findViewById(R.id.mEditText)).getText().append(text);
        return editor;
    }

    /** Publishes and answers the post the stand-in saved. */
    private static Map<String, Object> publish(PublishForumNewImageTextActivity editor, String text) throws Exception {
        Thread.sleep(600); // the double-tap guard
        editor.findViewById(R.id.tvPublish).performClick();
        // The completion screen is started only once publishing has finished, so its intent marks
        // the end of the save.
        ForumDetailTest.until(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent done = shadowOf(editor).getNextStartedActivity();
        assertNotNull("not published", done);
        assertEquals(ForumPublishCompleteActivity.class.getName(), done.getComponent().getClassName());
        for (Map<String, Object> p : XsbForumRoutes.last.posts.values())
            if (android.text.Html.fromHtml(String.valueOf(p.get("content")), 0).toString().contains(text)) return p;
        throw new AssertionError("post not saved");
    }

    @Test
    public void picturesArePublishedUnderTheReadersName() throws Exception {
        // Storage permissions are granted up front, so the tap on the picture cell goes on to
        // start the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PublishForumNewImageTextActivity editor = editor("江边的两张照片");
        RecyclerView grid = editor.findViewById(R.id.recyclerImage);
        Thread.sleep(600); // the double-tap guard
        grid.getChildAt(0).findViewById(R.id.ivPic).performClick();
        // This is the picker's intent; the result is handed back against it below, since no picker
        // actually runs.
        Intent pick = shadowOf(editor).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<>();
        for (String name : new String[]{"river1.jpg", "river2.jpg"}) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                // Two small 40×30 JPEGs are written to the cache folder, so the paths passed back
                // point to real image files.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(f.getPath());
        }
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("extra_result_selection_path", paths));
        // With two pictures added the grid holds three children, one more than the pictures, and
        // the test waits for that count.
        ForumDetailTest.until(() -> grid.getChildCount() == 3);

        Map<String, Object> post = publish(editor, "江边的两张照片");
        try {
            // Both picked files must reach the saved post as attachments.
            assertEquals(2, ((List<?>) post.get("attachments")).size());
            ForumDetailActivity detail = detail((String) post.get("url"));
            // The author line must show 读者甲, the name of the reader signed in by editor.
            ForumDetailTest.until(() -> NewsNet.findText(detail.getWindow().getDecorView(), "读者甲") != null);
            assertNotNull("not under the reader's name", NewsNet.findText(detail.getWindow().getDecorView(), "读者甲"));
            RecyclerView pictures = detail.findViewById(R.id.recyclerImage);
            ForumDetailTest.until(() -> pictures.getChildCount() == 2);
            assertEquals(2, pictures.getChildCount());
            Thread.sleep(600); // the double-tap guard
            detail.findViewById(R.id.iv_more).performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            // The sheet opened from iv_more is the most recent dialog, and its window is searched
            // for its entries.
            View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertNotNull(NewsNet.findText(sheet, "编辑"));
            // The sheet must offer both 编辑 and 删除 on the reader's own post.
            assertNotNull(NewsNet.findText(sheet, "删除"));
        } finally {
            // The saved post is removed even on failure, so later searches by text do not find it.
            XsbForumRoutes.last.posts.remove(post.get("id"));
        }
    }

    @Test
    public void topicPickedAsTypedIsAdded() throws Exception {
        PublishForumNewImageTextActivity editor = editor("晨跑打卡");
        // The input is reached through the topic widget's binding, because the widget itself is
        // not an EditText.
        EditText topics = ((com.tormenix.xsb_richEditText.widget.ForumTopicEditor) editor.findViewById(R.id.topicEditor)).getMBinding().getEditText();
        topics.setText("#晨跑");
        // Typing "#晨跑" is expected to open a suggestion popup; the test waits until the latest
        // popup's content shows that same text.
        ForumDetailTest.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && NewsNet.findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "#晨跑") != null);
        NewsNet.findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "#晨跑").performClick();
        // Picking the suggestion puts the topic back with one trailing space after it.
        assertEquals("#晨跑 ", topics.getText().toString());
    }

    @Test
    public void pkVoteIsAddedAndPublished() throws Exception {
        PublishForumNewImageTextActivity editor = editor("早餐投票");
        Thread.sleep(600); // the double-tap guard
        editor.findViewById(R.id.llSelectedVote).performClick();
        ForumDetailTest.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("添加投票 opened nothing", choose);
        // The first entry of the 添加投票 dialog must lead to the PK vote screen.
        shadowOf(choose).clickOnItem(0);
        Intent open = shadowOf(editor).getNextStartedActivity();
        assertEquals(ForumVotePkActivity.class.getName(), open.getComponent().getClassName());
        ForumVotePkActivity pk = Robolectric.buildActivity(ForumVotePkActivity.class, open).setup().visible().get();
        ((EditText) pk.findViewById(com.tormenix.forum_activity_component.R.id.inputTitle)).setText("早餐吃甜还是咸");
        ((EditText) pk.findViewById(com.tormenix.forum_activity_component.R.id.inputRed)).setText("甜");
        ((EditText) pk.findViewById(com.tormenix.forum_activity_component.R.id.inputBlue)).setText("咸");
        pk.findViewById(com.tormenix.forum_activity_component.R.id.tvVoteSave).performClick();
        // The editor and the vote screen are built separately, so the vote screen's result code
        // and intent are handed to the editor by hand.
        shadowOf(editor).receiveResult(open, shadowOf(pk).getResultCode(), shadowOf(pk).getResultIntent());
        // The vote card becomes visible only after the editor has taken the vote result.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.clShowVote).getVisibility());

        Map<String, Object> post = publish(editor, "早餐投票");
        try {
            String component = String.valueOf(post.get("componentData"));
            String voteId = null;
            for (Map.Entry<String, com.google.gson.JsonObject> v : XsbForumRoutes.last.votes.entrySet())
                if ("早餐吃甜还是咸".equals(v.getValue().get("title").getAsString())) voteId = v.getKey();
            assertNotNull("vote not kept", voteId);
            // The saved post's componentData must name that vote as activityId. The message
            // printed on failure is the whole componentData.
            assertTrue(component, component.contains("\"activityId\":\"" + voteId + "\""));
        } finally {
            XsbForumRoutes.last.posts.remove(post.get("id"));
            // Clears every stored vote, not only this one.
            XsbForumRoutes.last.votes.clear();
        }
    }
}
