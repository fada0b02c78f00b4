/*
 * Body of app_nav/update_by_user: the channel ids the user keeps and those dropped, each list sent
 * as one comma-joined string.
 */
package com.pribevan.xsb_news.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * Channels the user keeps and drops, as comma-joined ids (app_nav/update_by_user).
 */
public class BatchSubscribeRequest extends BaseRequest {
    public String subscribed_channel_ids;
    public String no_subscribed_channel_ids;

    /**
     * Leaves both fields null.
     */
    public BatchSubscribeRequest() {
    }

    public BatchSubscribeRequest(String subscribed_channel_ids, String no_subscribed_channel_ids) {
        this.subscribed_channel_ids = subscribed_channel_ids;
        this.no_subscribed_channel_ids = no_subscribed_channel_ids;
    }
}
