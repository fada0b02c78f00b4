@file:JvmName("QuickCommandListBeanKt")

package com.pribevan.xsb_main.bean

/**
 * 是否需要登录的key
 */
const val QuickCommandListBean_NEEDLOGIN_KEY = "QuickCommandListBean_NEEDLOGIN_KEY"
