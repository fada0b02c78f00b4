package com.pribevan.view.dialog;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The items of the grid share sheets: a title with an icon (a resource or a url), a type, and an
 * optional handler of its own. createItem makes resource items, createUrlItem url items (with a
 * handler when given one).
 */
public final class XSBBottomGridDialog {
    private XSBBottomGridDialog() {
    }

    public static class GridItem {
        public String title;
        public int iconRes;
        public String iconUrl;
        public int type;
        public Function2<GridItem, AppCompatDialog, Unit> function;
    }

    public static GridItem createItem(int iconRes, String title) {
        GridItem item = new GridItem();
        item.iconRes = iconRes;
        item.title = title;
        return item;
    }

    public static GridItem createUrlItem(String iconUrl, String title, int type) {
        GridItem item = new GridItem();
        item.iconUrl = iconUrl;
        item.title = title;
        item.type = type;
        return item;
    }

    public static GridItem createUrlItem(String iconUrl, String title, int type, Function2<GridItem, AppCompatDialog, Unit> function) {
        GridItem item = createUrlItem(iconUrl, title, type);
        item.function = function;
        return item;
    }
}
