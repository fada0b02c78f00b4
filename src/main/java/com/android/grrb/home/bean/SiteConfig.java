/*
 * Serializable city configuration, read through getters only.
 */
package com.android.grrb.home.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 站点城市配置：根栏目号和城市名、城市值两个对应的列表
 */
public class SiteConfig implements Serializable {
    private int rootColumnID;
    /**
     * Entry i here pairs with entry i of citysValue, so the two lists must be read by the same
     * index and have the same length.
     */
    private ArrayList<String> citysKey;
    private ArrayList<String> citysValue;

    public int getRootColumnID() {
        return rootColumnID;
    }

    public ArrayList<String> getCitysKey() {
        return citysKey;
    }

    public ArrayList<String> getCitysValue() {
        return citysValue;
    }
}
