/*
 * Serializable push message whose only content is a nested extra block with the same four string
 * fields as PushBean, all read through getters.
 */
package com.android.grrb.umeng;

import java.io.Serializable;

/**
 * 推送消息
 */
public class UmengMessageBean implements Serializable {
    /**
     * Stays null unless a deserializer fills it, so read the extra block only after a null check.
     */
    private ExtraBean extra;

    public ExtraBean getExtra() {
        return extra;
    }

    /**
     * 推送消息的附加字段：稿件号 aid 等
     */
    public static class ExtraBean implements Serializable {
        private String aid;
        private String oid;
        private String ti;
        private String ty;

        public String getAid() {
            return aid;
        }

        public String getOid() {
            return oid;
        }

        public String getTi() {
            return ti;
        }

        public String getTy() {
            return ty;
        }
    }
}
