/*
 * Runs app-level actions chosen by an integer code, so that callers can reach login, payment,
 * location, sharing, push-report, WebView and account code through one entry point. doSomething
 * reads its arguments by position from an untyped vararg and casts each one. A failed cast mostly
 * ends the branch without any effect. Most branches read the current activity, or the application
 * cast to XSBApplication, from the XSBCoreApplication singleton when they run.
 * doSomethingWithResult returns null in every branch and hands back results only by writing into
 * the map the caller passes in.
 */
package com.pribevan.xsb_main

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import androidx.fragment.app.Fragment
import com.tencent.smtt.sdk.WebView
import com.tormenix.xsb_permissions.PermissionsUtils
import com.tormenix.xsb_richEditText.utils.getForumDetailData
import com.tormenix.xsb_richEditText.utils.shareForumDetailData
import com.pribevan.mvp.location.LocationUtils
import com.pribevan.mvp.utils.AppManager
import com.pribevan.mvp.utils.ClickTracker
import com.pribevan.mvp.utils.UMengToolsInit
import com.pribevan.umeng_tools.UMengTools
import com.pribevan.umeng_tools.common.PlatformType
import com.pribevan.utils.LogUtils
import com.pribevan.view.webview.BaseWebView
import com.pribevan.web.weblistener.JsProxy
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface
import com.pribevan.xsb.loginregister.utils.CheckPhoneNumberUtils
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_main.ali.AliLogUtil
import com.pribevan.xsb_main.bean.PushBean
import com.pribevan.xsb_mine.activity.MinePersonalSidebarActivity
import com.pribevan.xsb_mine.fragment.MineFragment
import com.pribevan.xsb_mine.utils.AccountUtil
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsNoPicForumItemViewHolder
import com.pribevan.xsb_news_common.bean.NewsForumBean

