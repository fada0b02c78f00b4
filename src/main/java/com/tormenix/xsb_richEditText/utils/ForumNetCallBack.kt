package com.tormenix.xsb_richEditText.utils

import com.pribevan.mvp.netcallback.NetCallBack

/** A NetCallBack whose failure a caller can also report itself (RequestUtil, when the vote component upload fails). */
abstract class ForumNetCallBack : NetCallBack() {
    abstract fun fail(errorMsg: String?, errorCode: Int)
}
