package com.pribevan.xsb_mine.request

/**
 * The home tab the user picks: its url, url type and index.
 */
class SaveHomeTabsSetRequest {
    var url: String? = null
    var url_type: Int? = null
    var index: Int? = null
}
