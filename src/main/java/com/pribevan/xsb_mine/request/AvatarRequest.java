package com.pribevan.xsb_mine.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * Sets the avatar: a chosen preset (portrait_id) or an uploaded picture (icon_url).
 */
public class AvatarRequest extends BaseRequest {
    public Long portrait_id;
    public String icon_url;

    public AvatarRequest() {
    }

    public AvatarRequest(long portraitId) {
        this.portrait_id = portraitId;
    }
}
