/*
 * Exercises the post detail page against the StandInServer, reading and changing the forum data
 * held in XsbForumRoutes.last. That data is shared by every test in the class, so signOut runs
 * after each test to clear the session and account and to cut post 1 back to its one seeded
 * comment with no likes and a comment count of "1"; tests that alter post 2 restore it in a
 * finally block. open routes a URL to the detail page and waits for it to load, comments and row
 * read the list's adapter and bound rows, choose clicks options in dialogs, and until polls.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.basebean.Session;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditTex.databinding.ForumCommentLayoutBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.tormenix.xsb_richEditText.activities.ForumDetailActivity;
import com.tormenix.xsb_richEditText.activities.ForumReplyListActivity;
import com.tormenix.xsb_richEditText.fragment.ImagePreViewFragment;
import com.tormenix.xsb_richEditText.models.ReplyData;
import com.tormenix.xsb_richEditText.widget.ForumCommentAdapter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The post detail (route forum/detail): a post and its comments from bbs/api/post/detail and reply/list; a comment
 * written in the comment dialog is saved (reply/edit) and heads the list; a comment can be liked (reply/zan).
 * (In package server to read the forum state.)
 */
@RunWith(RobolectricTestRunner.class)
public class ForumDetailTest {
    @BeforeClass
    public static void serve() {
        // Set before the server starts and before any activity is built, so code that checks
        // java.vm.name sees Dalvik.
        System.setProperty("java.vm.name", "Dalvik");
        StandInServer.start();
    }

    @After
    public void signOut() {
        XSBCoreApplication.getInstance().clearSessionId();
        XSBCoreApplication.getInstance().clearAccount();
        // Only the seeded comment survives: comments a test added, such as a written comment or
        // the three replies, are removed, and each remaining reply's like count goes back to 0.
        List<Map<String, Object>> replies = XsbForumRoutes.last.replies.get("1");
        replies.removeIf(r -> !"第一条评论：很有意思".equals(r.get("content")));
        for (Map<String, Object> r : replies) r.put("zanCount", 0);
        // Puts back the comment count the server reports for post 1, matching the single comment
        // left above.
        XsbForumRoutes.last.posts.get("1").put("commentNum", "1");
    }

    static void until(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 150 rounds, each advancing the main looper 100 ms and sleeping 30 ms,
        // about 4.5 s of real time; it never fails itself, and the final idle runs whatever the
        // last round posted.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ForumDetailActivity open(String id) throws InterruptedException {
        // A plain activity serves only as the starting point for JumpUtils; the intent it resolves
        // is checked to name ForumDetailActivity before the page is built from it.
        Activity news = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.activityJump(news, "https://web.xsb.example/forum/detail?id=" + id);
        Intent intent = shadowOf(news).getNextStartedActivity();
        assertEquals(ForumDetailActivity.class.getName(), intent.getComponent().getClassName());
        ForumDetailActivity detail = Robolectric.buildActivity(ForumDetailActivity.class, intent).setup().get();
        until(() -> detail.findViewById(R.id.xrvContent) != null);
        // Only post 1 waits here for its comments to load; for other ids the caller waits for what
        // it needs.
        if ("1".equals(id)) until(() -> comments(detail).size() > 0);
        return detail;
    }

    /** The comments the detail lists, newest first. */
    static List<ReplyData> comments(ForumDetailActivity detail) {
        XRecyclerView list = detail.findViewById(R.id.xrvContent);
        // Returns an empty list while the list view or its adapter is not there yet, so conditions
        // polled by until can call this before the page loads without throwing.
        return list == null || list.getInnerAdapter() == null ? List.of() : ((ForumCommentAdapter) list.getInnerAdapter()).getData();
    }

