/*
 * Covers search through its presenter and through the full search screen, both against the local
 * test server. The presenter test reads hot words from a callback object and checks the search
 * history rules. Each screen test types a keyword, fires the keyboard's search action and waits
 * for the result list before checking services, paging or the title filter. Search history
 * outlives a presenter instance, so every test ends by clearing it with a fresh presenter.
 */
package com.pribevan.xsb_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_news.activity.NewsSearch_NewActivity;
import com.pribevan.xsb_news.presenter.NewsSearchPresenter;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_news.response.NewsHotSearchResponse;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.bean.NewsBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The search screen's hot words reach it (hot_word/list, code 1), and its history keeps the newest word first, once.
 * The search screen with services shows a keyword's results (article/search) with the services found above them;
 * loading more adds the next page (from = the results shown), no result twice; the title condition keeps the title matches.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsSearchJobTest {
    @BeforeClass
    public static void server() {
        server.StandInServer.start();
    }

    /**
     * A minimal view for the presenter: the annotated method receives the response the presenter
     * routes under request code 1.
     */
    static class Screen extends com.pribevan.mvp.netcallback.NetCallBack {
        /**
         * Stays null until the hot-word response is delivered, which is what the test waits on.
         */
        NewsHotSearchResponse hot;

        @MvpNetResult(netRequestCode = 1)
        public void hot(NewsHotSearchResponse response) {
            hot = response;
        }
    }

    @Test
    public void hotWordsAndHistory() throws Exception {
        // attachView must come before getSearchHot so the response has a view to reach.
        NewsSearchPresenter presenter = new NewsSearchPresenter();
        Screen screen = new Screen();
        presenter.attachView(screen);
        presenter.getSearchHot();
        NewsNet.idleUntil(() -> screen.hot != null);
        assertFalse(screen.hot.hot_word_list.isEmpty());
        assertEquals("视频", screen.hot.hot_word_list.get(0).content);

        // Clears first so that words saved by earlier tests do not change the counts below.
        presenter.clearHistory();
        presenter.saveToHistory("高温");
        presenter.saveToHistory("招聘");
        // Saving "高温" again does not add a second entry. Three saves leave two words with "高温"
        // moved to the front, so size is 2 and index 0 is "高温".
        presenter.saveToHistory("高温");
        assertEquals(2, presenter.getSearchHistory().size());
        assertEquals("高温", presenter.getSearchHistory().get(0).content);
        presenter.clearHistory();
        assertTrue(presenter.getSearchHistory().isEmpty());
    }

    @Test
    public void searchShowsResultsWithServices() throws Exception {
        NewsSearch_NewActivity<?> a = Robolectric.buildActivity(NewsSearch_NewActivity.class).setup().get();
        EditText box = a.findViewById(R.id.rev_search);
        // as a person goes: the hot words, then the typed word's suggestions, then the search (a late answer of
        // an earlier request would otherwise switch the results away)
        NewsNet.idleUntil(() -> a.findViewById(R.id.xrv_hotSearch).isShown());
        box.setText("挂号");
        NewsNet.idleUntil(() -> a.findViewById(R.id.xrv_keyWordSearch).isShown());
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View root = a.getWindow().getDecorView();
        // Both conditions are needed: the service name shows that the service lookup answered, and
        // ll_result shows that the article results replaced the suggestion list.
        NewsNet.idleUntil(() -> NewsNet.findText(root, "医院挂号服务入口") != null && a.findViewById(R.id.ll_result).isShown());
        RecyclerView services = a.findViewById(R.id.rcv_service);
        assertTrue(services.isShown());
        // The keyword "挂号" matches two services on the server, and both appear in the service row.
        assertEquals(2, services.getAdapter().getItemCount());
        assertTrue(a.findViewById(R.id.rbCondition).isShown());
        // A new presenter reaches the same stored history, so this clears what the search saved.
        new NewsSearchPresenter().clearHistory();
    }

    @Test
    public void loadMoreAddsTheNextPage() throws Exception {
        NewsSearch_NewActivity<?> a = Robolectric.buildActivity(NewsSearch_NewActivity.class).setup().get();
        NewsNet.idleUntil(() -> a.findViewById(R.id.xrv_hotSearch).isShown());
        EditText box = a.findViewById(R.id.rev_search);
        // A one-character keyword that the test expects to match at least 30 articles, enough for
        // a full first page and a second page.
        box.setText("：");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        XRecyclerView result = a.findViewById(R.id.xrv_result);
        NewsBeanListAdapter list = (NewsBeanListAdapter) result.getInnerAdapter();
        // The first page holds exactly 20 results, so the next request starts from 20.
        NewsNet.idleUntil(() -> list.getData().size() == 20);
        result.getxRecyclerViewListener().loadMore();
        NewsNet.idleUntil(() -> list.getData().size() > 20);
        java.util.Set<String> ids = new java.util.HashSet<>();
        // Set.add returns false on a repeated id, so any article shown twice fails here. The 30
        // unique ids mean the second page added 10 new ones.
        for (NewsBean b : list.getData()) assertTrue(ids.add(b.getId()));
        assertEquals(30, ids.size());
        new NewsSearchPresenter().clearHistory();
    }

    @Test
    public void titleConditionKeepsTitleMatches() throws Exception {
        NewsSearch_NewActivity<?> a = Robolectric.buildActivity(NewsSearch_NewActivity.class).setup().get();
        NewsNet.idleUntil(() -> a.findViewById(R.id.xrv_hotSearch).isShown());
        EditText box = a.findViewById(R.id.rev_search);
        box.setText("公交");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        NewsBeanListAdapter list = (NewsBeanListAdapter) ((XRecyclerView) a.findViewById(R.id.xrv_result)).getInnerAdapter();
        NewsNet.idleUntil(() -> list.getData().size() == 3);
        Thread.sleep(600); // the double-tap guard
        a.findViewById(R.id.rbConditionTitle).performClick();
        // Switching to the title condition narrows the three results for "公交" to the single one
        // whose list title contains the word.
        NewsNet.idleUntil(() -> list.getData().size() == 1);
        assertEquals(1, list.getData().size());
        assertTrue(list.getData().get(0).getList_title().contains("公交"));
        new NewsSearchPresenter().clearHistory();
    }
}
