/*
 * Holds the danmaku display settings and the fetched danmaku list as LiveData for observers.
 * getDanmaku runs the request in viewModelScope through safeApiCall and posts the list only when
 * the result is non-null. updateDanmakuSetting replaces the settings directly.
 */
package com.pribevan.xsb_live.mvvm.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pribevan.xsb_live.mvvm.model.bean.DanmakuBean
import com.pribevan.xsb_live.mvvm.model.bean.DanmakuSettingBean
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.netCall
import com.pribevan.xsb_live.mvvm.safeApiCall
import kotlinx.coroutines.launch

/**
 *   @desc : 弹幕相关
 */
class DanmakuViewModel : ViewModel() {

    /**
     * Starts with a default DanmakuSettingBean, so observers get settings before any update.
     */
    private val _settingLiveData = MutableLiveData(DanmakuSettingBean())
    private val _danmakuLiveData = MutableLiveData<List<DanmakuBean>>()

    val settingLiveData = _settingLiveData
    val danmakuLiveData = _danmakuLiveData

    /**
     * 获取弹幕列表
     */
    fun getDanmaku(liveId: Long) {
        viewModelScope.launch {
            val result = safeApiCall { ApiService.api.getDanmaku(liveId).netCall() }
            // A null result posts nothing, so the previous list stays.
            result?.apply {
                _danmakuLiveData.postValue(this)
            }
        }
    }

    /**
     * 更新弹幕设置
     */
    fun updateDanmakuSetting(settingBean: DanmakuSettingBean) {
        // Uses setValue, so LiveData requires this call on the main thread.
        _settingLiveData.value = settingBean
    }
}
