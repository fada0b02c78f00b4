/*
 * Force-dismisses the "tag_float_window" floating window when isLiving is false; true leaves it
 * alone.
 */
package com.pribevan.xsb_live.mvvm.view

import com.lzf.easyfloat.EasyFloat

/**
 * 为false时关闭悬浮窗
 */
internal val removeFloatStrategy=object : (Boolean) -> Unit {
    override fun invoke(isLiving: Boolean) {
        if (!isLiving){
            EasyFloat.dismiss(tag= "tag_float_window",force = true)
        }
    }
}
