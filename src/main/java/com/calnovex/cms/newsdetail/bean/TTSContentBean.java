package com.calnovex.cms.newsdetail.bean;

import java.io.Serializable;

/**
 * One paragraph of an article read aloud: its paragraph index and its text.
 */
public class TTSContentBean implements Serializable {
    private String indexP;
    private String contentPSingle;

    public TTSContentBean(String indexP, String contentPSingle) {
        this.indexP = indexP;
        this.contentPSingle = contentPSingle;
    }

    public String getIndexP() {
        return indexP;
    }

    public String getContentPSingle() {
        return contentPSingle;
    }
}
