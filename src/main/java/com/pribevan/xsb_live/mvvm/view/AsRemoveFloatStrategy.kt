/*
 * Force-dismisses the floating window tagged "tag_float_window" when invoked with false; true does
 * nothing.
 */
package com.pribevan.xsb_live.mvvm.view

import com.lzf.easyfloat.EasyFloat

/**
 * 为false时关闭悬浮窗
 */
internal val asRemoveFloatStrategy=object : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (!it){
            EasyFloat.dismiss(tag= "tag_float_window",force = true)
        }
    }
}
