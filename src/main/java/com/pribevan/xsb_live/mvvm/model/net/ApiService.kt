/*
 * Holds the live API instance, created on first access.
 */
package com.pribevan.xsb_live.mvvm.model.net

import com.pribevan.xsb_core_net.factory.CreateTaskFactory

/**
 * 直播接口的唯一入口
 */
object ApiService {
    val api: Api by lazy { CreateTaskFactory.createService(Api::class.java) }
}
