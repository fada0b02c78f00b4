/*
 * Declares the IM backend's endpoints as annotated methods and exposes one implementation built by
 * CreateTaskFactory. Each call returns a BaseTask whose result is wrapped in RT.
 */
package com.tencent.qcloud.tuikit.timcommon.api

import com.core.network.BaseTask
import com.pribevan.xsb_core_net.annotation.GET
import com.pribevan.xsb_core_net.annotation.POST
import com.pribevan.xsb_core_net.basebean.RT
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.tencent.qcloud.tuikit.timcommon.bean.ImConfigResponse

/**
 * 即时通讯的业务接口
 */
interface ImApi {
    /** IM 是否开启 */
    @GET("im/config")
    fun getImConfig(): BaseTask<RT<ImConfigResponse>>

    @GET("im/user_list")
    fun getImUserList(request: ImUserListRequest): BaseTask<RT<ImUserListResponse>>

    @GET("im/user_sig")
    fun getImUserSig(request: ImSigRequest): BaseTask<RT<ImSigResponse>>

    @GET("im/user_config")
    fun getImUserConfig(request: ImUserConfigRequest): BaseTask<RT<ImUserConfigResponse>>

    /**
     * The only POST; the other four endpoints are GETs.
     */
    @POST("im/auto_reply")
    fun autoReply(request: AutoReplyRequest): BaseTask<RT<AutoReplyResponse>>
}

object ImApiService {
    /**
     * Built on first access and shared afterwards.
     */
    val appApi: ImApi by lazy { CreateTaskFactory.createService(ImApi::class.java) }
}
