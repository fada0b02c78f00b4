package com.pribevan.xsb_news.ai;

/**
 * A keyword chip under the assistant's input (ai/keyword); tapping it asks about it.
 */
public class KeyWordBean {
    public String id;
    public String keyword;

    public KeyWordBean() {
    }

    public KeyWordBean(String keyword) {
        this.keyword = keyword;
    }
}
