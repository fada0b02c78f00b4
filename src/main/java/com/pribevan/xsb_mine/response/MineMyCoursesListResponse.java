package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

import java.util.List;

/**
 * The family-education courses the user studies.
 */
public class MineMyCoursesListResponse extends BaseResponse {
    public List<Courses> data;

    public List<Courses> getData() {
        return data;
    }

    public static class Courses {
        public String id;
        public String name;
        public String cover;
        public int progress;
    }
}
