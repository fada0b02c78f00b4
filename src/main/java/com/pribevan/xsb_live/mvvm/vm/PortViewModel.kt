/*
 * Runs the live room page's requests and hands each result to a callback or a LiveData. getToken
 * sends the only request through plain go and stores the returned token in MMKV under
 * Network.TOKEN_KEY; all other requests go through goWithHeader. Every request is keyed by
 * currentLiveId, set through liveId, and most also send the logged-in account id. getLiveDetail
 * also copies a non-null answer into the companion's liveInfo, which every instance shares.
 */
package com.pribevan.xsb_live.mvvm.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.pribevan.mvp.utils.SPUtil_MMKV
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_live.mvvm.model.bean.LiveDataBean
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.bean.LoginByClientBean
import com.pribevan.xsb_live.mvvm.model.bean.QuerySeatBean
import com.pribevan.xsb_live.mvvm.model.bean.Tab
import com.pribevan.xsb_live.mvvm.model.bean.TaskFinishStatus
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.model.net.Network

/**
 * 直播间页面数据：登录拿 token，详情、互动数据、预约、推荐版位、tab 内容
 */
class PortViewModel : ViewModel() {

    /**
     * A companion property is static, so liveInfo outlives this ViewModel and is shared by all
     * instances; only getLiveDetail writes it.
     */
    companion object {
        /** The details of the live room last opened, for the watch and task timers. */
        @JvmStatic
        var liveInfo: LiveDetailsBean? = null
    }

    val liveData = MutableLiveData<LiveDetailsBean>()
    val immediatelyLD = MutableLiveData<LiveDataBean>()
    /**
     * Nullable because querySeat posts even a null answer, so observers must handle null seats.
     */
    val querySeatLD = MutableLiveData<QuerySeatBean?>()
    val richTextLD = MutableLiveData<Tab>()

    /**
     * Stays "" until liveId is set, and requests then send "" as the live id.
     */
    var currentLiveId: String = ""

    /** The id the page was opened with; it becomes the current live id. */
    var liveId: String?
        get() = currentLiveId
        set(value) {
            // A null id is stored as "", so the getter never returns null.
            currentLiveId = value ?: ""
        }

    /**
     * "" when no account is set, so requests then send an empty accountId.
     */
    private fun accountId(): String = XSBCoreApplication.getInstance().account?.id ?: ""

    /**
     * 直播客户端登录，token 存入 MMKV 供 goWithHeader 使用
     */
    fun getToken(onSuccess: (LoginByClientBean?) -> Unit, onFail: (String, Int) -> Unit = { _, _ -> }) {
        // A null tenant id is sent as "".
        val params = mapOf(
            "accountId" to accountId(),
            "tenantId" to (XSBCoreApplication.getInstance().getTENANT_ID() ?: ""),
            "liveId" to currentLiveId
        )
        Network().go(ApiService.api.getLoginByClient(params), { bean: LoginByClientBean? ->
            SPUtil_MMKV.get().put(Network.TOKEN_KEY, bean?.token ?: "")
            onSuccess(bean)
        }, { msg, code -> onFail(msg ?: "", code) })
    }

    /**
     * 直播间详情
     */
    fun getLiveDetail(onSuccess: (LiveDetailsBean?) -> Unit, onFail: (String, Int) -> Unit) {
        Network().goWithHeader(ApiService.api.getLiveDetail(currentLiveId), { bean: LiveDetailsBean? ->
            // the screen's handler first: it sets the room's type that the details' observers read
            onSuccess(bean)
            // A null answer still reaches onSuccess but leaves liveInfo and liveData as they were.
            if (bean != null) {
                liveInfo = bean
                liveData.value = bean
            }
        }, { msg, code -> onFail(msg ?: "", code) })
    }

    /**
     * 观看、点赞、评论、分享总量
     */
    fun getImmediately() {
        // A null answer is not posted, so immediatelyLD keeps its last value.
        Network().goWithHeader(ApiService.api.getLiveData(mapOf("liveId" to currentLiveId, "accountId" to accountId())), { data: LiveDataBean? ->
            data?.let { immediatelyLD.value = it }
        })
    }

    /**
     * 预约（reserve true）或取消预约，成功后回调
     */
    fun reserves(reserve: Boolean, onSuccess: () -> Unit) {
        val params = mapOf("liveId" to currentLiveId, "accountId" to accountId(), "type" to if (reserve) "1" else "0")
        // The answer body is ignored; onSuccess only signals that the request succeeded.
        Network().goWithHeader(ApiService.api.reserves(params), { _: Any? -> onSuccess() })
    }

    /**
     * 是否已预约，结果 "1" 已预约 "0" 未预约
     */
    fun getReservesStatus(onResult: (Any?) -> Unit) {
        Network().goWithHeader(ApiService.api.getReservesStatus(mapOf("liveId" to currentLiveId, "accountId" to accountId())), { status: Any? ->
            onResult(status)
        })
    }

    /**
     * 推荐版位（悬浮窗、右侧小广告）
     */
    fun querySeat() {
        Network().goWithHeader(ApiService.api.querySeat(mapOf("liveId" to currentLiveId)), { seat: QuerySeatBean? ->
            querySeatLD.value = seat
        })
    }

    /**
     * tab 的富文本内容
     */
    fun queryTabInfo(tab: Tab) {
        // A tab without an id is queried with id "".
        Network().goWithHeader(ApiService.api.queryTabInfo(mapOf("liveId" to currentLiveId, "id" to (tab.id?.toString() ?: ""))), { info: Any? ->
            val result = info?.let { JSON.parseObject(JSON.toJSONString(it), Tab::class.java) } ?: tab.copy()
            // When the answer has no id, the requested tab's id is used, so the result carries the
            // id that was asked for.
            if (result.id == null) result.id = tab.id
            richTextLD.value = result
        })
    }

    /**
     * 推荐版位任务是否完成
     */
    fun querySeatTaskFinish(recommendSeatId: Int, onSuccess: (TaskFinishStatus?) -> Unit, onFail: (String?, Int) -> Unit) {
        // Both callbacks are passed straight through to Network.
        Network().goWithHeader(
            ApiService.api.querySeatTaskFinish(mapOf("liveId" to currentLiveId, "recommendSeatId" to recommendSeatId)),
            onSuccess, onFail
        )
    }
}
