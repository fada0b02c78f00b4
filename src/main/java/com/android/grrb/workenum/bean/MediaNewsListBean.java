/*
 * Holds one page of articles; MediaPagerAdapter appends it to the followed-articles list and
 * compares its size with PAGE_SIZE.
 */
package com.android.grrb.workenum.bean;

import com.android.grrb.wemedia.bean.ArticlesBean;
import java.io.Serializable;
import java.util.List;

/**
 * 媒体号稿件列表
 */
public class MediaNewsListBean implements Serializable {
    private List<ArticlesBean> list;

    public List<ArticlesBean> getList() {
        return list;
    }
}
