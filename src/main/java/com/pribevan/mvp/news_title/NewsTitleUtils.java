package com.pribevan.mvp.news_title;

import com.pribevan.mvp.BaseTitleFragment;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The pages that show a home title bar, by key, so the app can update all their title bars (the
 * weather icons, the unread messages).
 */
public final class NewsTitleUtils {
    private static final NewsTitleUtils INSTANCE = new NewsTitleUtils();
    private final Map<String, BaseTitleFragment> fragmentMap = new LinkedHashMap<>();

    private NewsTitleUtils() {
    }

    public static NewsTitleUtils getInstance() {
        return INSTANCE;
    }

    public Map<String, BaseTitleFragment> getFragmentMap() {
        return fragmentMap;
    }
}
