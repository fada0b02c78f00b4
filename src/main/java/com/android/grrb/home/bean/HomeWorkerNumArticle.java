/*
 * Article subtype for a composite row holding a list of AppConfig WemediaBean entries and
 * reporting row type 10; the list has a getter but no setter.
 */
package com.android.grrb.home.bean;

import java.util.List;

import vellavio.android.com.depends.bean.AppConfig;

/**
 * 列表中的组合行（行类型 10）：配置里的工人号
 */
public class HomeWorkerNumArticle extends Article {
    private List<AppConfig.ConfigBean.WemediaBean> arrayList;

    public List<AppConfig.ConfigBean.WemediaBean> getArrayList() {
        return arrayList;
    }

    @Override
    public int getItemType() {
        return 10;
    }
}
