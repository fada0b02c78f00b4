/*
 * Wraps an anyRTC live pusher as a mini-program native view that captures camera and microphone
 * and pushes a stream to a URL. onCreateLivePusher builds the engine, pusher and render view, asks
 * for record and camera scopes, registers the SDK observer and applies the first parameters. Later
 * updates, page lifecycle events and the event handler drive startPush, pause, resume and stop.
 * All of these share the controlStatus number, the permission flags and one Handler whose delayed
 * tasks end a push that never connects. Results reach the host as maps through the state, error
 * and net-status callbacks, each tagged with nativeViewId.
 */
package com.syvonix.mop.plugins.apis.live

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.Surface
import android.view.View
import app.json.GsonProvider
import com.syvonix.lib.applet.interfaces.ILivePusher
import com.syvonix.lib.applet.interfaces.INativeView
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.model.LivePusherParams
import com.syvonix.lib.applet.model.ShowNativeViewParams
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.log.FLog
import io.anyrtc.live.ArLiveDef
import io.anyrtc.live.ArLiveEngine
import io.anyrtc.live.ArLivePusher
import io.anyrtc.live.ArLivePusherObserver
import org.webrtc.SurfaceViewRenderer

class AnyLivePusher : ILivePusher {

    /**
     * Set in onCreateLivePusher. Everything below that is lateinit is also first assigned there,
     * so no other method may run before it.
     */
    private lateinit var context: Context

    internal lateinit var pusher: ArLivePusher
    private lateinit var liveEngine: ArLiveEngine
    internal lateinit var pusherParams: LivePusherParams
    private lateinit var showPusherParams: ShowNativeViewParams
    private lateinit var pusherStatusCallback: ILivePusher.Callback
    internal lateinit var pusherView: SurfaceViewRenderer
    /**
     * Counts reconnect events. After RETRY_TIMES of them the observer stops the push and resets
     * the count to 0.
     */
    private var retryCount = 0
    /**
     * Time of the last net-status report, used to send at most one report every 2000 ms. It starts
     * at 0, so the first statistics update always passes.
     */
    private var netSendTime = 0L
    /**
     * Backs getBooleanValue and setBooleanValue. Bundle.getBoolean returns false for a key that
     * was never set.
     */
    private val bundle = Bundle()
    /**
     * The last URL given to the pusher. startPush compares against it to skip a repeat push or to
     * force a restart for a new URL.
     */
    private var pushURL = ""

    /**
     * Camera use needs both the system flag and the applet flag to be true, and record works the
     * same way. All four start false.
     */
    internal var isCameraSystemAllow = false
    internal var isCameraAppletAllow = false
    internal var isRecordSystemAllow = false
    internal var isRecordAppletAllow = false

    /**
     * Both flags must be true before senPermissionCompleteEvent reports completion.
     */
    internal var isCameraPermissionComplete = false
    internal var isRecordPermissionComplete = false

    /**
     * Push state. It starts at 31, and pause, resume and stop do nothing while it is 31. 32 is set
     * on start or connect, 33 on pause, 34 on stop and RESUME (300) on resume.
     */
    private var controlStatus = 31

    /**
     * Created on first use. destroyPush clears it, and startPush and a successful connect also
     * clear it, which cancels the pending illegalPushURL timers.
     */
    internal val handler: Handler by lazy { PusherHandler() }

    private val eventHandler = PusherEventHandler(this)

    companion object {
        internal val TAG = AnyLivePusher::class.java.simpleName
        const val CONTROL_TYPE_KEY = "CONTROL_TYPE"

        const val CONTROL_TYPE_BY_PAGE_VALUE = "byPageLifecycle"
        // Reaching this many reconnect events ends the push with an error.
        const val RETRY_TIMES = 4
        // Stored in controlStatus after a resume. getState reports it to the host as 32.
        const val RESUME = 300
        const val MODE_FHD = "FHD"
        const val MODE_SD = "SD"
        const val MODE_HD = "HD"
        const val FRONT_TYPE = "front"
        const val BACK_TYPE = "back"
    }




