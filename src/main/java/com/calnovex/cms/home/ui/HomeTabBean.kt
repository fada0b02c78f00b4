/*
 * Plain holder for one home tab header: title, icon name and drawable id, visibility, new-data
 * badge flag and navigation position.
 */
package com.calnovex.cms.home.ui

class HomeTabBean {
    /**
     * 头部的title名称
     */
    var leftName: String? = ""
    /**
     * 头部icon的名称
     */
    var leftIconName: String? = ""
    /**
     * 头部icon的图标drawable资源
     */
    var leftIcon: Int = 0
    /**
     * 头部是否显示
     */
    var isShow: Boolean = false

    /**
     * 是否有新数据，红色角标
     */
    var isShowNewData: Boolean = false

    /**
     * 当前fragment Tab所在导航位置

     */
    var sort: Int = 0
}
