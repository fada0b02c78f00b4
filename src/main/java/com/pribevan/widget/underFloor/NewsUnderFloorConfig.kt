/*
 * Holds one tab's settings for a floor page: function-entrance items, backgrounds, title
 * backgrounds, floating-icon options, status bar and text color. Two setters copy incoming values
 * into the inherited isStatusBarDark and textColor, so those stay in step whenever the properties
 * are assigned.
 */
package com.pribevan.widget.underFloor

import com.pribevan.mvp.news_title.MainTabBean

class NewsUnderFloorConfig : MainTabBean() {
    var content_type: Int? = null
    var recommendsSpanCount: Int = 4
    var function_entrance_list: List<NewsUnderFloorRecommend>? = null

    var enter_words: String? = null

    var replace_home_page = false

    var style = 0

    var background_image: String? = null
    var title_bg_list: List<NewsUnderFloorTitleBg>? = null
    var display_homepage_btn: Boolean = true
    var display_navigation_bar: Boolean = true
    var is_status_bar_dark: Int? = 1
        set(value) {
            field = value
            // Only 1 makes isStatusBarDark true; null, 0 or any other number make it false. The
            // initializer writes the backing field directly, so the default of 1 does not run this
            // setter.
            isStatusBarDark = if(value == 1) true else false
        }
    var float_list: List<FloatItemBean>? = null

    var text_color: String? = null
    set(value){
        field = value
        // Mirrored as is, including null; like the setter above, it runs only on assignment, not
        // for the null initializer.
        textColor = value
    }

    // 悬浮配置项
    var float_position: Int? = 1  // 悬浮图标现实位置
    var float_open: Boolean? = false
    var float_show_close: Int? = 0
    var float_start: Long? = 0L
    var float_end: Long? = 0L

    var open = false

    var external_link: String? = null

    var background_type:Int? = 1

    var jump_link_bg: String? = null

    /** The title bar's background picture (w and h query values give its size). */
    var title_bg: String = ""
}
