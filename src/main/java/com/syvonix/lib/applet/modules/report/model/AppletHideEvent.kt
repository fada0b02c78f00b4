package com.syvonix.lib.applet.modules.report.model

/**
 * 小程序隐藏事件
 */
data class AppletHideEvent(
    /*事件发生的时间点*/
    override val timestamp: Long,
    /**
    小程序id
     */
    override val applet_id: String,
    /**
     * 小程序版本号
     */
    override val applet_ver: String,
    /**
     * 小程序打开序列
     */
    override val applet_sequence: Int,
    /*小程序灰度发布状态 false=非灰度  true=灰度*/
    override val is_gray: Boolean,
    /*平台层版本号*/
    override val basic_pack_version: String,
    /*主体id*/
    override val organ_id: String,
    /*api url*/
    override val api_url: String,
    override val payload: EventPayload,
    override val ext_data: ExtDataEventInfo
)  : Event<EventPayload>("applet_hide","小程序切入后台",timestamp,applet_id,applet_ver,applet_sequence,is_gray,basic_pack_version,organ_id,api_url,payload,ext_data)
