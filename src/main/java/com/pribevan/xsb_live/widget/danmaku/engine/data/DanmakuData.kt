package com.pribevan.xsb_live.widget.danmaku.engine.data

import com.pribevan.xsb_live.mvvm.model.bean.DanmakuBean
import com.pribevan.xsb_live.widget.danmaku.engine.render.draw.text.TextData

/**
 * 一条弹幕；layerType 决定由哪个 DrawItem 工厂来画
 */
open class DanmakuData {
    var layerType: Int = LAYER_TYPE_SCROLL
    var textData: TextData? = null
    var wishData: DanmakuBean? = null

    companion object {
        const val LAYER_TYPE_SCROLL = 1000
    }
}
