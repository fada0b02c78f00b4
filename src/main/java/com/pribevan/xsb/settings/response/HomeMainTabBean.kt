/*
 * Holds one home tab's settings; every field is nullable and defaults to null, so the bean can be
 * built with no arguments.
 */
package com.pribevan.xsb.settings.response

data class HomeMainTabBean(
    var account_default: Boolean? = null,
    var system_default: Boolean? = null,
    var index: Int? = null,
    var name: String? = null,
    var default_img: String? = null,
    var default_type: Int? = null,
    var selected_img: String? = null,
    var selected_type: Int? = null,
    var url: String? = null,
    var url_type: Int? = null,
)
