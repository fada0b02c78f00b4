/*
 * Keeps process-wide static state for a news module: one listener callback, the last non-empty
 * text input, a list of file paths that drops entries whose files no longer exist, and a lazily
 * created Api service. It also reports read time: scheduleReadTime posts a delayed runnable on a
 * Handler and returns the Handler and runnable as a pair, so cancelDelayedTask can remove it
 * before it runs. The runnable calls reportReadTime, which sends the elapsed milliseconds through
 * the Api service. clearInput resets both the input and the cached paths.
 */
package com.pribevan.application;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pribevan.commone.api.Api;
import com.pribevan.utils.Utils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.request.ReadTimeRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewsApplication {
    public static final int NEWS_REQUEST_CODE = 10001;
    public static final String CHANGE_API_TYPE_KEY = "NEWS_CHANGE_API_TYPE";

    /**
     * 回调接口
     */
    public static interface OnNewsAppListener {

        /**
         * @param json 字符串参数
         * @return 是否匹配
         */
        boolean matchesFilter(String json);

        /**
         * @param parent 父布局
         * @param json   字符串参数
         * @return 新创建的页面
         */
        Fragment createFragment(View parent, String json);

        /**
         * 事件回调
         *
         * @param state 事件ID
         * @param json  字符串参数
         */
        void onStateChanged(int state, String json);
    }

    private static OnNewsAppListener newsAppListener;

    public static void setNewsAppListener(OnNewsAppListener newsAppListener) {
        NewsApplication.newsAppListener = newsAppListener;
    }

    public static OnNewsAppListener getNewsAppListener() {
        return newsAppListener;
    }

    private static Editable lastInput;

    /**
     * Null or empty input is ignored, so an earlier value stays in place; only clearInput sets it
     * back to null.
     */
    public static void setInput(Editable lastInput) {
        if (TextUtils.isEmpty(lastInput))
            return;
        NewsApplication.lastInput = lastInput;
    }

    public static Editable getInput() {
        return lastInput;
    }

    public static void clearInput() {
        lastInput = null;
        clearCachedPaths();
    }

    private static List<String> cachedPaths;

    public static void setCachedPaths(List<String> paths) {
        if (paths != null && !paths.isEmpty()) {
            // The copy is taken before the clear so that passing in the very list returned by
            // getCachedPaths does not wipe its own entries before addAll. An empty or null list
            // instead drops the cache entirely.
            List<String> copy = new ArrayList<>(paths);
            if (cachedPaths == null) {
                cachedPaths = new ArrayList<>();
            } else {
                cachedPaths.clear();
            }
            cachedPaths.addAll(copy);
        } else {
            clearCachedPaths();
        }
    }

    private static void clearCachedPaths() {
        if (cachedPaths != null)
            cachedPaths.clear();
        cachedPaths = null;
    }

    // 移除已不存在的文件路径
    public static List<String> getCachedPaths() {
        // When Utils.isEmpty reports the list empty it is returned unchanged, which may be null.
        if (Utils.isEmpty(cachedPaths))
            return cachedPaths;
        // Removal through the iterator prunes the shared list in place while walking it, so
        // callers get the same list instance, already pruned.
        for (Iterator<String> iterator = cachedPaths.iterator(); iterator.hasNext(); ) {
            String path = iterator.next();
            if (!new File(path).exists())
                iterator.remove();
        }
        return cachedPaths;
    }

    private static Api apiService;
    public static Api getApiService() {
        if (apiService == null) {
            apiService = CreateTaskFactory.createService(Api.class);
        }
        return apiService;
    }

    /**
     * 延迟上报阅读时长
     */
    public static Pair<Handler, Runnable> scheduleReadTime(boolean isLive, String id, long second) {
        // Returns null unless the item is live, the delay is positive and the id is non-empty;
        // cancelDelayedTask accepts that null.
        if (isLive && second > 0 && !TextUtils.isEmpty(id)) {
            final Handler mHandler = new Handler();
            // The start time is set back by the delay when the runnable runs, so reportReadTime
            // measures about the delay itself: for second = 30 it runs after 30000 ms and reports
            // about 30000.
            Runnable runnable = () -> reportReadTime(id, System.currentTimeMillis() - (second * 1000), false);
            mHandler.postDelayed(runnable, second * 1000);
            return new Pair(mHandler, runnable);
        }
        return null;
    }

    /**
     * 移除延迟任务
     */
    public static void cancelDelayedTask(Pair<Handler, Runnable> pair) {
        if (pair != null && pair.first != null) {
            pair.first.removeCallbacks(pair.second);
        }
    }

    /**
     * readTime is a start timestamp in milliseconds, and the reported value is the time elapsed
     * since then.
     */
    public static void reportReadTime(String id, long readTime, boolean isEnd) {
        long value = System.currentTimeMillis() - readTime;
        ReadTimeRequest request = new ReadTimeRequest(id, value);
        request.is_end = isEnd;
        CreateTaskFactory.createTask(XSBCoreApplication.getInstance(), getApiService().reportReadTime(request),100);
    }
}
