package com.pribevan.xsb_live.mvvm.view

import com.pribevan.utils.toast

internal val messageFailStrategy:(String?,Int)->Unit = object : (String?, Int) -> Unit {
    override fun invoke(p1: String?, p2: Int) {
        // A null message shows nothing; the Int p2 is never read.
        p1?.run { toast(this) }
    }
}