class XSBDoSomethingUtil {
    companion object {
        /**
         * Codes not listed here do nothing. Branches that index obj directly, such as obj[0],
         * throw IndexOutOfBoundsException if too few arguments are passed; the branches that use
         * getOrNull and size checks do not.
         */
        fun doSomething(type: Int, vararg obj: Any?) {
            when (type) {
                // obj[0] is the phone number and obj[1] is the result callback. If obj[0] is not a
                // String, the check never runs and the callback is never invoked.
                1031 -> {
                    val phone = obj[0] as? String
                    phone?.let { p ->
                        CheckPhoneNumberUtils.checkPhoneNumber(p) { result ->
                            val callback = obj[1] as? ((Map<String, Any?>) -> Unit)
                            callback?.invoke(result)
                        }
                    }
                }

                1035 -> {
                    val skuIds = obj[0] as? List<String>
                    // obj[0] is the list of SKU ids. Each result that PayUtils passes back is cast
                    // to a map and forwarded to the function in obj[1], if that function is
                    // present.
                    skuIds?.let { PayUtils.processList(it) { callback -> (obj[1] as? ((Map<String, Any>) -> Unit))?.invoke(callback as Map<String, Any>) } }
                }

                // Either location permission counts as granted. In that case the receiver below
                // waits for the location service, and the result is faked as granted; otherwise
                // LocationUtils asks for permission itself.
                1019 -> {
                    val mActivity = XSBCoreApplication.getInstance().currentActivity
                    val permissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    val coarseResult = PermissionsUtils.checkPermission(mActivity, permissions[0])
                    val fineResult = PermissionsUtils.checkPermission(mActivity, permissions[1])
                    if (coarseResult == PackageManager.PERMISSION_GRANTED || fineResult == PackageManager.PERMISSION_GRANTED) {
                        // 已有定位权限：注册广播并按已授权处理
                        val mLocationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
                            // Counts broadcasts so the first one is ignored. On the first
                            // broadcast index is 0, so 0 > 0 is false and index becomes 1. On the
                            // second broadcast 1 > 0 is true, so the receiver unregisters and
                            // reports.
                            var index = 0
                            override fun onReceive(context: Context, intent: Intent) {
                                if (index++ > 0) {
                                    run {
                                        try {
                                            // unregisterReceiver throws if the receiver is no
                                            // longer registered, so the error is caught here and
                                            // the callback at obj[0] still runs.
                                            XSBCoreApplication.getInstance().unregisterReceiver(this)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        val callback = obj[0] as? ((Boolean) -> Unit)
                                        // The callback reports only the fine-location grant,
                                        // checked against the activity that is current at the time
                                        // of the broadcast. It can therefore be false when only
                                        // coarse location was granted.
                                        callback?.invoke(PermissionsUtils.checkPermission(XSBCoreApplication.getInstance().currentActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                                    }
                                }
                            }
                        }
                        val intentFilter = IntentFilter("LocationService_ACTION")
                        // The overload with flags registers the receiver as not exported, so
                        // broadcasts from other apps do not reach it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            XSBCoreApplication.getInstance().registerReceiver(mLocationReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
                        } else {
                            XSBCoreApplication.getInstance().registerReceiver(mLocationReceiver, intentFilter)
                        }
                        // Marks LocationUtils as locating before either path starts.
                        LocationUtils.setLocationIng(true)
                        // Both entries in the grant array are 0, the value of
                        // PackageManager.PERMISSION_GRANTED. The result is passed with request
                        // code 101 as if both permissions had just been granted, even when only
                        // one was.
                        LocationUtils.onRequestPermissionsResult(101, permissions, intArrayOf(0, 0))

                    } else {
                        LocationUtils.setLocationIng(true)
                        LocationUtils.checkPermissions(mActivity)
                    }
                }

                1020 -> {
                    try {
                        // Logs the map in obj[0] under the given label. Any other argument is
                        // ignored, and an error while logging is printed but not thrown.
                        if (obj.isNotEmpty() && obj[0] is Map<*, *>) {
                            val params = obj[0] as Map<*, *>
                            AliLogUtil.log(params.toString(), "网易一键登录")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                1021 -> {
                    // All four arguments are read with getOrNull and safe casts, so a short or
                    // mistyped argument list yields null instead of throwing.
                    val mActivity = obj.getOrNull(0) as? Context
                    val mFragment = obj.getOrNull(1) as? Fragment
                    val mNewsForumBean = obj.getOrNull(2) as? NewsForumBean
                    val mOnForumShareOperateListener = obj.getOrNull(3) as? NewsNoPicForumItemViewHolder.OnForumShareOperateListener

                    // Without a context and a post nothing is shared; the fragment and the
                    // listener are optional. The context is cast to Activity below, so it must be
                    // an Activity.
                    if (mActivity != null && mNewsForumBean != null) {
                        // 创建 ForumDetailData 对象
                        val forumDetailData = getForumDetailData(mNewsForumBean.id, mNewsForumBean.api_simple_user_vo.user_id, mNewsForumBean.title, mNewsForumBean.temporarilyTitle, mNewsForumBean.shareLinkUrl ?: mNewsForumBean.url, mNewsForumBean.link_pic, mNewsForumBean.post_type, mNewsForumBean.url, mNewsForumBean.link_url, mNewsForumBean.isReporter?.toInt())

                        // 调用 shareForumDetailData 函数分享数据
                        shareForumDetailData(
                            mActivity as Activity,
                             mFragment ,
                            forumDetailData,
                            { mForumDetailData, position ->
                                mOnForumShareOperateListener?.onNewsItemDeleted(mForumDetailData.id, position)
                            },
                            null, null,
                            { mForumDetailData, plat_name ->
                                LogUtils.log("-------doSomething-1021-onShareResult------->")
                                // Forwards the post id and the name of the platform that
                                // succeeded. The delete and generic success callbacks forward the
                                // id in the same way.
                                mOnForumShareOperateListener?.onSharePlatformSucceeded(mForumDetailData.id, plat_name)
                            },
                            { mForumDetailData ->
                                mOnForumShareOperateListener?.onShareSucceeded(mForumDetailData.id)
                            }, null, null, false
                        )
                    }
                }

                1022 -> {
                    LogUtils.log("----------TransitActivity-----离线推送点击埋点--->")
                    // Returns silently unless obj[0] is a PushBean.
                    val pushBean = obj[0] as? PushBean ?: return
                    // Reports the push click 1000 ms later on the main thread. The current
                    // activity is read when the delayed task runs, not at call time.
                    Handler(XSBCoreApplication.getInstance().mainLooper).postDelayed({
                        Utils.reportPushClick(XSBCoreApplication.getInstance().currentActivity, pushBean)
                    }, 1000)
                }

                1023 -> {
                    // Runs only with exactly four arguments: activity, request code and result
                    // code, with obj[3] as an optional Intent.
                    if (obj.size == 4 && obj[0] is Activity && obj[1] is Int && obj[2] is Int) {
                        val myActivity: Activity = obj[0] as Activity
                        val requestCode: Int = obj[1] as Int
                        val resultCode: Int = obj[2] as Int
                        val data: Intent? = obj[3] as? Intent  // 这里如果data是可空的
                        UMengTools.onActivityResult(myActivity, requestCode, resultCode, data)
                    }
                }

                1024 -> {
                    // Opens MainActivity from the activity in obj[0], or does nothing if obj[0] is
                    // not an Activity.
                    val mActivity = obj[0] as? Activity
                    mActivity ?: return
                    mActivity.startActivity(Intent(mActivity, MainActivity::class.java))
                }

                1025 -> {
                    // obj[0] only has to be a non-null Activity; the WebView in obj[1] is what
                    // gets bound, and a missing one is passed as null.
                    val mActivity = obj[0] as? Activity
                    mActivity ?: return
                    PayUtils.bindWebView(XSBCoreApplication.getInstance() as XSBApplication, obj[1] as? WebView)
                }

                1026 -> {
                    // obj[0] is not used; the BaseWebView is in obj[1].
                    if (obj.size > 1) {
                        val webView = obj[1] as? BaseWebView
                        webView?.destroy()
                        val newsJavaScriptObjectInterface =
                            webView?.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface) as? NewsJavaScriptObjectInterface<*>
                        newsJavaScriptObjectInterface?.onDestroy()
                        val jsProxy = webView?.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface_jsProxy) as? JsProxy<*>
                        jsProxy?.onDestroy()
                    }
                }

                1027 -> {
                    // Repeated taps that ClickTracker reports as a double click are dropped before
                    // any network work starts.
                    if (ClickTracker.isDoubleClick()) {
                        return
                    }
                    (XSBCoreApplication.getInstance() as XSBApplication).run {
                        // Once the unread notifications are fetched, this refreshes main tab 1,
                        // dispatches code 1011 to the application and updates the open sidebar
                        // activity and the mine fragment.
                        AccountUtil.fetchWorkUnreadNotification({
                            XSBApplicationUtils.refreshMainTabs(XSBCoreApplication.getInstance() as XSBApplication, 1)
                            XSBCoreApplication.getInstance().doSomething(1011)
                            // takeIf skips a sidebar activity that is destroyed or finishing, so
                            // that a dead screen is not updated.
                            AppManager.getAppManager().findActivity(MinePersonalSidebarActivity::class.java)?.takeIf {
                                !it.isDestroyed && !it.isFinishing
                            }?.updateUnreadMessageCount()
                            (((XSBCoreApplication.getInstance() as? XSBApplication)
                                ?.findMainTabFragment(XSBCoreApplication.getInstance().getString(R.string.xsb_mine_Fragment))
                                    as? MineFragment)
                                    ?.updateSidebarAndMessageCount())
                        }, false)
                    }
                }

            }
        }

        /**
         * Type 0 fills the map with share-support flags and type 1 starts a share. All branches
         * return null, so callers must read results from the map they passed in.
         */
        fun doSomethingWithResult(type: Int, map: MutableMap<String, Any>?): Map<String, Any>? {
            when (type) {
                0 -> {
                    // Each key records whether the current activity supports that platform. If map
                    // is null, nothing is written.
                    map?.put(
                        "wechat", UMengTools.isSupported(
                            XSBCoreApplication.getInstance().currentActivity,
                            PlatformType.WEIXIN, null
                        )
                    )
                    map?.put(
                        "qq", UMengTools.isSupported(
                            XSBCoreApplication.getInstance().currentActivity,
                            PlatformType.QQ, null
                        )
                    )
                    map?.put(
                        "weibo", UMengTools.isSupported(
                            XSBCoreApplication.getInstance().currentActivity,
                            PlatformType.SINA, null
                        )
                    )
                    map?.put(
                        "dingding", UMengTools.isSupported(
                            XSBCoreApplication.getInstance().currentActivity,
                            PlatformType.DINGDING, null
                        )
                    )
                    return null
                }

                1 -> {
                    val mActivity = XSBCoreApplication.getInstance().currentActivity
                    // Only wechat, weibo, qq and wechat_circle map to a platform. A missing or
                    // unknown shareTo value returns before sharing, and dingding is not accepted
                    // here.
                    val platformType = when (map?.get("shareTo") as? String) {
                        "wechat" -> PlatformType.WEIXIN
                        "weibo" -> PlatformType.SINA
                        "qq" -> PlatformType.QQ
                        "wechat_circle" -> PlatformType.WEIXIN_CIRCLE
                        else -> null
                    } ?: return null
                    // Missing or non-String fields are passed into the ShareBean as null.
                    val shareTitle = map?.get("title") as? String
                    val shareSummary = map?.get("description") as? String
                    val shareTargetUrl = map?.get("url") as? String
                    val shareFilterImg = map?.get("imageUrl") as? String
                    UMengToolsInit.sharePlatformType(
                        mActivity,
                        platformType,
                        UMengToolsInit.ShareBean(
                            shareTitle,
                            shareTargetUrl,
                            shareFilterImg,
                            shareSummary
                        ),
                        null
                    )
                    return null
                }

                else -> {
                    return null
                }
            }
        }
    }
}
