/*
 * Callback a home view implements to receive a column-classify response for service sub-columns.
 */
package com.calnovex.cms.home.view

import com.calnovex.cms.welcome.beans.ColumnClassifyResponse
import com.calnovex.cms.welcome.view.base.BaseView

/**
 * 首页服务栏目获取接口
 */
interface HomeServiceColumnView : BaseView {
    fun getServiceSubColumn(columnsResponse: ColumnClassifyResponse)

}
