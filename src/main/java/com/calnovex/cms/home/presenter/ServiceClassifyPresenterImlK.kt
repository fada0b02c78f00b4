/*
 * Presenter that loads the sub-columns of a column id over HTTP and passes the parsed result to a
 * HomeServiceColumnView. getSunColumnsData builds the query with getSunColumnsUrl, sends it
 * through BaseService and keeps the returned call in serviceCall. The listener shows loading on
 * start. On success it parses the body with ColumnClassifyResponse, then either delivers the
 * result and hides loading or passes the raw body to showError. getSunColumnsView swaps the view
 * and detachView clears it. Every callback goes through ?., so replies that arrive after detach
 * reach no view.
 */
package com.calnovex.cms.home.presenter

import com.grrb.news.R
import com.calnovex.cms.ReaderApplication
import com.calnovex.cms.core.network.service.BaseService
import com.calnovex.cms.digital.model.CallBackListener
import com.calnovex.cms.home.view.HomeServiceColumnView
import com.calnovex.cms.util.Loger
import com.calnovex.cms.welcome.beans.ColumnClassifyResponse
import com.calnovex.cms.welcome.presenter.Presenter

import retrofit2.Call

/**
* 获取子。栏目接口实现类
*/
class ServiceClassifyPresenterImlK : Presenter {

    var homeServiceColumnView: HomeServiceColumnView? = null

    var serviceCall: Call<*>? = null

    constructor(homeServiceColumnView: HomeServiceColumnView) {
        this.homeServiceColumnView = homeServiceColumnView
    }

    fun getSunColumnsView(homeServiceColumnView: HomeServiceColumnView) {
        this.homeServiceColumnView = homeServiceColumnView
    }

    fun getSunColumnsData(cid: Int) {
        serviceCall = BaseService.getInstance()
                .simpleGetRequest(getSunColumnsUrl(cid), object : CallBackListener<String> {
                    override fun onStart() {
                        homeServiceColumnView?.showLoading()
                    }

                    override fun onSuccess(result: String) {
                        val serviceColumns = ColumnClassifyResponse.objectFromData(result)
                        // A null parse sends the raw response text to showError; neither this path
                        // nor onFail calls hideLoading.
                        if (null != serviceColumns) {
                            homeServiceColumnView?.getServiceSubColumn(serviceColumns)
                            homeServiceColumnView?.hideLoading()
                        } else
                            homeServiceColumnView?.showError(result)
                    }

                    override fun onFail(result: String) {
                        homeServiceColumnView?.showError(result)
                    }
                })
    }

    override fun initialized() {
    }

    fun getSunColumnsUrl(cid: Int): String {
        val columnsUrl = "http://203.0.113.1/api/getSunColumnsX"
        val urlSB = StringBuffer()
        // For cid 12 the query part is "?sid=" plus the post_sid string resource, then "&cid=12".
        urlSB.append(columnsUrl).append("?sid=")
                .append(ReaderApplication.getInstace().resources.getString(R.string.post_sid)).append("&cid=").append(cid)
        Loger.e("===getSunColumnsUrl===", urlSB.toString())
        return urlSB.toString()
    }

    fun detachView() {
        if (null != homeServiceColumnView)
            homeServiceColumnView = null
    }
}
