package com.calnovex.cms.subscription.view;

import java.util.ArrayList;
import java.util.HashMap;

import com.calnovex.cms.welcome.view.base.BaseView;

/**
 * One column's articles, as rows of the news list.
 */
public interface AllColumnsDateView extends BaseView {
    void loadCommentData(ArrayList<HashMap<String, String>> submitArticles);
}
