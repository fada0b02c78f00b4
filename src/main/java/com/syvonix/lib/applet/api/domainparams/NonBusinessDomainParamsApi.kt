/*
 * Answers the "getNonBusinessDomainHtmlParams" bridge call with a JSON object that holds the
 * applet's display name, its avatar and the URL stored under "business". invoke routes that event
 * to sendDomainParams, which reads the activity's app info and the app context's domain URL store,
 * then reports the result through the callback.
 */
package com.syvonix.lib.applet.api.domainparams

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppContextInner
import com.syvonix.lib.applet.main.FinAppHomeActivity
import org.json.JSONException
import org.json.JSONObject

class NonBusinessDomainParamsApi(private val activity: FinAppHomeActivity) : BaseApi(activity) {

    companion object

    private val appContext = activity.appContext

    override fun apis(): Array<String> {
        return arrayOf("getNonBusinessDomainHtmlParams")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "getNonBusinessDomainHtmlParams" -> sendDomainParams(callback)
        }
    }

    /**
     * 往业务小程序透传参数，目前透传的参数为业务小程序名字、业务小程序头像、内部小程序链接
     */
    private fun sendDomainParams(callback: ICallback) {
        try {
            val jsonObject = JSONObject()
            val info = activity.mFinAppInfo

            val name: String? = info.appTitle

            // A null or blank title falls back to the appId, so a title of "  " yields appName
            // equal to appId.
            if (name.isNullOrBlank()) {
                jsonObject.put("appName", info.appId)
            } else {
                jsonObject.put("appName", info.appTitle)
            }
            jsonObject.put("appAvatar", info.appAvatar)
            // This cast requires appContext to be a FinAppContextInner. When there is no store or
            // no URL, url is null and org.json leaves the "url" key out.
            val url = (appContext as FinAppContextInner).getDomainUrlStore()?.getUrl("business")
            jsonObject.put("url", url)
            callback.onSuccess(jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
            callback.onFail()
        }
    }
}
