/*
 * Sits between a caller and the login screens: it opens the login page chosen by app settings,
 * collects every activity created while the flow runs, and returns the login outcome to the
 * caller. initView first starts the passport setup, which then chooses and starts a page through
 * schedule, and registers application-wide lifecycle callbacks that fill activityList. Any exit
 * path funnels into finish(). finish() closes the collected activities, sets RESULT_OK with the
 * account id or RESULT_CANCELED, and refreshes the account if the user is logged in. Only after
 * that does sendBroadcastAndFinish send a local broadcast and really close the bridge.
 */
package com.pribevan.xsb.loginregister.activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.tormenix.xsb_permissions.PermissionsUtils
import com.pribevan.mvp.BaseVBActivity
import com.pribevan.mvp.utils.AppManager
import com.pribevan.utils.LogUtils
import com.pribevan.utils.ToastUtils
import com.pribevan.xsb.loginregister.R
import com.pribevan.xsb.loginregister.application.LoginRegisterApplication
import com.pribevan.xsb.loginregister.databinding.LoginregisterActivityBridgeBinding
import com.pribevan.xsb.loginregister.utils.LoginModuleRouter
import com.pribevan.xsb.settings.utils.netGo
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.Account

import oa.activities.OALoginActivity

class BridgeActivity : BaseVBActivity<LoginregisterActivityBridgeBinding>() {
    /**
     * Activities created after the callbacks are registered; finish() closes each one, and
     * removeActivity takes entries out so they survive.
     */
    val activityList: MutableList<Activity> = ArrayList()
    var lifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null
    val noFinishActivity = "PromoteDialogActivity"
    /**
     * finish() can be reached from the empty view, onActivityResult and a passport failure, and
     * the real close waits for a network call; this flag makes later calls return early.
     */
    private var hasCallFinish = false
    /**
     * Set only when passport setup succeeds. While it is null, startActivity falls back to
     * LoginMainActivity.
     */
    private var toClass: Class<out Any?>? = null//去往哪个登录页面

