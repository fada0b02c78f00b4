package com.pribevan.web.bean;

import com.pribevan.mvp.utils.UMengToolsInit;

/** The share data a page hands over (show_share / set_share). */
public class Zjrb_cp_show_share {
    public String title;
    public String shareSummary;
    public String link;
    public String imgUrl;

    public UMengToolsInit.ShareBean getShareBean() {
        return new UMengToolsInit.ShareBean(title, link, imgUrl, shareSummary);
    }
}
