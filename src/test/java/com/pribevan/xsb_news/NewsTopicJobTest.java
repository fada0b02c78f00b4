/*
 * Follows a topic from a channel list to the topic page and then to its "more" page, all against
 * the local test server. The topic page's rows are flattened into group headers and article titles
 * and compared in order. Clicking the sticky group title must start the more page with group index
 * 0, and that page must show the group's article and the other group's tab.
 */
package com.pribevan.xsb_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_news.activity.NewsDetailTopic_NewActivity;
import com.pribevan.xsb_news.activity.NewsDetailTopic_NewMoreActivity;
import com.pribevan.xsb_news.adapter.NewsDetailTopicAdapter;
import com.pribevan.xsb_news.request.NewsListRequest;
import com.pribevan.xsb_news_common.bean.NewsBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * A topic item opens the topic page, which lists its groups (article/detail's subject_groups) each
 * under its title; the sticky group title opens the "more" page, whose group tab loads the group (article/subject_group_list).
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTopicJobTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    @Test
    public void topicListsItsGroupsAndOpensThemAsTabs() throws Exception {
        // Channel 15's first article is the topic. Its url is what the list would open on a tap.
        NewsBean topic = NewsNet.call(NewsApplication.getApiService().listChannelArticles(new NewsListRequest("15"))).article_list.get(0);
        // JumpUtils resolves the url to an intent, so this checks the same routing a tap would
        // use.
        Intent intent = JumpUtils.queryIntent(RuntimeEnvironment.getApplication(), topic.url);
        assertEquals(NewsDetailTopic_NewActivity.class.getName(), intent.getComponent().getClassName());
        NewsDetailTopic_NewActivity a = Robolectric.buildActivity(NewsDetailTopic_NewActivity.class, intent).setup().get();
        NewsDetailTopicAdapter adapter = (NewsDetailTopicAdapter) ((XRecyclerView) a.findViewById(R.id.xrVideoRecyclerView)).getInnerAdapter();
        // The adapter fills after the detail request answers, so the rows are read only once data
        // is present.
        NewsNet.idleUntil(() -> !adapter.getData().isEmpty());
        List<String> rows = new ArrayList<>();
        // Rows whose list_type is 1221 are written as "#" plus the group name, and every other row
        // as its doc title.
        for (Object o : adapter.getData()) rows.add(((NewsBean) o).list_type == 1221 ? "#" + ((NewsBean) o).group_name : ((NewsBean) o).doc_title);
        // Each header is followed by its group's only article, in the order the groups come back.
        assertEquals(List.of("#文章", "老旧小区改造进入施工高峰", "#图集", "图说：夜色中的老街", "#视频", "视频：航拍城市新地标"), rows);

        a.findViewById(R.id.ll_groupTitle).performClick();
        Intent more = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(NewsDetailTopic_NewMoreActivity.class.getName(), more.getComponent().getClassName());
        // The extra holds the group index; -1 would mean it was missing, and 0 is the first group,
        // the one whose title sits at the top.
        assertEquals(0, more.getIntExtra(NewsDetailTopic_NewActivity.newsBeanKey, -1));
        NewsDetailTopic_NewMoreActivity m = Robolectric.buildActivity(NewsDetailTopic_NewMoreActivity.class, more).setup().get();
        View root = m.getWindow().getDecorView();
        NewsNet.idleUntil(() -> NewsNet.findText(root, "老旧小区改造进入施工高峰") != null);
        assertNotNull(NewsNet.findText(root, "老旧小区改造进入施工高峰"));
        // "视频" is a group name, found here as a group tab on the more page.
        assertNotNull(NewsNet.findText(root, "视频"));
    }
}
