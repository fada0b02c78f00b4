/*
 * One row of the catalog list that holds a group of recommended media accounts. It reuses the
 * parent row bean so it fits in the same list, and getItemType always returns 1.
 */
package com.android.grrb.wemedia.bean;

import com.android.grrb.workenum.bean.CatalogMediaTopBean;
import com.android.grrb.workenum.bean.MediaListBean;

import java.util.List;

/**
 * 媒体号分类页中的推荐行（行类型 1）：一组推荐的媒体号
 */
public class WeMediaReCommendBean extends CatalogMediaTopBean.ListBean {
    private final List<MediaListBean.ListBean> list;

    public WeMediaReCommendBean(int catalogID, List<MediaListBean.ListBean> list) {
        // The catalog id goes through the parent's setter; the list reference is stored as given.
        setCatalogID(catalogID);
        this.list = list;
    }

    public List<MediaListBean.ListBean> getList() {
        return list;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
