/*
 * Wraps a mutable list of QuickCommandListBean entries; the list defaults to null, which differs
 * from an empty list.
 */
package com.pribevan.xsb_main.bean

data class QuickCommandListResponse(
    var list:MutableList<QuickCommandListBean>?=null,
)
