package com.pribevan.widget.underFloor

/**
 * Answer of minus1floor/config: the under-floor page's config and its type (0 = header under the news list).
 */
class NewsUnderFloorResponse {
    var config: NewsUnderFloorConfig? = null
    var underFloorType: Int = 0
}

/** One function entrance of the under-floor page. */
class NewsUnderFloorRecommend {
    var link: String? = null
}

/** One title background of the under-floor page. */
class NewsUnderFloorTitleBg

/** One floating icon of the under-floor page. */
class FloatItemBean
