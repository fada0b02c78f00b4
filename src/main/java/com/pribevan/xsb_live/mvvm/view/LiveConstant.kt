/*
 * Action strings for the live room's local broadcasts.
 */
package com.pribevan.xsb_live.mvvm.view

/**
 * 直播间本地广播的 action
 */
object LiveConstant {
    /** 长按暂停播放 */
    const val ACTION_LONG_PRESS_DOWN = "com.pribevan.xsb_live.action.LONG_PRESS_DOWN"
    /**
     * Senders and receivers must use these exact strings.
     */
    const val ACTION_VOLUME_UP = "com.pribevan.xsb_live.action.VOLUME_UP"
    const val ACTION_VOLUME_DOWN = "com.pribevan.xsb_live.action.VOLUME_DOWN"
}
