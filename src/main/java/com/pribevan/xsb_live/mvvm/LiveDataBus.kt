package com.pribevan.xsb_live.mvvm

import androidx.lifecycle.MutableLiveData

/**
 * 直播间内的事件总线：同一个 key 取到同一个 LiveData
 */
object LiveDataBus {
    private val bus = HashMap<String, BusLiveData<Any?>>()

    /** Events whose type the sender does not name. */
    @JvmName("withAny")
    fun with(key: String): BusLiveData<Any?> = with<Any?>(key)

    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String): BusLiveData<T> = synchronized(bus) {
        bus.getOrPut(key) { BusLiveData() } as BusLiveData<T>
    }

    class BusLiveData<T> : MutableLiveData<T>() {
        /** Posts from any thread; the observers get it on the main thread. */
        fun postData(value: T) = postValue(value)
    }
}
