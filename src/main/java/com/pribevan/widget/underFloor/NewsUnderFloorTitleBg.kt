package com.pribevan.widget.underFloor

/** One of the under-floor's title backgrounds. */
class NewsUnderFloorTitleBg {
    var title_bg: String? = null
}
