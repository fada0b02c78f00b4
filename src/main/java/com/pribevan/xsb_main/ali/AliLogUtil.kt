/*
 * Reports log records to the Alibaba Cloud Log Service through its Android producer SDK. init
 * builds a LogProducerConfig with local persistence limits and a "tenant" tag, creates a
 * LogProducerClient whose send callback calls refreshToken when the service answers unauthorized,
 * and then asks for a token at once. Both log overloads fill a Log with content, tag and a
 * semicolon-joined device string from userAgent, then hand it to client.addLog. The object's state
 * is shared by all callers: config, client, the lazily created Api and the refreshingToken guard.
 * init must run before log, or client is null and the record is dropped.
 */
package com.pribevan.xsb_main.ali

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Point
import android.text.TextUtils
import android.view.WindowManager
import com.alibaba.fastjson.JSON
import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerResult
import com.core.network.BaseTask
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.RT
import com.pribevan.xsb_core_net.config.MyDeviceInfo
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_main.Api
import com.pribevan.xsb_main.R
import com.pribevan.xsb_main.bean.AliLogBean
import java.util.Locale

/**
 * 阿里日志上报
 */
object AliLogUtil {

    /**
     * Computed on first read, which is the addTag call in init; it holds "" when the label lookup
     * in applicationName fails.
     */
    private val wholeTag: String by lazy {
      applicationName()
    }

    internal var logConfig: LogProducerConfig? = null
    private var client: LogProducerClient? = null

    private const val endPoint = "https://cn-hangzhou.log.aliyuncs.com"
    private const val project = "prod-xsb-phone-errorlog"
    private const val logstore = "prod-xsb-phone-errorlog"

    /**
     * Becomes true only after init has assigned both fields, so later init calls keep the first
     * client.
     */
    private val hasInitialized: Boolean
        get() = logConfig != null && client != null

    private var api: Api? = null

    /**
     * appName and appVersion are joined with no separator, so for example name "A" with version
     * "1.0" gives "A1.0;deviceId;deviceName;Android;13;1080x2400;zh;channel;branch".
     */
    private fun userAgent(): String {
        val result = StringBuffer()
        if (XSBCoreApplication.getInstance().appName != null) {
            result.append(XSBCoreApplication.getInstance().appName)
        }
        if (XSBCoreApplication.getInstance().appVersion != null) {
            result.append(XSBCoreApplication.getInstance().appVersion)
            result.append(";")
        }
        result.append(MyDeviceInfo.getDeviceId())
        result.append(";")
        result.append(MyDeviceInfo.getDeviceName())
        result.append(";")
        result.append("Android;")
        result.append(MyDeviceInfo.getOsVersion())
        result.append(";")
        // When the display lookup fails this is "0x0", because screenSize then returns an unset
        // Point.
        val p = screenSize
        result.append(p.x.toString() + "x" + p.y)
        result.append(";")
        if (XSBCoreApplication.getInstance().language != null) {
            result.append(Locale.getDefault().language)
            result.append(";")
        }
        if (!TextUtils.isEmpty(XSBCoreApplication.getInstance().channel)) {
            result.append(XSBCoreApplication.getInstance().channel)
            result.append(";")
        }

        // The branch is appended with no trailing ";". When it is empty, the string ends in the
        // previous segment's ";", which the check below strips.
        val xsbBranch = XSBCoreApplication.getInstance().getString(R.string.mainline_git_branch)
        if (!TextUtils.isEmpty(xsbBranch)) {//携带git分支信息
            result.append(xsbBranch)
        }
        var userAgent = result.toString()
        if (userAgent.endsWith(";")) {
            userAgent = userAgent.substring(0, userAgent.length - 1)
        }
        return userAgent
    }

    /**
     * Set to true before the token request is sent, and while it is true refreshToken returns
     * early. Nothing in this object sets it back to false.
     */
    var refreshingToken = false//防止重复刷新token

