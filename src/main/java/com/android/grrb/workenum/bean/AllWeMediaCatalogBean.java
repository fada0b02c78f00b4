/*
 * Holds the catalog list that the worker-number screen and the category screen turn into tabs and
 * menu rows.
 */
package com.android.grrb.workenum.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 媒体号分类（catalogTree）
 */
public class AllWeMediaCatalogBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int catalogID;
        private String name;

        /**
         * The ID both screens pass to their catalog requests.
         */
        public int getCatalogID() {
            return catalogID;
        }

        public String getName() {
            return name;
        }
    }
}
