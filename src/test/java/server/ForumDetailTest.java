package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.tormenix.xsb_richEditText.activities.ForumDetailActivity;
import com.tormenix.xsb_richEditText.models.ReplyData;
import com.tormenix.xsb_richEditText.widget.ForumCommentAdapter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
@Config(application = XSBCoreApplication.class)
public class ForumDetailTest {
    @BeforeClass
    public static void serve() {
        System.setProperty("java.vm.name", "Dalvik");
        StandInServer.start();
    }

    @After
    public void signOut() {
        XSBCoreApplication.getInstance().clearSessionId();
        XSBCoreApplication.getInstance().clearAccount();
        List<Map<String, Object>> replies = XsbForumRoutes.last.replies.get("1");
        replies.removeIf(r -> !"第一条评论：很有意思".equals(r.get("content")));
        for (Map<String, Object> r : replies) r.put("zanCount", 0);
        XsbForumRoutes.last.posts.get("1").put("commentNum", "1");
    }

    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ForumDetailActivity open(String id) throws InterruptedException {
        Activity news = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.activityJump(news, "https://web.xsb.example/forum/detail?id=" + id);
        Intent intent = shadowOf(news).getNextStartedActivity();
        assertEquals(ForumDetailActivity.class.getName(), intent.getComponent().getClassName());
        ForumDetailActivity detail = Robolectric.buildActivity(ForumDetailActivity.class, intent).setup().get();
        until(() -> comments(detail).size() > 0);
        return detail;
    }

    /** The comments the detail lists, newest first. */
    static List<ReplyData> comments(ForumDetailActivity detail) {
        XRecyclerView list = detail.findViewById(R.id.xrvContent);
        return list == null || list.getInnerAdapter() == null ? List.of() : ((ForumCommentAdapter) list.getInnerAdapter()).getData();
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
    public void writtenCommentIsSavedAndListed() throws Exception {
        Session session = new Session();
        session.id = "forum-detail-test";
        XSBCoreApplication.getInstance().setSessionId(session);
        Account account = new Account();
        account.id = "1";
        XSBCoreApplication.getInstance().setAccount(account);
        ForumDetailActivity detail = open("1");

        detail.findViewById(R.id.fl_comment).performClick();
        until(() -> detail.getSupportFragmentManager().findFragmentByTag("CommentWindowDialog") != null);
        View dialog = ((androidx.fragment.app.DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("CommentWindowDialog")).requireView();
        ((EditText) dialog.findViewById(R.id.etInput)).setText("写得真好");
        dialog.findViewById(R.id.tvSend).performClick();
        until(() -> "写得真好".equals(comments(detail).get(0).getContent()));
        assertEquals("写得真好", comments(detail).get(0).getContent());
        assertEquals("写得真好", XsbForumRoutes.last.replies.get("1").get(0).get("content"));
        assertEquals("评论·2", ((TextView) detail.findViewById(R.id.tv_comment)).getText().toString());
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("CommentWindowDialog"));
    }
}
