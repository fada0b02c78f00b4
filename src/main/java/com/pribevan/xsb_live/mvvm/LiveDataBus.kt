package com.pribevan.xsb_live.mvvm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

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
        private var version = 0

        /** Posts from any thread; the observers get it on the main thread. */
        fun postData(value: T) = postValue(value)

        override fun setValue(value: T) {
            version++
            super.setValue(value)
        }

        /** An observer gets the events sent after it came, not the last one sent before (a room opened again replays none). */
        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            val from = version
            super.observe(owner, Observer { if (version > from) observer.onChanged(it) })
        }
    }
}
