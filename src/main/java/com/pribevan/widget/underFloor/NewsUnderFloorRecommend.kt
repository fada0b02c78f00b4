package com.pribevan.widget.underFloor

/** An entrance of the under-floor's top row: its name, icon and link. */
class NewsUnderFloorRecommend {
    var name: String? = null
    var icon: String? = null
    var link: String? = null
}
