/*
 * Bundles one wish-list load result: the new wishes, list type and sort order, whether more pages
 * remain, which load it was, and any error.
 */
package com.pribevan.xsb_live.mvvm.model.bean

import com.pribevan.view.xrecyclerview.LoadType

class WishListWrapper {
    var errorCode: Int = 0 //code
    var showError: Boolean = false //是否是全屏异常，如果是，则显示下面新产生的数据
    var newData: MutableList<WishBean> = ArrayList()
    var type: Int = 1
    var sortType: Int = 1 //排序规则 1点赞数排序，2最新创建排序
    var hasMore: Boolean = true
    var loadType: LoadType = LoadType.LOAD //刷新、更多、重试
    var errorMsg: String = "" //异常错误信息

}
