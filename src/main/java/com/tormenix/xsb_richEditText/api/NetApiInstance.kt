package com.tormenix.xsb_richEditText.api

import com.pribevan.xsb_core_net.factory.CreateTaskFactory

/** The forum's one NetApi, built by the app's network layer on first use. */
object NetApiInstance {
    val netApi: NetApi by lazy { CreateTaskFactory.createService(NetApi::class.java) }
}
