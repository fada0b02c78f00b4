package com.tencent.qcloud.tuikit.timcommon.bean;

/**
 * 当前用户的一个 IM 身份
 */
public class ImInfoBean {
    public String third_party_im_user_id;
    public String im_role_id;
    public String im_role_name;
    public String nick_name;
    public String icon_url;
    /** Marks the identity that is logged in now; not sent by the server. */
    private transient boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
