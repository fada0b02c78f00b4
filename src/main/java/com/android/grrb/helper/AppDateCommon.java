/*
 * Double-checked locking creates one shared instance, and volatile makes the finished object
 * visible to other threads. The two fields have no locking of their own.
 */
package com.android.grrb.helper;

import com.android.grrb.home.NewColumn;

import java.util.ArrayList;

/**
 * 全局共享数据：底部栏目和前后台状态。
 */
public class AppDateCommon {
    private static volatile AppDateCommon instance;
    public ArrayList<NewColumn> parentColumns = new ArrayList<>();
    public boolean isBackground = false;

    private AppDateCommon() {
    }

    public static AppDateCommon getInstance() {
        if (instance == null) {
            synchronized (AppDateCommon.class) {
                if (instance == null) {
                    instance = new AppDateCommon();
                }
            }
        }
        return instance;
    }
}
