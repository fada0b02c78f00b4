/*
 * Holds the danmaku display switches and turns them into a line count. Equality and hashing use
 * only isOpen, fullScreen and showLittle, so two settings that differ only in videoFullScreen
 * compare equal and share a hash.
 */
package com.pribevan.xsb_live.mvvm.model.bean

class DanmakuSettingBean {
    var isOpen = true//弹幕是否开启
    var fullScreen = true//弹幕是否全屏
    var showLittle = false//弹幕是否显示少量
    var videoFullScreen = false//普通视频是否是全屏

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DanmakuSettingBean

        if (isOpen != other.isOpen) return false
        if (fullScreen != other.fullScreen) return false
        if (showLittle != other.showLittle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isOpen.hashCode()
        result = 31 * result + fullScreen.hashCode()
        result = 31 * result + showLittle.hashCode()
        return result
    }

    //获取行数
    fun lineCount(): Int {
        // videoFullScreen only matters when fullScreen and showLittle are both true. For example,
        // full screen with little shown and videoFullScreen false gives 6 lines.
        return if (fullScreen) {//全屏
            return if (showLittle) {//显示少量
                if (videoFullScreen) {//是视频全屏
                    5
                } else {
                    6
                }
            } else {//显示大量
                10
            }
        } else {//非全屏
            if (showLittle) {//显示少量
                2
            } else {
                4//显示大量
            }
        }
    }
}
