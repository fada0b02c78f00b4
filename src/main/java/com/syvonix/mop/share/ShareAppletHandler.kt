/*
 * Handles a request to share an applet page: it grabs a screenshot of the hosting activity, stores
 * it as a JPEG in the cache dir, uploads it, and builds a share URL that carries the applet's
 * details. The URL is then turned into a short link and shown in a dialog, and the user's choice
 * either sends it to WeChat or copies it to the clipboard. Each callback-based step is wrapped in
 * suspendCoroutine, so onShareApplet runs the steps in a fixed order inside one main-thread
 * coroutine. A loading dialog stays up until the link is ready, and every failure path cancels it
 * and shows a toast.
 */
package com.syvonix.mop.share

import com.syvonix.mop.plugins.R
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Base64
import android.widget.Toast
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.short_link.ShortLinkManager
import com.syvonix.lib.applet.netdisk.NetDiskManager
import com.syvonix.lib.applet.sdk.api.IShareAppletHandler
import com.syvonix.mop.share.delegate.ShareSDKDelegate
import com.syvonix.mop.share.model.ShareAppletType
import com.syvonix.mop.share.ui.dialog.ShareAppletDialog
import com.syvonix.mop.share.ui.dialog.ShareAppletLoadingDialog
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File
import java.io.FileOutputStream
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ShareAppletHandler : IShareAppletHandler {

    companion object {
        private const val SHARE_APPLET_SCREENSHOT_FILENAME = "shareAppletScreenshot.jpg"
    }

    override fun onShareApplet(context: Context, appInfo: FinAppInfo, appletPagePath: String) {
        // MainScope dispatches on the main thread, so toasts and dialogs can be shown directly
        // between the suspending steps.
        MainScope().launch {
            val loadingDialog = ShareAppletLoadingDialog(context).also {
                it.show()
            }
            // Screenshots are taken through FinAppHomeActivity, so any other context ends the flow
            // here.
            val activity = context as? FinAppHomeActivity

            if (activity == null) {
                Toast.makeText(context, context.getString(R.string.fin_share_failed), Toast.LENGTH_SHORT).show()
                loadingDialog.cancel()
                return@launch
            }

            val screenshot = getScreenshot(activity)

            if (screenshot == null) {
                Toast.makeText(context, context.getString(R.string.fin_share_failed_generate_preview_image), Toast.LENGTH_SHORT).show()
                loadingDialog.cancel()
                return@launch
            }

            val screenshotFile = createScreenshotFile(activity, screenshot)

            if (screenshotFile == null) {
                Toast.makeText(context, context.getString(R.string.fin_share_failed_generate_preview_image), Toast.LENGTH_SHORT).show()
                loadingDialog.cancel()
                return@launch
            }

            val uploadResult = uploadScreenshot(screenshotFile, appInfo)

            if (!uploadResult.first) {
                if (uploadResult.second.isNotEmpty()) {
                    Toast.makeText(activity, uploadResult.second, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(activity, context.getString(R.string.fin_share_failed_upload_preview_image), Toast.LENGTH_SHORT).show()
                }
                loadingDialog.cancel()
                return@launch
            }

            val screenshotUrl = "${appInfo.finStoreConfig.apiServer}${uploadResult.second}"

            val rawShareUrl = createShareUrl(activity, screenshotUrl, appInfo, appletPagePath)
            // The host fix runs both before and after shortening, so the link sent to the
            // short-link service and the link it returns both get the same replacement.
            val shareUrl = fixUatHost(rawShareUrl)
            val finalShareUrl = fixUatHost(requestShortLink(activity, shareUrl))

            // The loading dialog is closed before the share dialog opens. An empty link, such as
            // the one createShareUrl returns when apiServer is empty, is caught just below.
            loadingDialog.cancel()

            if (finalShareUrl.isEmpty()) {
                Toast.makeText(
                    activity,
                    context.getString(R.string.fin_share_failed_generate_share_link),
                    Toast.LENGTH_SHORT
                ).show()
                return@launch
            }

            // The dialog gets the original full-size screenshot, not the uploaded file.
            val res = screenshot
            val shareAppletType = showShareAppletDialog(activity, res, appInfo, finalShareUrl)

            if (shareAppletType != null) {
                when (shareAppletType) {
                    ShareAppletType.WECHAT_FRIEND, ShareAppletType.WECHAT_MOMENT -> {
                        shareToWechat(activity, finalShareUrl, appInfo, shareAppletType)
                    }

                    ShareAppletType.LINK -> {
                        // 复制
                        copyLink(activity, finalShareUrl)
                    }
                    else -> {
                        //ignore
                    }
                }
            }

        }
    }

    /**
     * 请求短链接。
     */
    private suspend fun requestShortLink(
        activity: FinAppHomeActivity,
        originLink: String
    ): String {
        // Suspends until ShortLinkResultCallback or ShortLinkCallback resumes the continuation.
        // The error callback also receives the original link and the activity.
        return suspendCoroutine {
            ShortLinkManager.getInstance()
                .requestShortLink(
                    link = originLink,
                    context = activity.appContext,
                    successListener = ShortLinkResultCallback(it),
                    errorListener = ShortLinkCallback(it, originLink, activity)
                )
        }
    }

    /**
     * 构造分享url。
     */
    private suspend fun createShareUrl(
        context: Context,
        screenshotUrl: String,
        appInfo: FinAppInfo,
        path: String
    ): String {
        // URLEncoder uses form encoding, so a space becomes "+".
        fun String.encodeUrl(): String {
            val charset = Charsets.UTF_8
            return URLEncoder.encode(this, charset.name())
        }

        val apiServer = appInfo.finStoreConfig.apiServer

        if (apiServer.isEmpty()) {
            return ""
        }

        // A non-empty custom URL from the delegate replaces the whole base, including the default
        // page path.
        val customShareUrl = getCustomShareUrl(context, appInfo)

        val urlSb = if (customShareUrl.isNullOrEmpty()) {
            StringBuilder(apiServer).also {
                it.append("/mop/scattered-page/#/mini-app-share")
            }
        } else {
            StringBuilder(customShareUrl)
        }

        // All fields are URL-encoded and then Base64-encoded together into a single "params"
        // value. shareDepth is the incoming depth plus one, so an applet opened from a depth-2
        // share produces 3, and one with no start params produces 1.
        val paramsSb = StringBuilder().apply {
            append("screenshotUrl=${screenshotUrl.encodeUrl()}")
            append("&miniAppName=${appInfo.appTitle.encodeUrl()}")
            append("&miniAppLogo=${appInfo.appAvatar.encodeUrl()}")
            append("&miniAppId=${appInfo.appId.encodeUrl()}")
            append("&miniAppDesc=${appInfo.appDescription.encodeUrl()}")
            append("&scene=1007")
            append("&shareDepth=${(appInfo.startParams?.shareDepth ?: 0) + 1}")
        }

        // 处理path
        val questionIndex = path.indexOf("?")
        val appletPath: String
        val appletQuery: String
        // A "?" that is the last character is not treated as a separator, so "a.html?" stays whole
        // with an empty query. The second removeSuffix(".html?") then strips it down to "a".
        // "pages/index?id=5" splits into "pages/index" and "id=5".
        if (questionIndex == -1 || questionIndex == path.length - 1) {
            appletPath = path
            appletQuery = ""
        } else {
            appletPath = path.substring(0, questionIndex)
            appletQuery = path.substring(questionIndex + 1, path.length)
        }

        // The query inside the scheme link is encoded once, and then the whole link is encoded
        // again, so the query ends up double-encoded in params.
        paramsSb.append(
            "&miniAppLink=${
                "${context.getString(R.string.fin_applet_router_url_scheme)}://applet/appid/${appInfo.appId}?path=${
                    appletPath.removeSuffix(".html").removeSuffix(".html?")
                }&query=${appletQuery.encodeUrl()}&scene=1007&shareDepth=${
                    ((appInfo.startParams?.shareDepth ?: 0) + 1)
                }".encodeUrl()
            }"
        )
        // A missing wechatLoginInfo or origin id becomes an empty value rather than dropping the
        // key.
        paramsSb.append("&wechatAppId=${appInfo.wechatLoginInfo?.wechatOriginId.orEmpty().encodeUrl()}")
        paramsSb.append("&miniAppPath=${appletPath.removeSuffix(".html").removeSuffix(".html?").encodeUrl()}")
        paramsSb.append("&miniAppQuery=${appletQuery.encodeUrl()}")

        val customLink = getCustomAppDownloadLink(context, appInfo)
        // appDownloadLink is added only when the delegate provides a non-empty link.
        if (!customLink.isNullOrEmpty()) {
            paramsSb.append("&appDownloadLink=${customLink.encodeUrl()}")
        }

        // NO_WRAP keeps the Base64 text on one line so it can be appended straight to the URL.
        val params = Base64.encodeToString(paramsSb.toString().toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

        return urlSb.toString().addQueryCompat("params", params)
    }

    private suspend fun getCustomAppDownloadLink(context: Context, finAppInfo: FinAppInfo): String? {
        // Resumes with null at once when no delegate is registered. Otherwise it waits for
        // AppDownloadLinkCallback.
        return suspendCoroutine {
            val delegate = ShareSDKDelegate.getInstance()
            if (delegate == null) {
                it.resume(null)
                return@suspendCoroutine
            }
            delegate.onCustomAppDownloadLink(context, finAppInfo, AppDownloadLinkCallback(it))
        }
    }

    private suspend fun getCustomShareUrl(context: Context, finAppInfo: FinAppInfo): String? {
        // Same pattern as getCustomAppDownloadLink: null without a delegate, otherwise the value
        // delivered to CustomShareUrlCallback.
        return suspendCoroutine {
            val delegate = ShareSDKDelegate.getInstance()
            if (delegate == null) {
                it.resume(null)
                return@suspendCoroutine
            }
            delegate.onCustomShareUrl(context, finAppInfo, CustomShareUrlCallback(it))
        }
    }

    /**
     * 将文件上传到uc，并返回服务端的临时文件路径。
     */
    private suspend fun uploadScreenshot(
        screenshotFile: File,
        appInfo: FinAppInfo
    ): Pair<Boolean, CharSequence> {
        return suspendCoroutine {
            // A null error message is turned into an empty string before it reaches
            // UploadErrorCallback.
            NetDiskManager.instance.uploadFile(
                appInfo.finStoreConfig,
                screenshotFile,
                UploadResponseCallback(it),
                { msg -> UploadErrorCallback(it).invoke(msg.orEmpty()) }
            )
        }
    }

    /**
     * 将图片保存到文件。
     *
     * @param activity 当前的activity
     * @param screenshot 即将保存的图片
     */
    private fun createScreenshotFile(activity: Activity, screenshot: Bitmap): File? {
        // The fixed name means every share overwrites the previous screenshot in the cache dir.
        val screenshotFile = File(activity.cacheDir, SHARE_APPLET_SCREENSHOT_FILENAME)

        if (screenshotFile.exists()) {
            screenshotFile.delete()
        }

        val fos = FileOutputStream(screenshotFile)

        // use closes the stream whether or not compress succeeds. A false return from compress
        // yields null, which the caller reports as a preview failure.
        return fos.use {
            if (!screenshot.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                null
            } else {
                screenshotFile
            }
        }
    }

    /**
     * Repeatedly scales the bitmap by the same factor until byteCount fits the target. A scale
     * outside (0, 1) is replaced by 0.75. Example with 4 bytes per pixel: 1000x2000 is 8,000,000
     * bytes, and a target of 2,000,000 with scale 0.5 gives 500x1000 = 2,000,000 after one pass.
     */
    fun Bitmap.compressToTargetSize(targetSize: Int, scale: Float): Bitmap {
        var compressedBitmap: Bitmap = this

        // Returns the receiver itself, without a copy, when it already fits.
        if (compressedBitmap.byteCount <= targetSize) {
            return compressedBitmap
        }

        val actualScale = if (scale >= 1 || scale <= 0 ){
            0.75F
        }else{
            scale
        }

        val matrix = Matrix()
        matrix.setScale(actualScale, actualScale)

        while (compressedBitmap.byteCount > targetSize) {
            compressedBitmap = Bitmap.createBitmap(
                compressedBitmap,
                0,
                0,
                compressedBitmap.width,
                compressedBitmap.height,
                matrix,
                true
            )
        }
        return compressedBitmap
    }

    /**
     * 获取activity的屏幕截图。
     *
     *  @param activity 当前的activity
     */
    private suspend fun getScreenshot(activity: FinAppHomeActivity): Bitmap? {
        // Suspends until ScreenshotCallback resumes. A null bitmap is handled by onShareApplet.
        return suspendCoroutine { continuation ->
            activity.capturePicture(false, ScreenshotCallback(continuation))
        }
    }

    /**
     * 展示分享小程序的dialog。
     *
     * @param activity 当前的activity
     * @param screenshotBitmap 小程序的截屏
     * @param appInfo 小程序信息
     */
    private suspend fun showShareAppletDialog(
        activity: Activity,
        screenshotBitmap: Bitmap,
        appInfo: FinAppInfo,
        shareUrl: String
    ): ShareAppletType? {
        // Suspends until the dialog's ShareAppletTypeCallback resumes with the chosen type, which
        // may be null.
        return suspendCoroutine {
            val shareAppletDialog = ShareAppletDialog(
                activity,
                screenshotBitmap,
                appInfo,
                shareUrl,
                ShareAppletTypeCallback(it)
            )
            shareAppletDialog.show()
        }
    }

    private fun shareToWechat(context: Context, shareUrl: String, appInfo: FinAppInfo, shareAppletType: ShareAppletType) {
        // The SDK app id comes from resources and is both passed to createWXAPI and registered
        // before the request is built.
        val api = WXAPIFactory.createWXAPI(context, context.resources.getString(R.string.wechat_sdk_app_id), true)
        api.registerApp(context.resources.getString(R.string.wechat_sdk_app_id))
        val req = SendMessageToWX.Req()
        // Only the two WeChat types set a scene. onShareApplet calls this only for those two.
        if (shareAppletType == ShareAppletType.WECHAT_FRIEND) {
            req.scene = SendMessageToWX.Req.WXSceneSession
        } else if (shareAppletType == ShareAppletType.WECHAT_MOMENT) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline
        }
        val webPage = WXWebpageObject()
        webPage.webpageUrl = shareUrl
        val msg = WXMediaMessage(webPage)
        msg.title = appInfo.appTitle
        msg.description = appInfo.appDescription
        // The request is not sent here. The message, request and API are handed to
        // WechatShareCallback together with the avatar load.
        ImageLoader.get(context).load(appInfo.appAvatar, WechatShareCallback(this, context, msg, req, api))
    }

    private fun copyLink(context: Context, shareUrl: String) {
        // The clip is plain text with a fixed label, and a toast confirms the copy.
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("shareApplet", shareUrl)
        clipboardManager.setPrimaryClip(clipData)
        Toast.makeText(context, context.getString(R.string.fin_share_link_copied), Toast.LENGTH_SHORT).show()
    }

    /**
     * 将域名api.finclip.com替换为www.finclip.com。
     */
    private fun fixUatHost(urlStr: String): String {
        // Input that cannot be parsed, including an empty string, is returned unchanged.
        val url = try {
            URL(urlStr)
        } catch (e: MalformedURLException) {
            return urlStr
        }
        val host = url.host
        // Only an exact host match triggers the replacement, and replaceFirst changes just the
        // first occurrence in the string.
        return if (host == "api.finclip.com") {
            urlStr.replaceFirst("api.finclip.com", "www.finclip.com")
        } else {
            urlStr
        }
    }

    /**
     * Appends "key=value" using "?" or "&" depending on whether a query already exists. The value
     * is appended as-is, without encoding.
     */
    private fun String.addQueryCompat(queryKey: String, queryValue: String): String {
        try {
            // Only one trailing slash is dropped, and the trimmed form is the base of the result.
            val trimmed = if (this.endsWith("/")) {
                this.dropLast(1)
            } else {
                this
            }
            val url = URL(trimmed)
            val cleanUrl = URL("${url.protocol}://${url.host}${url.path}")
            // 查询参数可能位于#后的片段中
            val refUrl = url.ref?.let { URL(cleanUrl, it) }
            val query = url.query ?: refUrl?.query
            val sep = if (query == null) {
                "?"
            } else {
                "&"
            }
            return "$trimmed$sep$queryKey=$queryValue"
        } catch (e: Exception) {
        }
        // If any parsing step throws, the original string is returned without the parameter.
        return this
    }
}
