package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

import java.util.List;

/**
 * The family-education classes the user joined.
 */
public class MineMyClassesListResponse extends BaseResponse {
    public List<Classes> data;

    public List<Classes> getData() {
        return data;
    }

    public static class Classes {
        public String id;
        public String name;
        public String cover;
        public int course_count;
    }
}
