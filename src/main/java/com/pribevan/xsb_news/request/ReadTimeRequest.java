package com.pribevan.xsb_news.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * How long an article was read, in milliseconds (article/read_time); is_end marks the last report.
 */
public class ReadTimeRequest extends BaseRequest {
    public String id;
    public long read_time;
    public boolean is_end;

    public ReadTimeRequest() {
    }

    public ReadTimeRequest(String id, long read_time) {
        this.id = id;
        this.read_time = read_time;
    }
}
