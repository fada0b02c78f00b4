/*
 * Signs in as a reader, shows MineForumCommentFragment through MineScreens, waits until one of the
 * reader's replies is drawn, and then checks that the reply and the title of its post are both on
 * screen.
 */
package com.pribevan.xsb_mine;

import static com.pribevan.xsb_mine.MineScreens.withText;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.pribevan.xsb_mine.fragment.MineForumCommentFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mine tab's forum replies: the signed-in reader's replies, each under its post's title. */
@RunWith(RobolectricTestRunner.class)
public class ForumRepliesTabTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void showsTheReadersRepliesUnderTheirPosts() throws Exception {
        MineScreens.logIn("13800000002", "abc123");
        View root = MineScreens.show(new MineForumCommentFragment());
        MineScreens.waitFor(() -> withText(root, "第一条评论：很有意思") != null);
        assertNotNull(withText(root, "第一条评论：很有意思"));
        // The post's title is on screen as well, so the reply is shown together with the post it
        // answers.
        assertNotNull(withText(root, "说说你身边的新变化"));
    }
}
