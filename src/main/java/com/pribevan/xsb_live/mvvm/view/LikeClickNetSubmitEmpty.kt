/*
 * A shared callback that ignores whatever result it is given.
 */
package com.pribevan.xsb_live.mvvm.view

/**
 *  description :无监听响应空处理
 */
 object LikeClickNetSubmitEmpty : (Any?) -> Unit{
    override fun invoke(result: Any?) {
        return
    }
}
