/*
 * Serializable wrapper holding one ColumnBean, exposed through a getter only.
 */
package com.android.grrb.home.bean;

import java.io.Serializable;

/**
 * 栏目信息
 */
public class ParentColumn implements Serializable {
    private ColumnBean column;

    public ColumnBean getColumn() {
        return column;
    }
}