    /**
     * 刷新日志服务的凭证，正在刷新时不再重复请求
     */
    private fun refreshToken() {
        if (refreshingToken) {
            printInfo("already refreshing token")
            return
        }
        refreshingToken = true
        // The service is created once and then reused for every later refresh.
        if (api == null) api = CreateTaskFactory.createService(Api::class.java)
        val call: BaseTask<RT<AliLogBean>>? =
                if (XSBCoreApplication.getInstance().getCurrentEnvironment() == 10 ){
                    api?.getLogToken()
                }
                else {
                    api?.getTestLogToken()
                }
        // The response is handled by the callback from refreshTokenCallback. If api is null, call
        // is null as well.
        CreateTaskFactory.createTask(refreshTokenCallback(), call , 10)
    }

    internal fun printInfo(msg : String){
    }

    fun init(context: Context) {
        if (hasInitialized) return

        /**
         * Step 1. Config.
         */
        logConfig = LogProducerConfig(context, endPoint, project, logstore)

        // Offline persistence allows up to 10 files of 1024*1024 = 1,048,576 bytes each and at
        // most 65536 records. A send waits up to 30 seconds.
        logConfig!!.setPersistentMaxFileCount(10)
        logConfig!!.setPersistentMaxFileSize(1024 * 1024)
        logConfig!!.setPersistentMaxLogCount(65536)
        logConfig!!.setSendTimeoutSec(30)
        logConfig!!.addTag("tenant", wholeTag)

        /**
         * Step 2. Create client.
         */
        client = LogProducerClient(logConfig!!) { resultCode, reqId, errorMessage, logBytes, compressedBytes ->
            printInfo("ali resultCode: " + resultCode + ", reqId: " + reqId +
                    ", errorMessage: " + errorMessage +
                    ", logBytes: " + logBytes + ", compressedBytes: " + compressedBytes
            )
            // Every unauthorized result asks for a new token, and the refreshingToken guard folds
            // a burst of such failures into one request.
            if (LogProducerResult.fromInt(resultCode) == LogProducerResult.LOG_PRODUCER_SEND_UNAUTHORIZED) {
                refreshToken()
                printInfo("ali log token refresh")
            }
        }

        // The config here carries only endpoint, project and logstore, so credentials are
        // requested as soon as the client exists.
        refreshToken()
    }

    /**
     * 任意类都可以上报日志
     * @param tag TAG
     */
    fun log(msg : String,tag: String = TAG){
        // Step 3. Send log.
        val log = Log()

        log.putContent("content", msg)
        log.putContent("tag", tag)
        log.putContent("userAgent", userAgent())

        printInfo("ali log: " + log.content)
        // If init has not run, client is null, the record is skipped and result is null.
        val result = client?.addLog(log, 1)
        printInfo("ali log result: " + result?.isLogProducerResultOk())
    }

    /**
     * 任意类都可以上报日志
     * @param content 上报参数以及参数值
     * @param tag TAG
     */
    fun log(content : Map<String,String>, tag: String = TAG){
        printInfo("ali log: $content")
        // Step 3. Send log.
        val log = Log()

        // The whole map is serialized by fastjson into one JSON string and stored under a single
        // "content" field.
        log.putContent("content", JSON.toJSONString(content))
        log.putContent("tag",tag)
        log.putContent("userAgent",userAgent())

        val result = client?.addLog(log, 1)
        printInfo("ali log result: " + result?.isLogProducerResultOk())
    }

    private val screenSize: Point
        get() {
            var p = Point()
            try {
                // getRealSize reports the full display size. Any exception, including a null
                // WindowManager reaching !!, is caught and leaves p at 0,0.
                val wm = XSBCoreApplication.getInstance().getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                wm!!.defaultDisplay.getRealSize(p)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return p
        }

    /**
     * Reads the label PackageManager shows for this package. It returns "" on any lookup failure.
     */
    internal fun applicationName(): String {
        val packageManager = XSBCoreApplication.getInstance().packageManager
        var applicationInfo: ApplicationInfo
        try {
            applicationInfo = packageManager.getApplicationInfo(XSBCoreApplication.getInstance().packageName, 0)
            return packageManager.getApplicationLabel(applicationInfo).toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    private val TAG = "AliLogUtil"
}
