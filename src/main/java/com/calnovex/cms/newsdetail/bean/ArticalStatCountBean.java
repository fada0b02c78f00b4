/*
 * Turns a JSON text into an article's three counters with Gson and hands them out read-only;
 * nothing here sets them afterwards.
 */
package com.calnovex.cms.newsdetail.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * An article's counts (getArticleStat): comments, praises, reads.
 */
public class ArticalStatCountBean implements Serializable {
    private String countDiscuss;
    private String countPraise;
    private String countClick;

    /**
     * Yields null both when Gson throws on malformed JSON and when the input is null or empty, so
     * callers must null-check the result.
     */
    public static ArticalStatCountBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ArticalStatCountBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getCountDiscuss() {
        return countDiscuss;
    }

    public String getCountPraise() {
        return countPraise;
    }

    public String getCountClick() {
        return countClick;
    }

    @Override
    public String toString() {
        return "ArticalStatCountBean{countDiscuss=" + countDiscuss + ", countPraise=" + countPraise + ", countClick=" + countClick + '}';
    }
}
