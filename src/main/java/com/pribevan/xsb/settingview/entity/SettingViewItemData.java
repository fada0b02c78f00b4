package com.pribevan.xsb.settingview.entity;

import com.pribevan.xsb.settingview.item.BasicItemViewH;

/**
 * One settings row: its data, the view that shows it, and a type the screen uses to tell rows
 * apart.
 */
public class SettingViewItemData {
    private SettingData settingData;
    private BasicItemViewH itemView;
    private int type;

    public SettingData getSettingData() { return settingData; }

    public void setSettingData(SettingData settingData) { this.settingData = settingData; }

    public BasicItemViewH getItemView() { return itemView; }

    public void setItemView(BasicItemViewH itemView) { this.itemView = itemView; }

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }
}
