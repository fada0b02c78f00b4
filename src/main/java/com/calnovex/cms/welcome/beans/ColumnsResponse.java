/*
 * Parses a column-structure JSON document into public fields with Gson. It returns null instead of
 * throwing when parsing fails, and it renders the fields through toString.
 */
package com.calnovex.cms.welcome.beans;

import com.google.gson.Gson;
import com.calnovex.cms.bean.NewColumn;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 栏目结构
 *
 */

public class ColumnsResponse implements Serializable {

    public long version;
    public NewColumn column;
    public ArrayList<NewColumn> columns;

    public static ColumnsResponse objectFromData(String str) {

        ColumnsResponse mItem = null;

        try {
            // Any exception, including Gson's syntax errors, is swallowed and reported as a null
            // result.
            mItem = new Gson().fromJson(str, ColumnsResponse.class);
        } catch (Exception e) {

            return null;
        }
        return mItem;
    }

    @Override
    public String toString() {
        return "ColumnsResponse{" +
                "version=" + version +
                ", column=" + column +
                ", columns=" + columns +
                '}';
    }
}
