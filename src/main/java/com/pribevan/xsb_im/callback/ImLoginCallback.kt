/*
 * Reports an IM login's success, or its failure with a code and a nullable message.
 */
package com.pribevan.xsb_im.callback

/**
 * IM 登录结果
 */
interface ImLoginCallback {
    fun onLoginSuccess()

    fun onLoginFailed(code: Int, error: String?)
}