    /**
     * Pending delayed tasks are removed first, so the illegalPushURL timer cannot touch the pusher
     * after release. Any exception from release is only printed. This runs both on view detach and
     * in onDestroyLivePusher.
     */
    private fun destroyPush() {
        handler.removeCallbacksAndMessages(null)
        try {
            pusher.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


//    授予推流权限
    private fun getPermission(params: LivePusherParams) {

        (context as? FinAppHomeActivity)?.let { activity ->
            val manager = AppletScopeManager(context, activity.appId)

            var recordRequest = ScopeRequest()
            recordRequest.addScope("scope.record")

            manager.requestScope(
                recordRequest,
                RecordPermissionCallback(activity, this, params)
            )

            var cameraRequest = ScopeRequest()
            cameraRequest.addScope("scope.camera")

            manager.requestScope(
                cameraRequest,
                CameraPermissionCallback(activity, this, params)
            )
        }

    }




//    推流地址无效时延迟停止推流并报错
    private fun illegalPushURL() {
        // Waits 4000 ms and then ends the push as failed: it stops pushing and capture, sets state
        // 34 and sends state code -1307. A successful connect clears the handler before the delay
        // runs out, which cancels this.
        handler.postDelayed({
            pusher.stopPush()
            stopCamera()
            controlStatus = 34 //停止状态status set
            sendError()
        }, 4000)
    }

//    判断是否由页面生命周期触发
    internal fun isByPageHideOrShow(data: Map<String, Any?>?): Boolean {
        // True only for a non-null map whose CONTROL_TYPE entry equals byPageLifecycle. pause and
        // resume use this to tell page hide or show apart from an explicit call.
        return if (data == null) false else (data.containsKey(CONTROL_TYPE_KEY) && data[CONTROL_TYPE_KEY] == CONTROL_TYPE_BY_PAGE_VALUE)
    }




//    判断相机权限
    internal fun isCameraAllow(): Boolean {
        FLog.d(
            TAG,
            "AnyLivePusher isCameraSystemAllow=$isCameraSystemAllow ; isCameraAppletAllow=$isCameraAppletAllow"
        )
        return isCameraSystemAllow && isCameraAppletAllow
    }


//    是否正在推流中
    internal fun isPushing(): Boolean {
        // State 33, set by pause, also counts as pushing, so a paused stream still reports true.
        return this.controlStatus == 32 || this.controlStatus == 33 || this.controlStatus == RESUME
    }




//    判断检测录音权限
    internal fun isRecordAllow(): Boolean {
        FLog.d(
            TAG,
            "AnyLivePusher isRecordSystemAllow=$isRecordSystemAllow ; isRecordAppletAllow=$isRecordAppletAllow"
        )
        return isRecordSystemAllow && isRecordAppletAllow
    }

    /**
     * Encoder mirroring is always off. Only the local preview is mirrored, enabled for any
     * position other than back.
     */
    private fun mirror() {
        if (pusherParams.devicePosition == BACK_TYPE) {
            pusher.setEncoderMirror(false)
            pusher.setRenderMirror(ArLiveDef.ArLiveMirrorType.ArLiveMirrorTypeDisable)
        } else {
            pusher.setEncoderMirror(false)
            pusher.setRenderMirror(ArLiveDef.ArLiveMirrorType.ArLiveMirrorTypeEnable)
        }

    }



//    暂停推流
    internal fun pause(byPageHide: Boolean = false) {
        // Does nothing when the stream is already paused or was never started. A stopped (34) or
        // resumed stream does get paused.
        if (controlStatus == 33 || controlStatus == 31) {
            return
        }

        val pauseAudioCode = pusher.pauseAudio()

        // When the page is hidden, the camera is stopped fully instead of pausing video, and -101
        // is logged as the video code. resume(byPageShow = true) restarts it.
        val pauseVideoCode = if (byPageHide) {
            stopCamera()
            -101
        } else {
            pusher.pauseVideo()
        }
        controlStatus = 33
        FLog.d(
            TAG,
            "AnyLivePusher pause byPageHide = $byPageHide  pauseAudioCode=$pauseAudioCode ; pauseVideoCode=$pauseVideoCode  pushURL=$pushURL"
        )
    }



//    推流方法处理
    internal fun pusherOperate(callback: INativeView.ICallback, function: () -> Unit) {
        // Reports success only if the block finishes. Any exception is printed and reported to the
        // callback as a failure rather than thrown.
        try {
            function()
            pusherOperateSuccess(callback)
        } catch (e: Exception) {
            e.printStackTrace()
            pusherOperateFail(callback)
        }
    }



//    恢复推流
    internal fun resume(byPageShow: Boolean = false) {
        // Does nothing when already resumed or never started, but it still runs from states 32, 33
        // and 34.
        if (controlStatus == RESUME || controlStatus == 31) {
            return
        }
        var resumeAudioCode = -101
        var resumeVideoCode = -101

        // A null enableMic counts as enabled. Without record permission, audio stays paused and
        // -101 is logged.
        if (pusherParams.enableMic != false && isRecordAllow()) {
            resumeAudioCode = pusher.resumeAudio()
            FLog.d(
                TAG, "AnyLivePusher resume  resumeAudioCode=$resumeAudioCode pushURL=$pushURL"
            )
        }

        if (isCameraAllow()) {
            // After a page show the camera must be started again, because pause(byPageHide)
            // stopped it. Otherwise only the paused video upload is resumed.
            resumeVideoCode = if (byPageShow) {
                if (pusherParams.enableCamera != false) {
                    startCamera()
                }
                -101
            } else {
                pusher.resumeVideo()
            }

            FLog.d(
                TAG,
                "AnyLivePusher resume  byPageShow=$byPageShow resumeVideoCode=$resumeVideoCode pushURL=$pushURL"
            )
        }
        // Set even when neither audio nor video was resumed for lack of permission.
        controlStatus = RESUME
    }




    internal fun senPermissionCompleteEvent() {
        // Sends nothing until both permission flows have finished, so calling it after only one of
        // them is a no-op.
        if (isCameraPermissionComplete && isRecordPermissionComplete) {
            var status = mutableMapOf<String, Any>()
            status["onPusherPermissionComplete"] = "Complete"
            pusherStatusCallback.onStateChange(status)
        }
    }








//    开始推流
    private fun sendBeginPush() {
        sendStateChange(1002, "Begin push.")
    }

    private fun sendBitrate(bitrate: Int) {
        sendStateChange(1006, "Video bitrate changed. bitrate:${bitrate}")
    }

    private fun sendCaptureFirstFrame() {
        sendStateChange(1007, "Capture first video frame.")
    }

//    连接服务器成功
    private fun sendConnect() {
        sendStateChange(1001, "Connect server success.")
    }

//    与服务器断开连接
    private fun sendError() {
        sendStateChange(-1307, "Disconnect to server.")
    }

    /**
     * The errCode and errno keys are left out when null. For example, sendNoPermissionPush
     * produces only nativeViewId and errMsg.
     */
    private fun sendError(errCode: Int? = null, errMsg: String, errno: Int? = null) {
        var status = mutableMapOf<String, Any>()
        if (errCode != null) {
            status["errCode"] = errCode
        }
        status["nativeViewId"] = showPusherParams.nativeViewId
        status["errMsg"] = errMsg
        if (errno != null) {
            status["errno"] = errno
        }
        pusherStatusCallback.onError(status)
        FLog.d(TAG, "sendStateChange  status = $status ")
    }

    private fun sendNetStateChange(statistics: ArLiveDef.ArLivePusherStatistics) {

        var status = mutableMapOf<String, Any>()
        // Both bitrates are divided by 100 and truncated: an audioBitrate of 150000 is reported as
        // 1500.
        status["audioBitrate"] = (statistics.audioBitrate / 100.0).toInt()
        status["videoBitrate"] = (statistics.videoBitrate / 100.0).toInt()
        status["videoFPS"] = statistics.fps
        status["videoHeight"] = statistics.height
        status["videoWidth"] = statistics.width

        var callbackData = mutableMapOf<String, Any?>()
        callbackData["info"] = status
        callbackData["nativeViewId"] = showPusherParams.nativeViewId
        pusherStatusCallback.onNetStatus(callbackData)
    }



//    无权限推流
    internal fun sendNoPermissionPush() {
        sendError(errMsg = "invokeLivePusherTask:fail")
    }

//    用户拒绝相机权限 {"errCode":10001,"nativeViewId":"$nativeViewId","errMsg":"Not allowed to use camera.","errno":102}
    internal fun sendNotACamera() {
        sendError(10001, "Not allowed to use camera.", 102)
    }
//    用户拒绝麦克风权限 {"errCode":10002,"nativeViewId":"$nativeViewId","errMsg":"Not allowed to use microphone.","errno":102}
    internal fun sendNotAMic() {
        sendError(10002, "Not allowed to use microphone.", 102)
    }
//    系统权限未授权 {"errno":1107013,"nativeViewId":"$nativeViewId","errMsg":"fail system permission denied."}
    internal fun sendPermissionDenied() {
        sendError(errMsg = "fail system permission denied.", errno = 1107013)
    }



//    重连中
    private fun sendReconnect() {
        sendStateChange(1102, "Reconnecting sever.")
    }

//    分辨率变化
    private fun sendResolution(width: Int, height: Int) {
        sendStateChange(1005, "Video resolution changed. width:${width} height:${height}")
    }

    private fun sendStartCamera() {
        sendStateChange(1003, "Start camera capture success.")
    }

    private fun sendStartHE() {
        sendStateChange(1008, "Start Hardware encoder.")
    }

    private fun sendStartMic() {
        sendStateChange(2027, "Start microphone capture success.")
    }






    /**
     * Every state event carries code, nativeViewId and message. showPusherParams must already be
     * set.
     */
    private fun sendStateChange(code: Int, message: String) {
        var status = mutableMapOf<String, Any>()
        status["code"] = code
        status["nativeViewId"] = showPusherParams.nativeViewId
        status["message"] = message
        pusherStatusCallback.onStateChange(status)
        FLog.d(TAG, "sendStateChange  status = $status ")
    }

    /**
     * Starts the front camera for any position other than back and reports code 1003. It does not
     * check isCameraAllow, unlike setUpdateCamera and startCamera.
     */
    internal fun setInitCamera(params: LivePusherParams) {
        //相机相关设置
        if (params.enableCamera != false) {
            if (params.devicePosition == BACK_TYPE) {
                pusher.startCamera(false)
            } else {
                pusher.startCamera(true)
            }
            sendStartCamera()
        }

    }


    private fun setInitProperty(params: LivePusherParams, context: Context) {

        FLog.d(TAG, "AnyLivePusher setInitProperty")

        // Video upload is resumed at creation, so a later startPush sends video without a separate
        // resume.
        pusher.resumeVideo() //开启视频上行

        setMode(params) //分辨率，默认1280x720

        // Auto-push needs a visible view, autopush explicitly true and a non-empty URL. startPush
        // then still checks the permission flags, and unless the scope callbacks have already set
        // them it reports invokeLivePusherTask:fail.
        if (params.hide != true && params.autopush == true && !params.url.isNullOrEmpty()) {
            startPush(params.url)
        }
    }


    internal fun setMicrophone(params: LivePusherParams) {

        // Without record permission, audio is paused whatever enableMic says.
        if (!isRecordAllow()) {
            pusher.pauseAudio() //暂停音频上行
            return
        }

        //麦克风相关设置
        if (params.enableMic != false) {
            pusher.resumeAudio() //恢复音频上行
            sendStartMic()
        } else {
            pusher.pauseAudio() //暂停音频上行
        }
    }


    private fun setMode(params: LivePusherParams) {
        //分辨率，默认1280x720
        when (params.mode) {
            MODE_FHD -> {
                pusher.setVideoQuality(ArLiveDef.ArLiveVideoEncoderParam(ArLiveDef.ArLiveVideoResolution.ArLiveVideoResolution1920x1080))
            }
            MODE_SD -> {
                pusher.setVideoQuality(ArLiveDef.ArLiveVideoEncoderParam(ArLiveDef.ArLiveVideoResolution.ArLiveVideoResolution960x540))
            }
            MODE_HD -> {
                pusher.setVideoQuality(ArLiveDef.ArLiveVideoEncoderParam(ArLiveDef.ArLiveVideoResolution.ArLiveVideoResolution1280x720))
            }
            else -> {
                // Any other mode, including null, falls back to 1280x720, the same as HD.
                pusher.setVideoQuality(ArLiveDef.ArLiveVideoEncoderParam(ArLiveDef.ArLiveVideoResolution.ArLiveVideoResolution1280x720))
            }
        }

    }

    private fun setObserver() {
        // SDK events are mapped to host callbacks here: a connect becomes state codes, failures
        // become -1307 and statistics become throttled net-status reports.
        pusher.setObserver(object : ArLivePusherObserver() {

            override fun onCaptureFirstAudioFrame() {
                super.onCaptureFirstAudioFrame()
                FLog.d(TAG, "ArLivePusher onCaptureFirstAudioFrame ")
            }

            override fun onCaptureFirstVideoFrame() {
                super.onCaptureFirstVideoFrame()
                FLog.d(TAG, "ArLivePusher onCaptureFirstVideoFrame ")
            }

            override fun onError(code: Int, msg: String?, extraInfo: Bundle?) {
                super.onError(code, msg, extraInfo)
                FLog.d(TAG, "ArLivePusher   onError.... $code  $msg")
                sendError()
            }

            override fun onPushStatusUpdate(
                status: ArLiveDef.ArLivePushStatus?,
                msg: String?,
                extraInfo: Bundle?
            ) {
                super.onPushStatusUpdate(status, msg, extraInfo)
                FLog.d(TAG, "ArLivePusher onPushStatusUpdate $status $msg $extraInfo")
                when (status) {
                    ArLiveDef.ArLivePushStatus.ArLivePushStatusConnecting -> {
                        FLog.d(TAG, "ArLivePusher  $status 连接中....")

                    }
                    ArLiveDef.ArLivePushStatus.ArLivePushStatusDisconnected -> {
                        FLog.d(TAG, "ArLivePusher  $status 连接断开....")
                    }
                    ArLiveDef.ArLivePushStatus.ArLivePushStatusConnectSuccess -> {
                        // A connect cancels the pending illegalPushURL timers from startPush, so a
                        // push that connects within 6000 ms is not stopped.
                        handler.removeCallbacksAndMessages(null)
                        FLog.d(TAG, "ArLivePusher  $status 连接成功....")
                        controlStatus = 32 //推流成功status set
                        sendStartHE()
                        sendConnect()
                        sendBeginPush()
                    }
                    ArLiveDef.ArLivePushStatus.ArLivePushStatusStop -> {
                        controlStatus = 34 //停止状态status set
                        FLog.d(TAG, "ArLivePusher  $status 停止....")
                    }
                    ArLiveDef.ArLivePushStatus.ArLivePushStatusReconnecting -> {
                        sendReconnect()
                        // With RETRY_TIMES 4, the 4th reconnect event stops push and camera and
                        // goes through onError, so the host receives 1102 and then -1307.
                        retryCount++
                        if (retryCount >= RETRY_TIMES) {
                            retryCount = 0
                            pusher.stopPush()
                            stopCamera()
                            onError(-1, null, null)
                        }
                        FLog.d(TAG, "ArLivePusher  $status 重连中....$retryCount")
                    }
                    else -> {
                    }
                }
            }

            override fun onStatisticsUpdate(statistics: ArLiveDef.ArLivePusherStatistics?) {
                super.onStatisticsUpdate(statistics)

                // Statistics arriving within 2000 ms of the last report are dropped. A null update
                // does not reset the timer.
                if ((System.currentTimeMillis() - netSendTime) < 2000) {
                    return
                }

                if (statistics != null) {
                    sendNetStateChange(statistics)
                    netSendTime = System.currentTimeMillis()
                }

            }

        })
    }




//    更新相机设置
    private fun setUpdateCamera(params: LivePusherParams) {

        // Without camera permission the camera is stopped even when enableCamera is true.
        if (!isCameraAllow()) {
            stopCamera()
            return
        }
        //相机相关设置
        if (params.enableCamera != false) {
            if (params.devicePosition == BACK_TYPE) {
                pusher.startCamera(false)
            } else {
                pusher.startCamera(true)
            }
            sendStartCamera()
        } else {
            stopCamera()
        }
    }

    /**
     * 监听当前view 是否被从窗口移除，这时候，需要停止推流
     */
    private fun setViewWindowDetachListener(view: View) {
        // A detached view releases the pusher at once. Nothing is rebuilt on reattach, so a
        // released pusher stays released.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(v: View) {
                destroyPush()
            }

            override fun onViewAttachedToWindow(v: View) {
            }

        })
    }


    /**
     * Uses the stored pusherParams for position. During updateProperty this is still the previous
     * params, because onUpdateLivePusher replaces them only afterwards.
     */
    internal fun startCamera() {
        if (!isCameraAllow()) {
            stopCamera()
            return
        }
        if (pusherParams.devicePosition == BACK_TYPE) {
            pusher.startCamera(false)
        } else {
            pusher.startCamera(true)
        }
    }


    internal fun startPush(url: String?) {

        // Refuses only when both camera and record are denied. One allowed permission is enough to
        // push.
        if (!isCameraAllow() && !isRecordAllow()) {
            sendNoPermissionPush()
            return
        }

        // A null or empty URL returns without any error event.
        if (url.isNullOrEmpty()) {
            return
        }

        // Pushing the same URL again while in state 32 is a no-op. In state 33 or 300 the push is
        // restarted.
        if ((controlStatus == 32) && (url == pushURL)) {
            return
        }

        // stop() stops the camera, so a restart from state 34 has to start capture again when the
        // camera is enabled.
        if (pusherParams.enableCamera != false && (controlStatus == 34)) {
            startCamera()
        }


        // The previous push is stopped unless the pusher is idle (31 or 34) with the same URL. For
        // example, state 34 with a new URL still calls stopPush.
        if ((controlStatus != 34 && controlStatus != 31) || (url != pushURL)) {
            pusher.stopPush()
        }

        handler.removeCallbacksAndMessages(null)

        var code = pusher.startPush(url)
        pushURL = url

        // A zero return is not proof of a connection. The 2000 ms timer plus the 4000 ms inside
        // illegalPushURL give the connect 6000 ms to arrive. A non-zero return gives 4000 ms.
        if (code == 0) {
            controlStatus = 32 //推流成功status set

            handler.postDelayed({
                illegalPushURL()
            }, 2000)
        } else {
            illegalPushURL()
        }
        FLog.d(TAG, "ArLivePusher startPush code=${code}  url=${url}")

    }


    internal fun stop() {
        // Does nothing when already stopped or never started. Otherwise it sets state 34 and also
        // stops capture.
        if (controlStatus == 34 || controlStatus == 31) {
            return
        }
        var stopCode = pusher.stopPush()
        controlStatus = 34 //停止状态status set
        stopCamera()

        FLog.d(TAG, "AnyLivePusher stop stopCode=${stopCode}  pushURL=${pushURL}")
    }


    internal fun stopCamera() {
        pusher.stopCamera()
    }



