package com.pribevan.web.bean

/**
 * app的事件
 *
 */
enum class EventEnum(val event: String) {

    /**
     * 网络变化通知
     */
    NETWORK("network"),

    /**
     * 用户状态变化
     */
    USER_STATUS("userStatus"),

    /**
     * 当前的webview高度发生了变化
     */
    VIEW_SIZE("viewSize"),

    /**
     * 分享
     */
    SHARE("share"),

    /**
     * 返回
     */
    BACK("back")

}
