/*
 * Wraps the tab list, which is null by default and mutable.
 */
package com.pribevan.xsb.settings.response

data class HomeMainTabResponse(var tab_list: MutableList<HomeMainTabBean>?=null)
