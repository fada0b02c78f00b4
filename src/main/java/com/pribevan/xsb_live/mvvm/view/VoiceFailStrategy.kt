package com.pribevan.xsb_live.mvvm.view

import com.pribevan.utils.toast

internal val voiceFailStrategy:(String?,Int)->Unit = object : (String?, Int) -> Unit {
    override fun invoke(message: String?, code: Int) {
        // A null message shows no toast; the code is never read.
        message?.run { toast(this) }
    }
}
