package com.android.grrb.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 站点城市配置：根栏目号和城市名、城市值两个对应的列表
 */
public class SiteConfig implements Serializable {
    private int rootColumnID;
    private List<String> citysKey;
    private List<String> citysValue;

    public int getRootColumnID() {
        return rootColumnID;
    }

    public List<String> getCitysKey() {
        return citysKey;
    }

    public List<String> getCitysValue() {
        return citysValue;
    }
}
