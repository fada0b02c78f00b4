/*
 * Read-only result holding the click and praise counts; nothing here assigns them, so only
 * deserialization fills them.
 */
package vellavio.android.com.live.bean;

import java.io.Serializable;

/**
 * 参与或点赞事件的返回：当前人数
 */
public class ClickZanReturnBean implements Serializable {
    private int countClick;
    private int countPraise;

    public int getCountClick() {
        return countClick;
    }

    public int getCountPraise() {
        return countPraise;
    }
}
