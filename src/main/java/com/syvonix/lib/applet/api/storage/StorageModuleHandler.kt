/*
 * Backs an applet key-value storage API with one Android SharedPreferences file per app id and
 * user id, offering most operations both as a callback method and as a synchronous method that
 * returns a JSON string. Every value is stored as the string form of the incoming JSON value, and
 * reads report it with dataType "String". Writes are checked against a per-record limit of 1 MB
 * and a total limit of 10 MB, both measured in UTF-16 bytes. The running total lives in
 * currentSize, which writes, removes and info calls recompute from the whole preference map, while
 * the clear methods reset it to zero.
 */
package com.syvonix.lib.applet.api.storage

import android.content.Context
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.ApiContext
import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.ext.orZero
import com.syvonix.lib.applet.modules.log.FLog
import java.io.File
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * context opens the preferences and the localized limit messages, syncApi builds the success and
 * failure JSON of the synchronous methods, and host supplies the app id and user id that choose
 * the preference file.
 */
class StorageModuleHandler(
        private val context: Context,
        private val syncApi: SyncApi,
        private val host: ApiContext
) {
    companion object {
        private const val TAG = "StorageModuleHandler"
    }

    /**
     * Only the clear methods touch this, deleting it when it is non-null.
     */
    private var file: File? = null

    // Current size in bytes of all stored data; total storage is limited to 10 MB
    private var currentSize = computeDataSize(getPreferenceName())

    /**
     * Joins the app id and the user id, or uses the app id alone when the user id is null; e.g.
     * app id "a1" with user id "u7" gives "a1u7". It is read afresh on every call rather than
     * cached, so each operation uses the file of the current user.
     */
    private fun getPreferenceName(): String {
        val userId = host.appContext.finAppConfig.userId
        return host.appConfig.appId + (userId ?: "")
    }

    /**
     * Stores each {key, data} object of the "data" array and returns the sync success JSON, or a
     * failure JSON at the first problem. Entries that are not objects are skipped in both passes.
     * The first pass rejects the batch before any write if any object has a blank key. Value and
     * size problems are only found in the second pass, so records before the failing one stay
     * written.
     */
    fun batchSetStorageSync(event: String, params: JSONObject): String? {
        FLog.d(TAG, "batchSetStorageSync event=$event params=$params")
        if (getPreferenceName().isBlank()) return syncApi.getFailureRes(event,
                "mPreferenceName is ${getPreferenceName()}")
        // The total is checked once before the batch, against the size left by the last recompute,
        // so a batch that starts under 10 MB can end above it.
        if (currentSize >= 10485760) return syncApi.getFailureRes(event,
                context.getString(R.string.fin_applet_all_data_max_ten_mb))
        val dataArray = params.optJSONArray("data")
        if (dataArray == null || dataArray.length() == 0) return syncApi.getFailureRes(event, "data is null or empty")
        // so far so good, lets check these records first
        val len = dataArray.length()
        for (i in 0 until len) {
            val dataObj = dataArray.optJSONObject(i) ?: continue
            val key = dataObj.optString("key")
            if (key.isNullOrBlank()) return syncApi.getFailureRes(event, "internal error set DB data fail")
        }
        // store data
        val pref = context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE)
        val recordLen = dataArray.length()
        for (i in 0 until recordLen) {
            val dataObj = dataArray.optJSONObject(i) ?: continue
            val key = dataObj.optString("key")
            if (key.isNullOrBlank()) return syncApi.getFailureRes(event, "internal error set DB data fail")
            val valueBody = dataObj.opt("data") ?: return syncApi.getFailureRes(event, "value is null")
            // Measures the key and value text joined and encoded as UTF-16, which adds a 2-byte
            // byte order mark: key "ab" with value "cd" is 4 chars, so 8 bytes plus 2 gives 10. An
            // object or array value is measured by its JSON text.
            val recordSize = (key + valueBody).toByteArray(Charsets.UTF_16).size
            if (recordSize > 1048576) return syncApi.getFailureRes(event,
                    context.getString(R.string.fin_applet_single_key_max_one_mb))
            // so far so good
            pref.edit().putString(key, valueBody.toString()).apply()
            // apply updates the in-memory map at once and writes to disk later, so this recompute
            // already counts the entry just stored.
            currentSize = computeDataSize(getPreferenceName())
        }
        return syncApi.getSuccessRes(event).toString()
    }

    /**
     * Looks up one key and passes {data, dataType} to onSuccess. A blank preference name gives a
     * bare onFail, and a blank key goes to fail with a message. An absent key gives an errMsg of
     * the form "<event>:fail data not found".
     */
    fun getStorage(event: String, params: JSONObject, callback: ICallback) {
        if (getPreferenceName().isBlank()) {
            callback.onFail()
            return
        }
        val key = params.optString("key")
        if (key.isNullOrBlank()) {
            callback.fail("key is empty")
            return
        }
        try {
            val pref = context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE)
            // Needed because the "" default of getString would otherwise make a missing key look
            // like a stored empty string.
            if (!pref.contains(key)) {
                callback.onFail(JSONObject().put("errMsg", "$event:fail data not found"))
                return
            }
            val value = pref.getString(key, "")
            callback.onSuccess(JSONObject().put("data", value).put("dataType", "String"))
        } catch (e: JSONException) {
            FLog.e(TAG, "getStorage assemble result exception!")
            callback.onFail()
        }
    }

    /**
     * Removes one key and returns its previous value under "data". A key that was not stored still
     * succeeds, with "" from the getString default.
     */
    fun removeStorage(event: String, params: JSONObject, callback: ICallback) {
        if (getPreferenceName().isBlank()) {
            callback.onFail()
            return
        }
        val key = params.optString("key")
        if (key.isNullOrBlank()) {
            callback.fail("key is empty")
            return
        }
        try {
            val pref = context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE)
            val value = pref.getString(key, "")
            pref.edit().remove(key).apply()
            currentSize = computeDataSize(getPreferenceName())
            callback.onSuccess(JSONObject().put("data", value))
        } catch (e: JSONException) {
            FLog.e(TAG, "removeStorage assemble result exception!")
            // By the time put throws, the removal has already been applied, so the total is
            // refreshed here as well.
            currentSize = computeDataSize(getPreferenceName())
            callback.onFail()
        }
    }

    /**
     * Checks run in this order: preference name, total limit, key, value, record size. So a full
     * store reports the 10 MB message even for a blank key.
     */
    fun setStorage(event: String, params: JSONObject, callback: ICallback) {
        if (getPreferenceName().isBlank()) {
            callback.onFail()
            return
        }
        if (currentSize >= 10485760) {
            callback.onFail(JSONObject().put("errMsg",
                    "$event:fail ${context.getString(R.string.fin_applet_all_data_max_ten_mb)}"))
            return
        }
        val key = params.optString("key")
        if (key.isNullOrBlank()) {
            callback.fail("key is empty")
            return
        }
        val valueBody = params.opt("data")
        // opt gives null only when "data" is absent. An explicit JSON null arrives as
        // JSONObject.NULL and is stored as the text "null".
        if (null == valueBody) {
            callback.onFail()
            return
        }
        val dataSize = (key + valueBody).toByteArray(Charsets.UTF_16).size
        FLog.d(TAG, "setStorage dataSize : $dataSize")
        // Uses the same measure as the batch records; the test is >, so a record of exactly
        // 1048576 bytes is still accepted.
        if (dataSize > 1048576) {
            callback.onFail(
                    JSONObject().put("errMsg",
                            "$event:fail ${context.getString(R.string.fin_applet_single_key_max_one_mb)}"))
            return
        }
        val pref = context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE)
        pref.edit().putString(key, valueBody.toString()).apply()
        currentSize = computeDataSize(getPreferenceName())
        FLog.d(TAG, "setStorage mCurSize : $currentSize")
        callback.onSuccess(null)
    }

    /**
     * Reads the keys listed in the "data" array and returns their values in the same order under
     * "data", with a null slot for each key that is not stored. E.g. keys ["a","x"] with only "a"
     * stored give [value of a, null]. A missing array fails with "empty keys", an empty array
     * succeeds with an empty list, and any blank key fails the whole call.
     */
    fun batchGetStorageSync(event: String, params: JSONObject): String? {
        FLog.d(TAG, "batchGetStorageSync event=$event params=$params")
        if (getPreferenceName().isBlank()) return syncApi.getFailureRes(event,
                "mPreferenceName is ${getPreferenceName()}")
        return try {
            val pref = context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE)
            val keyListArray =
                    params.optJSONArray("data") ?: return syncApi.getFailureRes(event, "empty keys")
            val dataListArray = JSONArray()
            val len = keyListArray.length()
            for (i in 0 until len) {
                val key = keyListArray.optString(i)
                if (key.isNullOrBlank()) return syncApi.getFailureRes(event, "key is $key")
                if (pref.contains(key)) {
                    dataListArray.put(pref.getString(key, ""))
                } else {
                    dataListArray.put(null)
                }
            }
            val result =
                    syncApi.getSuccessRes(event)
                            .put("data", dataListArray)
                            .toString()
            result
        } catch (e: Throwable) {
            // The catch takes any Throwable, so an error of any kind comes back as a failure JSON
            // carrying its message.
            e.printStackTrace()
            syncApi.getFailureRes(event, e.localizedMessage)
        }
    }

    /**
     * Sync form of removeStorage. An absent key still succeeds, with "" as data.
     */
    fun removeStorageSync(event: String, params: JSONObject): String? {
        if (getPreferenceName().isBlank()) return syncApi.getFailureRes(event,
                "mPreferenceName is ${getPreferenceName()}")
        val key = params.optString("key")
        if (key.isNullOrBlank()) return syncApi.getFailureRes(event,
                "key is $key")
        return try {
            val pref = context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE)
            val result = pref.getString(key, "")
            pref.edit().remove(key).apply()
            currentSize = computeDataSize(getPreferenceName())
            FLog.d(TAG, "removeStorageSync mCurSize : $currentSize")
            syncApi.getSuccessRes(event).put("data", result).toString()
        } catch (e: JSONException) {
            FLog.e(TAG, "removeStorage assemble result exception!")
            currentSize = computeDataSize(getPreferenceName())
            FLog.d(TAG, "removeStorageSync mCurSize : $currentSize")
            syncApi.getFailureRes(event, e.localizedMessage)
        }
    }

    /**
     * Sync form of getStorage. An absent key gives a failure with "data not found" rather than an
     * empty string.
     */
    fun getStorageSync(event: String, params: JSONObject): String? {
        if (getPreferenceName().isBlank()) return syncApi.getFailureRes(event,
                "mPreferenceName is ${getPreferenceName()}")
        val key = params.optString("key")
        if (key.isNullOrBlank()) return syncApi.getFailureRes(event,
                "key is $key")
        return try {
            val pref = context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE)
            if (!pref.contains(key)) return syncApi.getFailureRes(event, "data not found")
            val value = pref.getString(key, "")
            syncApi.getSuccessRes(event).put("data", value).put("dataType", "String")
                    .toString()
        } catch (e: JSONException) {
            FLog.e(TAG, "getStorage assemble result exception!")
            syncApi.getFailureRes(event, e.localizedMessage)
        }
    }

    /**
     * Callback form of the batch read. It reads the keys from "keyList" and returns them under
     * "dataList", while the sync form uses "data" for both.
     */
    fun batchGetStorage(event: String, params: JSONObject, callback: ICallback) {
        FLog.d(TAG, "batchGetStorageSync event=$event params=$params")
        if (getPreferenceName().isBlank()) {
            callback.onFail(apiFail("mPreferenceName is ${getPreferenceName()}"))
            return
        }
        try {
            val pref = context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE)
            val keyListArray = params.optJSONArray("keyList")
            if (keyListArray == null) {
                callback.onFail(apiFail(event, "empty keys"))
                return
            }
            val dataListArray = JSONArray()
            val len = keyListArray.length()
            for (i in 0 until len) {
                val key = keyListArray.optString(i)
                if (key.isNullOrBlank()) {
                    callback.onFail(apiFail(event, "key is $key"))
                    return
                }
                if (pref.contains(key)) {
                    dataListArray.put(pref.getString(key, ""))
                } else {
                    dataListArray.put(null)
                }
            }
            callback.onSuccess(apiOk(event).put("dataList", dataListArray))
        } catch (e: Throwable) {
            e.printStackTrace()
            callback.onFail(apiFail(event, e.localizedMessage ?: ""))
        }
    }

    /**
     * Runs the same checks in the same order as setStorage, but each failure returns a failure
     * JSON with its reason, e.g. "data is null" when the data field is absent.
     */
    fun setStorageSync(event: String, params: JSONObject): String? {
        if (getPreferenceName().isBlank()) return syncApi.getFailureRes(event,
                "mPreferenceName is ${getPreferenceName()}")
        if (currentSize >= 10485760) return syncApi.getFailureRes(event,
                context.getString(R.string.fin_applet_all_data_max_ten_mb))
        val key = params.optString("key")
        if (key.isNullOrBlank()) return syncApi.getFailureRes(event,
                "key is $key")
        val valueBody = params.opt("data")
        if (null == valueBody) return syncApi.getFailureRes(event, "data is $valueBody")
        val dataSize = (key + valueBody).toByteArray(Charsets.UTF_16).size
        FLog.d(TAG, "setStorage dataSize : $dataSize")
        if (dataSize > 1048576) return syncApi.getFailureRes(event,
                context.getString(R.string.fin_applet_single_key_max_one_mb))
        val pref = context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE)
        pref.edit().putString(key, valueBody.toString()).apply()
        currentSize = computeDataSize(getPreferenceName())
        FLog.d(TAG, "setStorageSync mCurSize : $currentSize")
        return syncApi.getSuccessRes(event).toString()
    }

    /**
     * Callback form of batchSetStorageSync, with the same two passes. A failing record leaves the
     * earlier records stored.
     */
    fun batchSetStorage(event: String, params: JSONObject, callback: ICallback) {
        FLog.d(TAG, "batchSetStorage event=$event params=$params")
        if (getPreferenceName().isBlank()) {
            callback.onFail(apiFail(event, "mPreferenceName is ${getPreferenceName()}"))
            return
        }
        // Checked once before the batch, as in the sync form.
        if (currentSize >= 10485760) {
            val failMsg = context.getString(R.string.fin_applet_all_data_max_ten_mb)
            callback.onFail(apiFail(event, failMsg))
            return
        }
        val dataArray = params.optJSONArray("data")
        if (dataArray == null || dataArray.length() == 0) {
            callback.onFail(apiFail(event, "data is null or empty"))
            return
        }
        // so far so good, lets check these records first
        val len = dataArray.length()
        for (i in 0 until len) {
            val dataObj = dataArray.optJSONObject(i) ?: continue
            val key = dataObj.optString("key")
            if (key.isNullOrBlank()) {
                callback.onFail(apiFail(event, "internal error set DB data fail"))
                return
            }
        }
        // store data
        val pref = context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE)
        val recordLen = dataArray.length()
        for (i in 0 until recordLen) {
            val dataObj = dataArray.optJSONObject(i) ?: continue
            val key = dataObj.optString("key")
            if (key.isNullOrBlank()) {
                callback.onFail(apiFail(event, "internal error set DB data fail"))
                return
            }
            val valueBody = dataObj.opt("data")
            if (null == valueBody) {
                callback.onFail(apiFail(event, "value is null"))
                return
            }
            val recordSize = (key + valueBody).toByteArray(Charsets.UTF_16).size
            if (recordSize > 1048576) {
                val failMsg = context.getString(R.string.fin_applet_single_key_max_one_mb)
                callback.onFail(apiFail(event, failMsg))
                return
            }
            // so far so good
            pref.edit().putString(key, valueBody.toString()).apply()
            currentSize = computeDataSize(getPreferenceName())
        }
        callback.onSuccess(null)
    }

    // Size in bytes of all stored entries, measured on their UTF-16 string form
    private fun computeDataSize(name: String): Long {
        val preference = context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE)
        // Measures the map as printed by its toString, so braces, "=" and ", " separators count
        // too. E.g. the single entry k to v prints as "{k=v}": 5 chars give 10 bytes, plus the
        // 2-byte mark, for 12.
        return preference.all?.toString()?.toByteArray(Charsets.UTF_16)?.size.orZero().toLong()
    }

    /**
     * Empties the preference file and sets the total to zero directly rather than recomputing it.
     * Unlike the other methods, it does not check for a blank preference name and has no failure
     * path.
     */
    fun clearStorage(event: String, callback: ICallback) {
        context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE).edit().clear().apply()
        file?.delete()
        currentSize = 0L
        callback.onSuccess(null)
    }

    /**
     * Sync form of clearStorage, returning the success JSON.
     */
    fun clearStorageSync(event: String): String? {
        context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE).edit().clear().apply()
        file?.delete()
        currentSize = 0L
        return syncApi.getSuccessRes(event).toString()
    }


    /**
     * Reports every stored key, the used size and the limit, both in KB. currentSize is recomputed
     * and divided by 1024 with integer division, so 5000 bytes show as 4. The limit of 10240 KB
     * equals the 10485760-byte total checked by the writes.
     */
    fun getStorageInfo(event: String, callback: ICallback) {
        if (getPreferenceName().isBlank()) {
            callback.onFail()
            return
        }
        try {
            val pref = context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE);
            val keys = pref?.all?.keys
            val keyArray = JSONArray(keys)
            val ret = JSONObject()
            currentSize = computeDataSize(getPreferenceName())
            ret.put("keys", keyArray).put("currentSize", currentSize / 1024)
                    .put("limitSize", 10240)
            callback.onSuccess(ret)
        } catch (e: JSONException) {
            FLog.e(TAG, "getStorageInfo assemble result exception!")
            callback.onFail()
        }

    }

    /**
     * Sync form of getStorageInfo, returning the same keys, currentSize and limitSize fields
     * inside the success JSON.
     */
    fun getStorageInfoSync(event: String): String {
        if (getPreferenceName().isBlank()) return syncApi.getFailureRes(event,
                "mPreferenceName is ${getPreferenceName()}")
        return try {
            val pref = context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE)
            val keys = pref?.all?.keys
            val keyArray = JSONArray(keys)
            currentSize = computeDataSize(getPreferenceName())
            syncApi.getSuccessRes(event)
                    .put("keys", keyArray)
                    .put("currentSize", currentSize / 1024)
                    .put("limitSize", 10240)
                    .toString()
        } catch (e: JSONException) {
            FLog.e(TAG, "getStorageInfo assemble result exception!")
            syncApi.getFailureRes(event, e.localizedMessage)
        }
    }

}