//    推流设配更新
    private fun updateProperty(params: LivePusherParams, context: Context) {

        //相机相关设置
        if ((params.enableCamera != pusherParams.enableCamera)) {
            setUpdateCamera(params)
        }

        if (params.devicePosition != pusherParams.devicePosition) {
            // The camera is switched only when enableCamera did not change. If it did change,
            // setUpdateCamera has already started the camera at the new position.
            if (params.enableCamera != false && isCameraAllow() && params.enableCamera == pusherParams.enableCamera) {
                pusher.deviceManager.switchCamera()
            }
        }

        //麦克风设置
        if (params.enableMic != pusherParams.enableMic) {
            setMicrophone(params)
        }

        //分辨率 SD HD  FHD
        if (params.mode != pusherParams.mode) {
            setMode(params)
        }

        //是否需要自动推流
        if (params.hide != true && params.autopush == true && !params.url.isNullOrEmpty()) {
            startPush(params.url)
        }


        // A hidden view is always stopped. Auto-push above is skipped when hide is true, so the
        // two never both run.
        if (params.hide == true) {
            stop()
        }

    }

    override fun getBooleanValue(key: String): Boolean {
        return bundle.getBoolean(key)
    }

    override fun getLivePusherParams(): LivePusherParams {
        return pusherParams
    }

    override fun getShowNativeViewParams(): ShowNativeViewParams {
        return showPusherParams
    }

    override fun getState(): Int {
        // The internal RESUME value 300 is exposed as 32. Other states, including 33 and 34, are
        // returned unchanged.
        return if (controlStatus == 300) 32 else controlStatus
    }

    override fun onCreateEventHandler(
        context: Context,
        nativeViewId: String,
        view: View
    ): ILivePusher.EventHandler {
        // The same handler instance is returned for every call. The arguments are ignored.
        return eventHandler
    }

    override fun onCreateLivePusher(
        context: Context,
        params: LivePusherParams,
        nativeViewParams: ShowNativeViewParams,
        callback: ILivePusher.Callback
    ): View {
        FLog.d(TAG, "onCreateLivePusher params=${GsonProvider.getGson().toJson(params)}")
        this.context = context
        showPusherParams = nativeViewParams
        pusherStatusCallback = callback
        pusherParams = params
        liveEngine = ArLiveEngine.create(context)
        pusher = liveEngine.createArLivePusher()
        pusherView = SurfaceViewRenderer(context)

        // In same-layer mode, the render view and the permission requests wait until the renderer
        // reports its surface. The observer and the initial properties are still applied at once.
        if (showPusherParams.isSameLayer()) {
            pusherView.setSameLayerRenderSetListener(object : SurfaceViewRenderer.SameLayerRenderSetListener {
                override fun setSameLayerRenderSuccess(success: Boolean, surface: Surface?) {
                    pusher.setRenderView(pusherView)
                    getPermission(pusherParams)
                    pusher.setRenderMirror(ArLiveDef.ArLiveMirrorType.ArLiveMirrorTypeDisable)
                }
            })
        } else {
            pusher.setRenderView(pusherView)
            getPermission(pusherParams)
        }

        setViewWindowDetachListener(pusherView)
        setObserver()
        setInitProperty(params, context)
        return pusherView
    }

    override fun onDestroyLivePusher(context: Context, nativeViewId: String, view: View) {
        FLog.d(TAG, "onDestroyLivePusher")
        destroyPush()
    }

    override fun onPageResume(isByNavigate: Boolean) {
        (context as? FinAppHomeActivity)?.let { activity ->
            val manager = AppletScopeManager(context, activity.appId)
            // Only the record scope is checked again. If the applet had allowed recording and the
            // list now shows it denied, a microphone error is sent before the flag is updated.
            manager.getAppletScopeList(false).forEach { bean ->
                if (bean.scope == "scope.record") {
                    if (isRecordAppletAllow && !bean.isAllow) {
                        sendNotAMic()
                    }
                    isRecordAppletAllow = bean.isAllow
                }
            }
        }
    }

    override fun onUpdateLivePusher(
        context: Context,
        params: LivePusherParams?,
        nativeViewParams: ShowNativeViewParams,
        view: View
    ) {
        FLog.d(TAG, "onUpdateLivePusher params=${GsonProvider.getGson().toJson(params)}")
        // A null params update is ignored entirely, and showPusherParams is not updated either.
        if (params != null) {
            updateProperty(params, context)
            pusherParams = params
            showPusherParams = nativeViewParams
        }
    }

    override fun setBooleanValue(key: String, value: Boolean) {
        bundle.putBoolean(key, value)
    }

    override fun onPagePause(isByNavigate: Boolean) {
    }
}
