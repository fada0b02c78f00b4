/*
 * Publishes a video post through PublishVideoForumActivity and opens an existing post in the same
 * editor, against the server that StandInServer starts. The first test signs in by session only,
 * hands the editor a temporary file as the picked video, returns a circle as if picked, types a
 * title, publishes, and then finds the saved record in XsbForumRoutes.last.posts by that title.
 * The second test seeds a vote and a post that refers to it, opens the editor with that post's id,
 * and checks that the vote card and the component data come back. Both tests set their session the
 * same way, after waiting for the app's own start-up session call.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Session;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.activities.ForumPublishCompleteActivity;
import com.tormenix.xsb_richEditText.activities.PublishVideoForumActivity;
import com.tormenix.xsb_richEditText.models.ForumSubjectData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/**
 * The video editor (route post_video_forum, as the publish menu opens it after the picker): the picked video is
 * uploaded and the post saved (bbs/api/post/save) with its title, circle and the uploaded video; the completion
 * screen opens. (In package server to read the saved post.)
 */
@RunWith(RobolectricTestRunner.class)
public class ForumVideoPublishTest {
    @BeforeClass
    public static void serve() {
        // Set for the whole JVM before the server starts, so any code that reads java.vm.name sees
        // Dalvik.
        System.setProperty("java.vm.name", "Dalvik");
        StandInServer.start();
    }

    @Test
    public void pickedVideoIsUploadedAndPublished() throws Exception {
        ForumLinkPublishTest.until(() -> XSBCoreApplication.getInstance().getSessionIdApiCallTask == null); // the app's start-up session first: it would replace this one
        // A session that is not anonymous is enough to publish here; no account is set.
        Session session = new Session();
        session.id = "forum-test";
        session.anonymous = false;
        XSBCoreApplication.getInstance().setSessionId(session);
        // The temporary file holds 4096 bytes; the test relies only on the file existing and
        // having content to upload.
        File video = File.createTempFile("clip", ".mp4");
        Files.write(video.toPath(), new byte[4096]);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("SELECT_VIDEO_PATH", video.getAbsolutePath());
        bundle.putParcelable("SELECT_VIDEO_URI", Uri.parse("content://media/video/7?duration=15000"));
        // The type passed here is 3, the same value the saved post must carry as postType below.
        bundle.putInt("intent_select_type", 3);
        JumpUtils.activityJump(from, R.string.are_router_post_video_forum, bundle);
        Intent open = shadowOf(from).getNextStartedActivity();
        assertEquals(PublishVideoForumActivity.class.getName(), open.getComponent().getClassName());
        PublishVideoForumActivity editor = Robolectric.buildActivity(PublishVideoForumActivity.class, open).setup().visible().get();
        // The condition is never true, so until waits its full time; it works as a fixed pause
        // while the editor starts up.
        ForumLinkPublishTest.until(() -> false);

        // Waits 600 ms before the tap, as the forum tests do before each click on a button with a
        // double-tap guard.
        Thread.sleep(600);
        editor.findViewById(R.id.llSelectCircles).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        // The circle is built from JSON as the circle picker would return it; its id 11 must come
        // back as the saved post's subjectId.
        ForumSubjectData circle = new com.google.gson.Gson().fromJson("{\"id\":\"11\",\"title\":\"城市随手拍\",\"categoryId\":\"1\"}", ForumSubjectData.class);
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("intent_select_subject", circle));
        ((TextView) editor.findViewById(R.id.etTitle)).setText("运河夜景");

        Thread.sleep(600);
        editor.findViewById(R.id.tvPublish).performClick();
        // The completion screen is started only after the upload and the save, so its intent marks
        // that both are done.
        ForumLinkPublishTest.until(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent done = shadowOf(editor).getNextStartedActivity();
        assertNotNull("no completion screen", done);
        assertEquals(ForumPublishCompleteActivity.class.getName(), done.getComponent().getClassName());

        Map<String, Object> saved = null;
        for (Map<String, Object> p : XsbForumRoutes.last.posts.values()) if ("运河夜景".equals(p.get("title"))) saved = p;
        assertNotNull("post not saved", saved);
        // The record is removed before the checks, so it is gone even when one of them fails.
        XsbForumRoutes.last.posts.remove(saved.get("id"));
        assertEquals("11", saved.get("subjectId"));
        assertEquals(3, saved.get("postType"));
        // The saved videoUrl must be a URL the server gave back, which shows that the file was
        // uploaded and was not just named by its path.
        assertTrue(String.valueOf(saved), String.valueOf(saved.get("videoUrl")).startsWith("http"));
    }

    @Test
    public void editedPostShowsAndKeepsItsVote() throws Exception {
        ForumLinkPublishTest.until(() -> XSBCoreApplication.getInstance().getSessionIdApiCallTask == null);
        Session session = new Session();
        session.id = "forum-test";
        session.anonymous = false;
        XSBCoreApplication.getInstance().setSessionId(session);
        // Seeds the vote that the edited post points to, with the same title the card must show.
        XsbForumRoutes.last.votes.put("v59", new com.google.gson.Gson().fromJson(
                "{\"id\":\"v59\",\"title\":\"早餐吃甜还是咸\",\"activity_type\":2}", com.google.gson.JsonObject.class));
        // Copies post 1 into a new map, so the seeded post changes no field of post 1.
        Map<String, Object> post = new java.util.HashMap<>(XsbForumRoutes.last.posts.get("1"));
        post.put("id", "v59post");
        post.put("title", "运河夜景");
        post.put("content", "夜里的运河");
        post.put("postType", 3);
        post.put("videoUrl", "http://web.xsb.example/clip.mp4");
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // The component data is serialised with Gson and read back as a Map, so the stored post
        // holds it in the same shape as JSON; it carries "v59", the vote's id.
        post.put("componentDataBO", gson.fromJson(gson.toJson(new com.tormenix.forum_activity_component.data.UploadActivityComponentData(
                "component-token", null, null, 2, null, "v59", null, null, "template-default", 0, null)), Map.class));
        XsbForumRoutes.last.posts.put("v59post", post);
        try {
            // Passing an id opens the editor on that existing post rather than on a new one.
            Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PublishVideoForumActivity.class).putExtra("id", "v59post");
            PublishVideoForumActivity editor = Robolectric.buildActivity(PublishVideoForumActivity.class, open).setup().visible().get();
            TextView card = editor.findViewById(R.id.tv_show_vote);
            // The card text is the prefix PK投票： followed by the vote's title, once the post and
            // its vote have loaded.
            ForumLinkPublishTest.until(() -> "PK投票：早餐吃甜还是咸".contentEquals(card.getText()));
            assertEquals(android.view.View.VISIBLE, editor.findViewById(R.id.clShowVote).getVisibility());
            assertEquals("PK投票：早餐吃甜还是咸", card.getText().toString());
            // The editor must keep the vote's id, so a save from here would still point to v59.
            assertEquals("v59", editor.getForumActivityComponentDetailData().getId());
        } finally {
            XsbForumRoutes.last.posts.remove("v59post");
            XsbForumRoutes.last.votes.remove("v59");
        }
    }
}
