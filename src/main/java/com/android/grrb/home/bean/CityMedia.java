/*
 * Serializable wrapper whose only content is a list of sub-column id and name pairs.
 */
package com.android.grrb.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 城市媒体
 */
public class CityMedia implements Serializable {
    private List<ColumnsBean> list;

    public List<ColumnsBean> getList() {
        return list;
    }
}
