/*
 * Serializable, fully mutable holder for one chosen city: a string key, a string value and an int
 * root column id, each with a getter and setter, the same three kinds of value SiteConfig carries.
 */
package com.android.grrb.home.bean;

import java.io.Serializable;

/**
 * 选中的城市：城市名、城市值和根栏目号
 */
public class LocationColumnData implements Serializable {
    private String key;
    private String value;
    private int rootID;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getRootID() {
        return rootID;
    }

    public void setRootID(int rootID) {
        this.rootID = rootID;
    }
}
