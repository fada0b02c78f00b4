package com.pribevan.xsb_live.mvvm.model.net

/**
 * 网络层共用常量
 */
const val PAGE_SIZE = 20
