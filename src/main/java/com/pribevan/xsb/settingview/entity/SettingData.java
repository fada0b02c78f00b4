/*
 * Plain mutable holder for one row's display state. Callers fill it, and BasicItemViewH.bind reads
 * it: each size and colour is applied only when it is set, and the icon is copied as it is.
 * SwitchItemView.bind also pushes selected onto its switch.
 */
package com.pribevan.xsb.settingview.entity;

import android.graphics.drawable.Drawable;

/**
 * What one settings row shows: title, subtitle (sizes in px, colours), a right icon, and whether
 * it is on (switch) or chosen (single choice).
 */
public class SettingData {
    private String title, subTitle;
    /**
     * Sizes are pixels, applied with COMPLEX_UNIT_PX. A size of 0 or less, or a colour of 0, means
     * keep the view's current look, so fully transparent black can never be chosen as a colour.
     */
    private int titleSize, titleColor, subTitleSize, subTitleColor;
    private boolean selected;
    private Drawable icon;

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getSubTitle() { return subTitle; }

    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }

    public int getTitleSize() { return titleSize; }

    public void setTitleSize(int titleSize) { this.titleSize = titleSize; }

    public int getTitleColor() { return titleColor; }

    public void setTitleColor(int titleColor) { this.titleColor = titleColor; }

    public int getSubTitleSize() { return subTitleSize; }

    public void setSubTitleSize(int subTitleSize) { this.subTitleSize = subTitleSize; }

    public int getSubTitleColor() { return subTitleColor; }

    public void setSubTitleColor(int subTitleColor) { this.subTitleColor = subTitleColor; }

    public boolean isSelected() { return selected; }

    public void setSelected(boolean selected) { this.selected = selected; }

    public Drawable getIcon() { return icon; }

    public void setIcon(Drawable icon) { this.icon = icon; }
}
