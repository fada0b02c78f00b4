/*
 * Holds picture-in-picture state as LiveData streams that other code observes: enter and finish
 * events with play position, play state, video playing state, control visibility and video source.
 * Each update method wraps its arguments into a data object and posts it with postValue, so calls
 * may come from any thread. Observers get the value later on the main thread, and several quick
 * posts may be merged so only the latest arrives. resultData and playState start with INITIAL
 * values, pipVideoState starts as null, and videoSourceState holds no value until its first post.
 */
package com.pribevan.xsb_news_common.pip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ActivityResultViewModel : ViewModel() {
    private val _resultData = MutableLiveData(PipEvent(ActivityEvent.INITIAL, 0,false, ""))
    val resultData: LiveData<PipEvent>
        get() = _resultData

    private val _playState = MutableLiveData(PipPlayState(PlayState.INITIAL, ""))
    val playState: LiveData<PipPlayState>
        get() = _playState

    /**
     * Controls start hidden until onControlVisibilityChange posts true.
     */
    private val _controlVisibilityState = MutableLiveData(false)
    private val _pipVideoState = MutableLiveData<PipVideoState?>(null)
    val pipVideoState: LiveData<PipVideoState?>
        get() = _pipVideoState

    fun onControlVisibilityChange(visible:Boolean){
        _controlVisibilityState.postValue(visible)
    }
    val controlVisibility: LiveData<Boolean>
        get() = _controlVisibilityState

    private val _videoSourceState = MutableLiveData<String?>()
    fun onChangeVideoSource(newVideoPath:String?){
        _videoSourceState.postValue(newVideoPath)
    }
    val videoSourceState: LiveData<String?>
        get() = _videoSourceState

    fun onEnterPip(playPosition:Long,isPlaying:Boolean,videoPath:String?){
        _resultData.postValue(PipEvent(ActivityEvent.START, playPosition,isPlaying, videoPath))
    }

    fun onPipFinish(playPosition:Long,isPlaying:Boolean, videoPath:String?) {
        _resultData.postValue(PipEvent(ActivityEvent.STOP, playPosition,isPlaying, videoPath))
    }

    fun onPipVideoStateChange(
        videoPath:String?,
        isPlaying: Boolean,
    ) {
        _pipVideoState.postValue(PipVideoState(videoPath, isPlaying))
    }

    fun onPlayStateChange(newState: PlayState, videoPath:String?) {
        _playState.postValue(PipPlayState(newState, videoPath))
    }

    /**
     * Posts RESET with position 0, not playing and an empty path, so it matches the initial event
     * except for its kind.
     */
    fun reset() {
        _resultData.postValue(PipEvent(ActivityEvent.RESET, 0,false, ""))
    }
}
