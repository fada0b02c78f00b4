/*
 * Plain holder for one popup row's title, icon id and title colour, all public and mutable.
 */
package vellavio.android.com.depends.widget.flipshare;

/**
 * 弹出列表的一项：文字、图标（-1 为无）和文字颜色
 */
public class ShareItem {
    public String title;
    public int icon;
    public int titleColor;

    public ShareItem(String title, int icon, int titleColor) {
        this.title = title;
        this.icon = icon;
        this.titleColor = titleColor;
    }
}
