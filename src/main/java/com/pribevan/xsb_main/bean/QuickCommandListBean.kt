/*
 * Data holder whose four nullable fields all default to null, so any may be missing.
 */
package com.pribevan.xsb_main.bean

data class QuickCommandListBean(
    var name: String? = null,
    var img: String? = null,
    var url: String? = null,
    var need_login: Boolean? = null,
)
