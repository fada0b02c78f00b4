/*
 * Serializable page of the live list; each ListBean holds an id, title, picture, status code and
 * start time. LiveFragment labels each row by liveStatus and opens the room by id.
 */
package vellavio.android.com.live.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 直播列表
 */
public class Livebean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一场直播：liveStatus 0 预告、1 直播中、2 回顾
     */
    public static class ListBean implements Serializable {
        private int id;
        private String title;
        private String pic;
        /**
         * LiveFragment shows any value other than 0 or 1 as a replay.
         */
        private int liveStatus;
        private String startTime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public String getStartTime() {
            return startTime;
        }
    }
}
