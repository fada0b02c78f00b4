package com.pribevan.xsb_news.presenter;

import android.text.TextUtils;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.bean.NewsHotSearchBean;
import com.pribevan.xsb_news.request.NewsKeyWordSearchRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screens' requests and the search history.
 * Request codes (the screens' MvpNetResult handlers): 1 hot words, 2 keyword suggestions,
 * 3 a page of results (with its LoadType).
 * The history keeps the last {@link #MAX_HISTORY} words, newest first, one per word.
 */
public class NewsSearchPresenter extends IBasePresenter<Object> {
    static final String KEY_HISTORY = "news_search_history";
    static final int MAX_HISTORY = 10;
    /** Separates the words in the stored history; a typed word cannot hold it. */
    static final String SEPARATOR = "\u0001";

    public NewsSearchPresenter() {
    }

    /** Hot words (hot_word/list), code 1. */
    public void getSearchHot() {
        CreateTaskFactory.createTask(v, NewsApplication.getApiService().listHotWords(), 1);
    }

    /** Suggestions for the typed text (article/search/suggestion), code 2. */
    public void getKeyWordSearch(String keyword) {
        NewsKeyWordSearchRequest request = new NewsKeyWordSearchRequest();
        request.keyword = keyword;
        CreateTaskFactory.createTask(v, NewsApplication.getApiService().suggestSearchKeywords(request), 2);
    }

    /**
     * A page of results, code 3 with the load type: type 1 searches the news (article/search),
     * type 0 the community posts (article/post_list).
     *
     * @param option 0 typed or tapped search, 1 a condition picked in the filter popup; the
     *               request keeps the search_type its condition bar set (all, title, content, author)
     */
    public void getKeyWordSearchResult(NewsKeyWordSearchRequest request, LoadType loadType, int type, int option) {
        CreateTaskFactory.createTask(v, loadType, type == 0
                ? NewsApplication.getApiService().listPosts(request)
                : NewsApplication.getApiService().searchArticles(request), 3);
    }

    /** The stored words, newest first; an empty list when there are none. */
    public List<NewsHotSearchBean> getSearchHistory() {
        List<NewsHotSearchBean> list = new ArrayList<>();
        for (String word : readHistory()) list.add(new NewsHotSearchBean(word));
        return list;
    }

    /** Puts the word first, dropping an older copy of it and the words past the limit. */
    public void saveToHistory(String word) {
        if (TextUtils.isEmpty(word) || TextUtils.isEmpty(word.trim())) return;
        word = word.trim().replace(SEPARATOR, "");
        List<String> words = readHistory();
        words.remove(word);
        words.add(0, word);
        while (words.size() > MAX_HISTORY) words.remove(words.size() - 1);
        SPUtil.get().put(KEY_HISTORY, TextUtils.join(SEPARATOR, words));
    }

    public void clearHistory() {
        SPUtil.get().remove(KEY_HISTORY);
    }

    private List<String> readHistory() {
        List<String> words = new ArrayList<>();
        String stored = SPUtil.get().getString(KEY_HISTORY, "");
        if (!TextUtils.isEmpty(stored)) {
            for (String w : stored.split(SEPARATOR)) if (!TextUtils.isEmpty(w)) words.add(w);
        }
        return words;
    }
}
