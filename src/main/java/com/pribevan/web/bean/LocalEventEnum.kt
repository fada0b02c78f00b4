/*
 * Maps its single local event constant to the string held in event.
 */
package com.pribevan.web.bean

enum class LocalEventEnum(val event: String) {
    /**
     * 未读消息变化
     */
    UNREAD_NOTICE_CHANGE("unreadNoticeCountChange");

}
