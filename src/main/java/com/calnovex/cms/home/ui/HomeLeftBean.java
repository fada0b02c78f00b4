/*
 * Holds one entry of the left slide-out menu: its display name, an icon given both as an int and
 * as a name, whether it is shown, its sort position and whether it flags new data. Every field can
 * be changed through a setter, and the class has no logic beyond storing and returning values.
 */
package com.calnovex.cms.home.ui;

/*
 *@描述        左侧侧滑  Bean
 */
public class HomeLeftBean {
    private int leftIcon;
    private String leftName;
    private boolean isShow;
    /**
     * Stored as given; the class itself does no ordering.
     */
    private int sort;
    private String leftIconName;
    private boolean isShowNewData;

    /**
     * The argument order (name, icon, icon name, shown flag, sort, new-data flag) differs from the
     * field order above. The two boolean arguments have the same type, so swapping them still
     * compiles.
     */
    public HomeLeftBean(String leftName, int leftIcon, String leftIconName, boolean isShow, int sort, boolean isShowNewData) {
        this.leftName = leftName;
        this.leftIcon = leftIcon;
        this.leftIconName = leftIconName;
        this.isShow = isShow;
        this.sort = sort;
        this.isShowNewData = isShowNewData;
    }

    public void setLeftIcon(int leftIcon) {
        this.leftIcon = leftIcon;
    }

    public void setLeftName(String leftName) {
        this.leftName = leftName;
    }

    public int getLeftIcon() {
        return leftIcon;
    }

    public String getLeftName() {
        return leftName;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSort() {
        return sort;
    }

    public void setLeftIconName(String leftIconName) {
        this.leftIconName = leftIconName;
    }

    public String getLeftIconName() {
        return leftIconName;
    }

    public boolean isShowNewData() {
        return isShowNewData;
    }

    public void setShowNewData(boolean showNewData) {
        isShowNewData = showNewData;
    }
}
