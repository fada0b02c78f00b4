package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

import java.util.List;

/** The preset portraits a reader may choose. */
public class AvatarListResponse extends BaseResponse {
    public List<Portrait> list;

    public static class Portrait {
        public long id;
        public String url;
    }
}
