package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

import java.util.List;

/**
 * The tags a news tip can be filed under, each with its child tags.
 */
public class TagsAndChannelsResponse extends BaseResponse {
    public List<TagsBean> tags;

    public static class TagsBean {
        public String id;
        public String tagName;
        public List<ChildrenBean> children;

        public static class ChildrenBean {
            public String id;
            public String tagName;
        }
    }
}
