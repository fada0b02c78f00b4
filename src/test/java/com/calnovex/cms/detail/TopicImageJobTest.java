/*
 * Puts a 90×60 JPEG into the upload bucket with an HTTP PUT, then sends a discussion of topic 42
 * that names the picture, marked as published. Both requests must answer 200 before any screen is
 * built. The test then opens topic 42, taps that discussion and checks the picture's size on the
 * discussion page. Tapping the picture must open TopicDiscussImageShowActivity with exactly one
 * page.
 */
package com.calnovex.cms.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.calnovex.cms.topicPlus.ui.TopicDetailActivity;
import com.calnovex.cms.topicPlus.ui.TopicDiscussDetailActivity;
import com.calnovex.cms.topicPlus.ui.TopicDiscussImageShowActivity;
import com.grrb.news.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/** A discussion's one picture: the discussion's page sizes it as the picture is (the bucket's image info) and opens it in the viewer (1/1). */
@RunWith(RobolectricTestRunner.class)
public class TopicImageJobTest {

    @BeforeClass
    public static void startServer() {
        Jobs.serve();
    }

    @AfterClass
    public static void stopServer() {
        server.StandInServer.stop();
    }

    @Test
    public void aDiscussionPictureOpensTheViewer() throws Exception {
        Jobs.signIn();
        // a picture in the upload bucket, as the publish screen puts it there, and a discussion of topic 42 naming it, sent as published
        HttpURLConnection put = (HttpURLConnection) new URL("http://tipoff.oss.cloud.example/tipoff/street.jpg").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        // The PUT body is the bitmap compressed as JPEG at quality 90, written straight into the
        // connection's output stream.
        Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, put.getOutputStream());
        // getResponseCode completes the request. Asserting 200 here makes a failed upload stop the
        // test at this point, not later as a missing picture.
        assertEquals(200, put.getResponseCode());
        // The pics JSON is URL-encoded once, so its quotes, braces and colons arrive intact as the
        // attUrls query value.
        String pics = URLEncoder.encode("{\"pics\":[{\"url\":\"http://tipoff.oss.cloud.example/tipoff/street.jpg\"}]}", "UTF-8");
        HttpURLConnection post = (HttpURLConnection) new URL("http://203.0.113.10/api/topicApi/insertDiscuss?sid=1&uid=1&topicID=42&publishStatus=1"
                + "&content=" + URLEncoder.encode("招聘会现场照片", "UTF-8") + "&attUrls=" + pics).openConnection();
        assertEquals(200, post.getResponseCode());

        // news_id 42 matches the topicID the discussion was sent to, so the topic's list includes
        // it.
        Intent intent = new Intent().setClassName("com.grrb.news", TopicDetailActivity.class.getName())
                .putExtra("news_id", 42).putExtra("news_title", "专题：春季招聘");
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        View page = topic.getWindow().getDecorView();
        Jobs.until(() -> Jobs.texts(page).contains("招聘会现场照片"));
        View row = Jobs.row(page, "招聘会现场照片");
        assertNotNull(row);
        Jobs.tap(row);
        Intent open = Jobs.started(topic);
        TopicDiscussDetailActivity discussion = Robolectric.buildActivity(TopicDiscussDetailActivity.class, open).setup().get();
        View picture = discussion.findViewById(R.id.img_topic_discuss_one_pic);
        // The size is set only after the image info arrives, so the test waits for the view to be
        // visible with a positive height before comparing.
        Jobs.until(() -> picture.getVisibility() == View.VISIBLE && picture.getLayoutParams().height > 0);
        // With a width of 540 px, the height must be 360 px (540 / 360 = 1.5). The 0.01 delta
        // absorbs integer rounding of the computed height.
        assertEquals(1.5, picture.getLayoutParams().width / (double) picture.getLayoutParams().height, 0.01);   // sized as the picture (90×60)
        Jobs.tap(picture);
        Intent show = Jobs.started(discussion);
        assertEquals(TopicDiscussImageShowActivity.class.getName(), show.getComponent().getClassName());
        TopicDiscussImageShowActivity viewer = Robolectric.buildActivity(TopicDiscussImageShowActivity.class, show).setup().get();
        // The 1/1 counter and an adapter count of 1 both show the viewer received only the single
        // picture.
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.tv_topic_discuss_image_show_current)).getText().toString());
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.vp_topic_discuss_imageshow)).getAdapter().getCount());
    }
}
