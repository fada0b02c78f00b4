/*
 * Serializable wrapper around a single boolean, read through isCollect.
 */
package com.android.grrb.home.bean;

import java.io.Serializable;

/**
 * 是否已收藏
 */
public class IsCollectBean implements Serializable {
    private boolean collect;

    public boolean isCollect() {
        return collect;
    }
}
