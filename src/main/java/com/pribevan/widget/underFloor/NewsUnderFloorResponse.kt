package com.pribevan.widget.underFloor

import com.pribevan.xsb_news_common.bean.NewsBean

/** The news list's under-floor (the page behind the list): its config, its kind (0 header) and its articles. */
class NewsUnderFloorResponse {
    @JvmField
    var config: NewsUnderFloorConfig? = null
    @JvmField
    var underFloorType: Int = 0
    @JvmField
    var article_list: List<NewsBean>? = null
}
