/*
 * Serializable configuration tree read only through getters. The top level holds the Android
 * update fields, a web URL, the ad list and a ConfigBean. ConfigBean groups the home settings, the
 * bottom channel list and the wemedia entries. No field has a setter, so values come only from how
 * the object is built. Missing numbers read as 0 and missing strings, lists or objects read as
 * null.
 */
package vellavio.android.com.depends.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务器下发的配置：版本更新、网页地址、启动广告、首页和底部栏目设置。
 */
public class AppConfig implements Serializable {
    private String androidVer;
    /**
     * An int, not a boolean; callers compare its value.
     */
    private int forceUpdate;
    private String androidUrl;
    private String androidDes;
    private String webUrl;
    /**
     * Each entry is an AdvBean; null when the data has no ad list.
     */
    private List<AdvBean> adv;
    /**
     * Null when absent, so callers need a check before reading home or channels.
     */
    private ConfigBean config;

    public String getAndroidVer() {
        return androidVer;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public String getAndroidDes() {
        return androidDes;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public List<AdvBean> getAdv() {
        return adv;
    }

    public ConfigBean getConfig() {
        return config;
    }

    /**
     * Groups the home, bottom channel and wemedia settings.
     */
    public static class ConfigBean implements Serializable {
        private HomeBean home;
        private List<BottomChannelsBean> bottomChannels;
        private List<WemediaBean> wemedia;

        public HomeBean getHome() {
            return home;
        }

        public List<BottomChannelsBean> getBottomChannels() {
            return bottomChannels;
        }

        public List<WemediaBean> getWemedia() {
            return wemedia;
        }

        /**
         * Home screen settings: a gray flag and three logo strings.
         */
        public static class HomeBean implements Serializable {
            /**
             * An int flag, 0 when not given.
             */
            private int forceGrayAndroid;
            private String homeLogo;
            private String homeBgLogo;
            private String tsColumnLogo;

            public int getForceGrayAndroid() {
                return forceGrayAndroid;
            }

            public String getHomeLogo() {
                return homeLogo;
            }

            public String getHomeBgLogo() {
                return homeBgLogo;
            }

            public String getTsColumnLogo() {
                return tsColumnLogo;
            }
        }

        /**
         * One bottom channel: a name, a key, a type and two icons.
         */
        public static class BottomChannelsBean implements Serializable {
            private String name;
            /**
             * 栏目号或 http 链接
             */
            private String key;
            private String type;
            /**
             * Two separate icon strings, each returned as given.
             */
            private String icon1;
            private String icon2;

            public String getName() {
                return name;
            }

            public String getKey() {
                return key;
            }

            public String getType() {
                return type;
            }

            public String getIcon1() {
                return icon1;
            }

            public String getIcon2() {
                return icon2;
            }
        }

        /**
         * One wemedia entry holding a single int value.
         */
        public static class WemediaBean implements Serializable {
            private int value;

            public int getValue() {
                return value;
            }
        }
    }
}
