/*
 * Serializable set of four article counters (praise, discussion, click and collect), read through
 * getters only; CollectPresent.updateEvent asks for this as its result type.
 */
package com.android.grrb.home.bean;

import java.io.Serializable;

/**
 * 点赞等事件和稿件统计的返回
 */
public class EventBean implements Serializable {
    private int countPraise;
    private int countDiscuss;
    private int countClick;
    private int countCollect;

    public int getCountPraise() {
        return countPraise;
    }

    public int getCountDiscuss() {
        return countDiscuss;
    }

    public int getCountClick() {
        return countClick;
    }

    public int getCountCollect() {
        return countCollect;
    }
}
