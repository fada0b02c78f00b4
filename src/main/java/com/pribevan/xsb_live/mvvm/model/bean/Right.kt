/*
 * Holds one recommended seat's display fields and task list, plus UI state kept out of
 * serialization. startQueryIsFinish sends the seat id to the seat-task query and hands back an
 * integer list, and callers track progress in the isLoadQuery flags.
 */
package com.pribevan.xsb_live.mvvm.model.bean

import android.os.CountDownTimer
import android.widget.TextView
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.model.net.Network
import java.io.Serializable

/**
 * The timer, upload flag and time text view are transient fields, so Java serialization and
 * serializers that honour transient skip them.
 */
data class Right(
    var id: Int? = 0,
    var recommendType: Int? = 0,
    var place: Int? = 0,
    var name: String? = "",
    @Transient
    var countDownTimer: CountDownTimer? = null,
    var img: String? = "",
    var closeSwitch: Boolean? = false,
    var showCenter: Int? = 0,
    var centerTime: Int? = 0,
    var termSwitch: Boolean? = false,
    var taskType: Boolean? = false,
    var content: String? = "",
    var updatedAt: String? = "",
    var taskList: List<TaskBean>? = emptyList(),
    @Transient
    var taskUploaded: Boolean = false
) : Serializable {
    /**
     * Like the other transient fields, this reference is null after Java deserialization.
     */
    @Transient
    var currentTimeText: TextView? = null
    var url: String? = null
    var needWatchedTime: Long? = null
    var isLoadQuery: Boolean = false //标记是否已加载任务完成状态
    var isLoadQueryComplete: Boolean = false //标记任务是否督办完成

    fun startQueryIsFinish(onSuccess: (data: MutableList<Int>?) -> Unit, fail: (code: String?, msg: Int?) -> Unit) {
        val map: MutableMap<String, Any?> = mutableMapOf()
        // A null id is sent as a null map value, and the default id is 0.
        map["recommendSeatId"] = id
        // Each call builds a new Network; a null response reaches onSuccess as null, and failures
        // pass to fail unchanged.
        Network().goWithHeader(ApiService.api.querySeatTask(map), { onSuccess(it?.toMutableList()) }, fail)
    }
}