    /** The row of the comment with this text, scrolled into view. */
    static ForumCommentLayoutBinding row(ForumDetailActivity detail, String content) throws InterruptedException {
        XRecyclerView list = detail.findViewById(R.id.xrvContent);
        // Scrolls far down so the comment rows are laid out as children; only children attached at
        // that point are searched, and a missing row fails with an AssertionError.
        list.scrollBy(0, 10000);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof ForumCommentAdapter.ForumCommentViewHolder) {
                ForumCommentLayoutBinding b = ((ForumCommentAdapter.ForumCommentViewHolder) holder).getMBinding();
                if (content.contentEquals(b.tvContent.getText())) return b;
            }
        }
        throw new AssertionError("no row " + content);
    }

    @Test
    public void showsPostAndComments() throws Exception {
        ForumDetailActivity detail = open("1");
        assertEquals("说说你身边的新变化", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("城市新变化", ((TextView) detail.findViewById(R.id.tvUrlOriginTitle)).getText().toString());
        assertEquals("第一条评论：很有意思", comments(detail).get(0).getContent());
        assertEquals("评论·1", ((TextView) detail.findViewById(R.id.tv_comment)).getText().toString());
    }

    @Test
    public void linkCardOpensTheLink() throws Exception {
        ForumDetailActivity detail = open("1");
        Thread.sleep(600); // the app's double-tap guard
        detail.findViewById(R.id.clNewLink).performClick();
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(com.pribevan.web.BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.toUri(0), web.toUri(0).contains("/standin/forum/link.html"));
    }

    /** Signs in once the app's start has its own (guest) session: that answer would replace this one. */
    private static void signIn() throws InterruptedException {
        until(() -> XSBCoreApplication.getInstance().getSessionIdApiCallTask == null);
        Session session = new Session();
        session.id = "forum-detail-test";
        XSBCoreApplication.getInstance().setSessionId(session);
        Account account = new Account();
        // Id "1" matches the userId that ownCommentIsDeleted and ownPostIsDeletedFromItsShareSheet
        // put on their comment and post, so the page treats those as this user's.
        account.id = "1";
        XSBCoreApplication.getInstance().setAccount(account);
    }

    /** Clicks the option of the bottom (or confirm) dialog shown last. */
    static void choose(String option) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View item = find(root, option);
        if (item == null) throw new AssertionError("no option " + option);
        while (!item.hasOnClickListeners() && item.getParent() instanceof View) item = (View) item.getParent();
        // The matched text view may have no click listener of its own, so the loop above climbs to
        // the nearest ancestor that has one; the idle then runs what the click posted, such as the
        // next dialog.
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View root, String text) {
        // Depth-first over the view tree, returning the first TextView whose text is exactly this
        // string, or null.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void commentIsLiked() throws Exception {
        signIn();
        ForumDetailActivity detail = open("1");
        ForumCommentLayoutBinding row = row(detail, "第一条评论：很有意思");
        row.itlZan.performClick();
        // After signOut the seeded comment is the only reply of post 1, so index 0 is the comment
        // whose row was clicked.
        Map<String, Object> reply = XsbForumRoutes.last.replies.get("1").get(0);
        // Waits on both the server's like count and the row's chosen state before checking either.
        until(() -> ((Number) reply.get("zanCount")).intValue() == 1 && row.itlZan.isChoose());
        assertEquals(1, ((Number) reply.get("zanCount")).intValue());
        assertEquals("1", ((TextView) row.itlZan.findViewById(R.id.rtv_text)).getText().toString());
    }

    @Test
    public void ownCommentIsDeleted() throws Exception {
        signIn();
        // Built as a ConcurrentHashMap copy because Map.of maps are immutable; the comment goes
        // first in post 1's list with the userId that signIn's account uses.
        XsbForumRoutes.last.replies.get("1").add(0, new java.util.concurrent.ConcurrentHashMap<>(Map.of("id", "901", "postId", "1",
                "content", "要删的评论", "time", "", "zanCount", 0, "isZan", 0, "simpleUser", Map.of("userId", "1", "nickname", "网友1"))));
        ForumDetailActivity detail = open("1");
        row(detail, "要删的评论").ivForumComment.performClick();
        // First the option sheet, then the confirm dialog it opens.
        choose("删除");
        choose("确定");
        // The page's list drops back to the one seeded comment, and the server's list for post 1
        // shrinks to one as well.
        until(() -> comments(detail).size() == 1);
        assertEquals("第一条评论：很有意思", comments(detail).get(0).getContent());
        assertEquals(1, XsbForumRoutes.last.replies.get("1").size());
    }

    @Test
    public void ownPostIsDeletedFromItsShareSheet() throws Exception {
        signIn();
        Map<String, Object> post = XsbForumRoutes.last.posts.get("2");
        // Makes post 2 belong to the signed-in user and sets its audit status to 1, the state in
        // which this test expects a delete option in the sheet opened by iv_more.
        post.put("apiSimpleUserVO", Map.of("userId", "1", "nickname", "网友1"));
        post.put("auditStatus", 1);
        try {
            ForumDetailActivity detail = open("2");
            detail.findViewById(R.id.iv_more).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            choose("删除");
            // The second choose clicks an option with the same text in the confirm dialog that
            // follows.
            choose("删除");
            // Deleting removes post 2 from the server's map and finishes the page with RESULT_OK
            // and the post id in its result intent.
            until(detail::isFinishing);
            assertNull(XsbForumRoutes.last.posts.get("2"));
            assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
            assertEquals("2", shadowOf(detail).getResultIntent().getStringExtra("id"));
        } finally {
            // Restores the owner and audit status and puts the post back into the map, since the
            // deletion removed it.
            post.put("apiSimpleUserVO", Map.of("userId", "2", "nickname", "网友甲"));
            post.put("auditStatus", 0);
            XsbForumRoutes.last.posts.put("2", post);
        }
    }

    @Test
    public void repliesOfACommentOpenAndTakeAReply() throws Exception {
        signIn();
        List<Map<String, Object>> replies = XsbForumRoutes.last.replies.get("1");
        // After signOut the list holds only the seeded comment, so its last entry is that comment;
        // each added reply points at it through replyId.
        String commentId = (String) replies.get(replies.size() - 1).get("id");
        // Each reply goes in at index 0, so the list ends up as 903, 902, 901 and then the
        // comment, which is why the reply list shows reply 3 first.
        for (int i = 1; i <= 3; i++)
            replies.add(0, new java.util.concurrent.ConcurrentHashMap<>(Map.of("id", "90" + i, "postId", "1", "replyId", commentId,
                    "content", "回复" + i, "time", "", "zanCount", 0, "simpleUser", Map.of("userId", "3", "nickname", "网友3"))));
        ForumDetailActivity detail = open("1");
        ForumCommentLayoutBinding row = row(detail, "第一条评论：很有意思");
        // The row counts the three replies pointing at it.
        assertEquals("查看全部 3 条回复", row.rtvMoreReply.getText().toString());
        row.rtvMoreReply.performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ForumReplyListActivity.class.getName(), intent.getComponent().getClassName());

        ForumReplyListActivity list = Robolectric.buildActivity(ForumReplyListActivity.class, intent).setup().get();
        XRecyclerView rv = list.findViewById(R.id.forum_reply_list);
        // The reply list page loads the three replies of this comment; the reply written below
        // raises the count to 4 and heads the list.
        until(() -> rv.getInnerAdapter().getItemCount() == 3);
        assertEquals("回复3", ((ForumCommentAdapter) rv.getInnerAdapter()).getData().get(0).getContent());

        list.findViewById(R.id.forum_reply_input).performClick();
        until(() -> list.getSupportFragmentManager().findFragmentByTag("CommentWindowDialog") != null);
        View dialog = ((androidx.fragment.app.DialogFragment) list.getSupportFragmentManager().findFragmentByTag("CommentWindowDialog")).requireView();
        ((EditText) dialog.findViewById(R.id.etInput)).setText("同意楼上");
        dialog.findViewById(R.id.tvSend).performClick();
        until(() -> rv.getInnerAdapter().getItemCount() == 4);
        assertEquals("同意楼上", ((ForumCommentAdapter) rv.getInnerAdapter()).getData().get(0).getContent());
        // The server stored the new reply first in post 1's list, tied to the same comment.
        assertEquals(commentId, replies.get(0).get("replyId"));
    }

    @Test
    public void bottomBarLikeReachesTheLikeRow() throws Exception {
        signIn();
        ForumDetailActivity detail = open("2");
        try {
            TextView likes = detail.findViewById(R.id.tvLikeNum);
            // Waits for the label to show the text for no likes before clicking, then for the
            // server's isZan flag on post 2 to become 1.
            until(() -> "喜欢".contentEquals(likes.getText()));
            detail.findViewById(R.id.itl_bottom_zan).performClick();
            until(() -> Integer.valueOf(1).equals(XsbForumRoutes.last.posts.get("2").get("isZan")));
            assertEquals("1人喜欢", likes.getText().toString());
            assertEquals(1, XsbForumRoutes.last.posts.get("2").get("isZan"));
        } finally {
            // Resets the liker list and post 2's like flag and counts so that later tests see post
            // 2 unliked.
            XsbForumRoutes.last.likers.clear();
            XsbForumRoutes.last.posts.get("2").put("isZan", 0);
            XsbForumRoutes.last.posts.get("2").put("zanNum", "0");
            XsbForumRoutes.last.posts.get("2").put("zanNumCount", 0);
        }
    }

    @Test
    public void pictureOpensInThePreview() throws Exception {
        ForumDetailActivity detail = open("2");
        RecyclerView pictures = detail.findViewById(R.id.recyclerImage);
        // Waits for three picture views, then clicks the second, so the preview must open at index
        // 1 of 3.
        until(() -> pictures.getChildCount() == 3);
        pictures.getChildAt(1).performClick();
        androidx.fragment.app.Fragment page = detail.getSupportFragmentManager().findFragmentById(R.id.forum_detail_container);
        // The preview is added through the child fragment manager of the page fragment in
        // forum_detail_container; idling runs the pending transaction before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        ImagePreViewFragment preview = (ImagePreViewFragment) page.getChildFragmentManager().findFragmentByTag("ImagePreViewFragment");
        assertNotNull(preview);
        assertEquals(1, preview.currentIndex);
        assertEquals(3, preview.data.size());
    }

    @Test
    public void writtenCommentIsSavedAndListed() throws Exception {
        signIn();
        ForumDetailActivity detail = open("1");

        Thread.sleep(600); // the app's double-tap guard counts the previous test's taps
        detail.findViewById(R.id.fl_comment).performClick();
        until(() -> detail.getSupportFragmentManager().findFragmentByTag("CommentWindowDialog") != null);
        View dialog = ((androidx.fragment.app.DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("CommentWindowDialog")).requireView();
        ((EditText) dialog.findViewById(R.id.etInput)).setText("写得真好");
        dialog.findViewById(R.id.tvSend).performClick();
        until(() -> "写得真好".equals(comments(detail).get(0).getContent()));
        assertEquals("写得真好", comments(detail).get(0).getContent());
        // The server stored the comment at the head of post 1's list; signOut removes it again
        // after the test.
        assertEquals("写得真好", XsbForumRoutes.last.replies.get("1").get(0).get("content"));
        assertEquals("评论·2", ((TextView) detail.findViewById(R.id.tv_comment)).getText().toString());
        // Sending also dismisses the comment dialog, so its tag no longer resolves.
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("CommentWindowDialog"));
    }
}