    private fun removeActivityLifecycleCallbacks() {
        XSBCoreApplication.getInstance().unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    override fun initView(mViewBinding: LoginregisterActivityBridgeBinding?) {
        //关闭已打开的登录页面
        AppManager.getAppManager().finishActivity(NeteaseLoginActivity::class.java)
        AppManager.getAppManager().finishActivity(NeteaseBindPhoneActivity::class.java)
        AppManager.getAppManager().finishActivity(LoginMainActivity::class.java)
        LoginModuleRouter.initPassport(object : LoginModuleRouter.PassportInitAppListener {
            override fun onSuccess() {
                // schedule both picks and starts the page; its return value is kept for the
                // permission callback.
                toClass = schedule(this@BridgeActivity, null)
            }

            override fun onFailure(errorCode: Int, errorMessage: String) {
                ToastUtils.show(this@BridgeActivity, errorMessage)
                finish()
            }
        })
        lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Net effect of both branches: every created activity whose simple name does not
                // end with noFinishActivity is appended, and matching ones are never tracked.
                if (!activityList.contains(activity) && !activity.javaClass.simpleName.endsWith(noFinishActivity)) {
                    activityList.add(activity)
                } else {
                    val activityName = activity.javaClass.simpleName
                    if (!activityName.endsWith(noFinishActivity)) {
                        activityList.add(activity)
                    }
                }
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                // List.remove drops one matching entry per destroyed activity.
                activityList.remove(activity)
                LogUtils.log("------BridgeActivity--onActivityDestroyed-destroyed---->${activityList.size}")
            }
        }
        // Registered on the application, so it sees activities from any module, including the
        // login page started above.
        XSBCoreApplication.getInstance().registerActivityLifecycleCallbacks(lifecycleCallbacks)
        mViewBinding?.empty?.setOnClickListener { finish() }
    }

    override fun finish() {
        if (hasCallFinish)
            return
        // A bridge that is already closing or closed only returns, skipping the result and the
        // broadcast.
        if (isFinishing || isDestroyed) {
            return
        }
        hasCallFinish = true

        for (activity in activityList)
            // Tracked activities are finished before the list is cleared, so they don't outlive
            // the bridge.
            activity.finish()
        activityList.clear()
        val isLogin = XSBCoreApplication.getInstance().isLogin()
        val intent = Intent()
        // The caller gets the account id when logged in and an empty string otherwise.
        intent.putExtra("userId", if (isLogin) XSBCoreApplication.getInstance().getAccount().id else "")
        setResult(if (isLogin) Activity.RESULT_OK else Activity.RESULT_CANCELED, intent)
        // Unregistered now, so activities created while the account request runs are not tracked.
        removeActivityLifecycleCallbacks()//移除activity生命周期监听
        XSBCoreApplication.getInstance().bindPushCliendId()
        XSBCoreApplication.getInstance().doSomething(1006)
        if (isLogin) {
            val api = LoginRegisterApplication.getApi().accountDetails
            // Success and failure both end in sendBroadcastAndFinish; a non-null rst replaces the
            // stored account first, so broadcast receivers read fresh data.
            api.netGo({
                it?.rst?.let {
                    XSBCoreApplication.getInstance().setAccount(it)
                }
                sendBroadcastAndFinish()
            }) { _, _ ->
                sendBroadcastAndFinish()
            }
        }else{
            sendBroadcastAndFinish()
        }

    }

    private fun sendBroadcastAndFinish(){
        LogUtils.log("------BridgeActivity--sendBroadcastAndFinish------>")
        val broadCast =  Intent("com.pribevan.xsb.login.result")
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(broadCast)
        // Calls super directly, skipping the guards in the override.
        super.finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.log("------BridgeActivity--onActivityResult------>")
        // Fires for any request code, including 10 from startActivity, so returning from the login
        // page ends the bridge.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Covers a destroy that comes without finish(), so the callbacks never outlive this
        // activity.
        activityList.clear()
        removeActivityLifecycleCallbacks()
    }

    companion object {
        /**
         *  删除bacidge 维护栈中的activity，防止bacidge关闭时重新关闭该activity
         * @param removeActivity 移除的activity对象
         */
        fun removeActivity(removeActivity: Activity) {
            val activityStack = AppManager.getActivityStack()
            for (activity in activityStack) {
                // Exact class match, so subclasses are skipped; every open bridge instance loses
                // the entry.
                if (activity.javaClass == BridgeActivity::class.java) {
                    val bridgeActivity: BridgeActivity? = activity as? BridgeActivity
                    val isRemove =
                        bridgeActivity?.activityList?.remove(removeActivity)
                    LogUtils.log("--------removeActivity------->$isRemove")
                }
            }
        }

        /**
         * 判断是否是一键登录
         * @return -1：走OA登录；0：走正常登录；1：移动登录；2：网易登录；
         */
        fun isOnclickLogin(context: Context): Int {
            // The OA resource flag wins over any tag. Example: flag false, one_click_login tag 2
            // and a null NetEase tag gives null?.toString(), which counts as empty, so the result
            // is 0.
            return if (context.resources.getBoolean(R.bool.loginregister_isOALogin)) {
                -1
            } else {
                //一键登录
                val tag = XSBCoreApplication.getInstance()
                    .getTag(R.id.one_click_login, false)
                if (tag != null) {
                    if (tag == 2) {
                        //网易一键登录
                        val netTag = XSBCoreApplication.getInstance()
                            .getTag(R.id.one_click_login_netease_android, false)
                        if (!netTag?.toString().isNullOrEmpty()) 2 else 0
                    } else if (tag == 1) {
                        //移动
                        val uTag = XSBCoreApplication.getInstance()
                            .getTag(R.id.one_click_login_ucloud_android, false)
                        if (!uTag?.toString().isNullOrEmpty()) 1 else 0
                    } else {
                        0
                    }
                } else {
                    0
                }
            }
        }

        /**
         * 跳转登录页面
         * @return 登录页面的字节码
         */
        fun schedule(context: Activity, bundle: Bundle?): Class<out Any?> {
            val isOnclickLogin = isOnclickLogin(context)
            // Any value other than -1, 1 or 2 falls through to the normal login page.
            val clazz: Class<out Any?> = when (isOnclickLogin) {
                -1 -> {
                    OALoginActivity::class.java
                }
                2 -> {
                    //网易
                    NeteaseLoginActivity::class.java
                }
                1 -> {
                    //中国移动
                    LoginOneClickLoginActivity::class.java
                }
                else -> {
                    LoginMainActivity::class.java
                }
            }

            if (isOnclickLogin == 1 || isOnclickLogin == 2) {//中国移动或者网易进行权限校检，防止权限问题
                // 0 is PERMISSION_GRANTED. Without the permission, no page starts here;
                // onRequestPermissionsResult starts one after request 9101 answers.
                if (PermissionsUtils.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") ==
                    0
                ) {//兼容方式用了动态权限需要手动去check
                    startActivity(clazz, context, bundle)
                } else {
                    val permissionsTip = XSBCoreApplication.getInstance()
                        .getString(R.string.permissions_readPhoneState_explain)
                    PermissionsUtils.requestPermissionsByActivity(
                        context, permissionsTip,
                        9101, "android.permission.READ_PHONE_STATE"
                    )
                }
            } else {
                //普通登录和OA登录不需要权限校检
                startActivity(clazz, context, bundle)
            }
            // Returned even when the page has not started yet, because the permission is pending.
            return clazz
        }

        fun startActivity(toClass: Class<*>?, context: Activity, bundle: Bundle?) {
            val intent = Intent()
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            intent.setClass(
                context,
                toClass ?: LoginMainActivity::class.java
            )
            // Started for result with code 10, so the returning login page triggers
            // onActivityResult and closes the bridge.
            context.startActivityForResult(intent, 10)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 9101) {
            // Granted: opens the one-click page chosen earlier. Denied: opens LoginMainActivity.
            if (PermissionsUtils.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == 0) {// 动态权限获取
                startActivity(toClass, this, null)
            } else {
                //兼容不会自适应的进入一键登录页面的问题
                startActivity(LoginMainActivity::class.java, this, null)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.log("------BridgeActivity--onResume---->${activityList.size}")
    }
}
