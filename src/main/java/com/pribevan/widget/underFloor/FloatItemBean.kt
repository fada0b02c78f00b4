package com.pribevan.widget.underFloor

/** One floating icon of the under-floor: its picture and link. */
class FloatItemBean {
    var image: String? = null
    var link: String? = null
}
