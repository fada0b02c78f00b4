package com.calnovex.cms.bean;

/**
 * A push message opened from the notification bar: its extra carries the article (aid, oid,
 * title "ti", type "ty").
 */
public class OfflinePushBean {
    private ExtraBean extra;

    public ExtraBean getExtra() {
        return extra;
    }

    public static class ExtraBean {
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
