/*
 * Holds the config JSON parsed by Gson in objectFromData, then read through getters. The class and
 * its nested ad entries are Serializable, so the whole object can travel in an Intent or Bundle.
 * Fields are filled by matching JSON key names, so an absent key leaves null, or 0 for the int
 * fields.
 */
package com.calnovex.cms.welcome.beans;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * The app config of getConfig: welcome ads, the servers (member centre, mall, config, web), the
 * article template and the newest Android version.
 */
public class ConfigResponse implements Serializable {
    private List<AdvEntity> adv;
    private String officialIcon;
    private String ucUrl;
    private String mallUrl;
    private String configUrl;
    private String webUrl;
    /**
     * Public with no getter, so callers read the field directly.
     */
    public String templateUrl;
    private String androidVer;
    private String androidDes;
    private String androidUrl;
    private int forceUpdate;

    public static ConfigResponse objectFromData(String str) {
        // A null string gives null, and malformed JSON makes Gson throw JsonSyntaxException.
        return new Gson().fromJson(str, ConfigResponse.class);
    }

    public List<AdvEntity> getAdv() {
        return adv;
    }

    public String getOfficialIcon() {
        return officialIcon;
    }

    public String getUcUrl() {
        return ucUrl;
    }

    public String getMallUrl() {
        return mallUrl;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getAndroidVer() {
        return androidVer;
    }

    public String getAndroidDes() {
        return androidDes;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    /** One welcome ad: shown from startTime to endTime for pageTime seconds. */
    public static class AdvEntity implements Serializable {
        private int advID;
        private int type;
        private String imgUrl;
        private String contentUrl;
        private String title;
        private String startTime;
        private String endTime;
        private int pageTime;

        public int getAdvID() {
            return advID;
        }

        public int getType() {
            return type;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getPageTime() {
            return pageTime;
        }

        /**
         * The only setter, so the display time can change after parsing while every other field
         * keeps its parsed value.
         */
        public void setPageTime(int pageTime) {
            this.pageTime = pageTime;
        }
    }
}
