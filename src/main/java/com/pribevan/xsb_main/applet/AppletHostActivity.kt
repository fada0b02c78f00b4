/*
 * Works as a pass-through screen that starts an applet through FinAppClient and finishes straight
 * away. It reads a URL from the intent data's query parameter and decodes it. If the URL contains
 * the api_server of any entry in the app-wide config list, the applet opens as a QR code.
 * Otherwise it opens by the "programId" extra, and with no extras it simply closes. The activity
 * registers with AppManager in onCreate and is removed from it in onDestroy.
 */
package com.pribevan.xsb_main.applet

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest
import com.syvonix.mop.plugins.maps.map.MapSDKInitializer
import com.pribevan.mvp.utils.AppManager
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_main.R
import com.pribevan.xsb_main.bean.FinClipConfigBean

class AppletHostActivity: AppCompatActivity() {

    companion object{
        const val AppletHostActivityUrlKey = "AppletHostActivityUrlKey"
    }
    /**
     * 是否是扫码来的url
     */
    private fun isFromQr(url:String?):Boolean{
        if (null==url||url.isNullOrEmpty()){
            return false
        }else{
            // The list is read from the application's tag under xsb_applet_config. Each element is
            // cast to FinClipConfigBean, and the first whose api_server is a substring of url
            // makes this return true.
            val list = XSBCoreApplication.getInstance().getTag(R.id.xsb_applet_config,false)
            if (list!=null&&list is List<*>){
                list.forEach {
                    val bean = it as FinClipConfigBean
                    if (url.contains(bean.api_server))return true
                }
            }
            return false
        }
    }

    private fun parseData() {
        val url = intent?.data?.getQueryParameter(AppletHostActivityUrlKey)
        // The URL is decoded before matching, so the substring check compares against plain text.
        val url2=Uri.decode(url);
        // The map and location privacy flags are set before either launch path runs.
        MapSDKInitializer.setAMapPrivacy(this, true, true, true);
        MapSDKInitializer.setAMapLocationPrivacy(this, true, true, true);
      if (isFromQr(url2)){
          FinAppClient.appletApiManager.startApplet(this, IFinAppletRequest.fromQrCode(url2!!))
          finish()
      }else{
          val arg = intent?.extras
          if (arg != null) {
               // A missing extra gives an empty programId.
               val programId = arg.getString("programId", "");
              FinAppClient.appletApiManager.startApplet(this, IFinAppletRequest.fromAppId(programId!!))
              finish()
          } else {
              finish()
          }
      }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getAppManager().addActivity(this)
        parseData()
    }

    override fun onDestroy() {
        AppManager.getAppManager().finishActivity(this@AppletHostActivity)
        super.onDestroy()
    }


}
