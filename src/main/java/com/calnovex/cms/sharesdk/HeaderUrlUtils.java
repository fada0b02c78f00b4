package com.calnovex.cms.sharesdk;

import com.calnovex.cms.ReaderApplication;

/**
 * The start of an article's web address, from the config's webUrl; the article id goes after it.
 */
public class HeaderUrlUtils {
    private static HeaderUrlUtils instance;

    public static synchronized HeaderUrlUtils getInstance() {
        if (instance == null) {
            instance = new HeaderUrlUtils();
        }
        return instance;
    }

    public String getHeaderUrl() {
        return ReaderApplication.getInstace().webUrl + "/news.html?aid=";
    }
}
