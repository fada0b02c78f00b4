/*
 * Answer of the version check; latest holds the newest release.
 */
package com.pribevan.xsb.settings.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

/**
 * The latest version of the app.
 */
public class AboutUsCheckVersionResponse extends BaseResponse {
    public VersionBean latest;

    public static class VersionBean {
        public String version;
        /**
         * Compared with the installed version code to decide whether the update dialog is shown.
         */
        public int version_code;
        public boolean force_upgraded;
        public String remark;
        public String pkg_url;
    }
}
