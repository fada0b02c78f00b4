package com.pribevan.xsb_core_net.basebean;

import java.util.List;

/**
 * Base of the api data objects, with the extras any answer may carry: a score notice, a
 * bind-device notice and pop-ups.
 */
public class BaseResponse {
    public ScoreNotify score_notify;
    public String bind_info;
    public String bind_info_url;
    public List<PopUpInfoList> pop_up_info_list;

    public static class ScoreNotify {
        public String name;
        public int experience;
        public int integral;
        public String grade;
        public String euqity_num;
    }

    public static class PopUpInfoList {
        public int type;
        public String icon;
        public String title;
        public String content;
        public String link;
    }
}
