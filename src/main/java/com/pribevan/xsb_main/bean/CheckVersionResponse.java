package com.pribevan.xsb_main.bean;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

/**
 * The latest version of the app, for the update dialog.
 */
public class CheckVersionResponse extends BaseResponse {
    public VersionBean latest;

    public static class VersionBean {
        public int version_code;
        public String version;
        public String remark;
        public String pkg_url;
        public boolean force_upgraded;
    }
}
