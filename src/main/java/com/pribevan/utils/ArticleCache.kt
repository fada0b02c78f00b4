/*
 * Keeps article detail responses in memory as Gson JSON keyed by article id, each with an expiry
 * in epoch milliseconds. putMap fills the map. requestData reads it through
 * getArticleDataFromCache, which drops expired entries and reports each hit through
 * uploadCacheUse. A network result from requestData goes to the caller but is not stored here.
 */
package com.pribevan.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.core.network.BaseTask
import com.google.gson.Gson
import com.pribevan.application.NewsApplication
import com.pribevan.xsb_core_net.NetGo
import com.pribevan.xsb_core_net.NetGoCallBack
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.basebean.RT
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_news.bean.NewsDetailBean
import com.pribevan.xsb_news.request.GetNewsDetailRequest
import com.pribevan.xsb_news.response.NewsDetailResponse
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object ArticleCache {

    /**
     * The value is (expiry in epoch milliseconds, serialized response); an empty JSON string
     * counts as no entry.
     */
    private val cacheMap = mutableMapOf<String, Pair<Long, String>>()

    private fun clearCurrentCache(id: String) {
        cacheMap.remove(id)
    }

    private fun generateRandomString(length: Int): String {
        return (1..length)
            .map { Random.nextInt(0, 62) }
            .map { "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"[it] }
            .joinToString("")
    }

    private suspend fun getArticleDataFromCache(id: String): NewsDetailResponse? {
        // Every lookup, hit or miss, waits 300 ms first, so a cache miss reaches the network at
        // least that much later.
        delay(300)
        cacheMap[id]?.let {
            if (it.second.isNotEmpty()) {
                try {
                    val expire = it.first
                    if (System.currentTimeMillis() > expire) {
                        // An expired entry is removed, so the next lookup is a plain miss.
                        clearCurrentCache(id)
                        return null
                    } else {
                        val response = Gson().fromJson(it.second, NewsDetailResponse::class.java) ?: return null
                        uploadCacheUse(id, response.article)
                        return response
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return null
                }
            }
        }
        return null
    }

    private fun uploadCacheUse(id: String, data: NewsDetailBean) {
        // time is in seconds; with a ten-digit value the two five-digit parts together make up the
        // whole number, so the sign is 32 characters long.
        val time = System.currentTimeMillis() / 1000
        // first five digits of the epoch seconds + 22 random characters + last five digits
        val sign = "${time.toString().substring(0, 5)}${generateRandomString(22)}${time.toString().substring(time.toString().length - 5, time.toString().length)}"
        val body = mutableMapOf("id" to id, "fromChannel" to data.channel_id, "sign" to sign)
        val task = NewsApplication.getApiService().uploadCacheUse(body)
        NetGo.go(task)
    }

    fun clearAllCache() {
        cacheMap.clear()
    }

    fun containCache(id: String) = cacheMap.contains(id)

    fun getDataFromCache(id: String): NewsDetailResponse? {
        // Unlike the lookup used by requestData, this ignores expiry, reports nothing and lets a
        // Gson parse error propagate.
        cacheMap[id]?.let { if (it.second.isNotEmpty()) return Gson().fromJson(it.second, NewsDetailResponse::class.java) }
        return null
    }

    fun putMap(id: String, data: NewsDetailResponse?) {
        if (data != null) {
            try {
                val value = cacheMap[id]
                val time = System.currentTimeMillis() + (data.cacheTime * 1000)
                // An existing non-zero expiry is kept, so a later put only replaces the JSON. For
                // example, cacheTime 60 stored at t expires at t+60000 ms, and a second put 30 s
                // later still expires at t+60000.
                val realTime = if (value != null && value.first != 0L) value.first else time
                cacheMap[id] = Pair(realTime, Gson().toJson(data))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun requestData(
        lifeCycleOwner: LifecycleOwner,
        request: GetNewsDetailRequest,
        getNewsDetailSuccess: (NewsDetailResponse) -> Unit,
        getNewsDetailFail: (msg: String?, code: Int) -> Unit
    ) {
        lifeCycleOwner.lifecycleScope.launch {
            getArticleDataFromCache(request.id).let {
                // A parsed entry with a null article also counts as a miss, so the request still
                // goes out.
                if (it == null || it.article == null) {
                    val task: BaseTask<RT<NewsDetailResponse>> = NewsApplication.getApiService().getNewsDetail(request)
                    CreateTaskFactory.createTask(object : NetGoCallBack() {
                        @MvpNetResult
                        fun onNetSuccess(response: Any?) {
                            (response as NewsDetailResponse?)?.let { detail -> getNewsDetailSuccess(detail) }
                        }

                        @MvpNetResult(isSuccess = false)
                        fun onFail(msg: String?, code: Int) {
                            getNewsDetailFail(msg, code)
                        }
                    }, task, 0)
                } else {
                    getNewsDetailSuccess(it)
                }
            }
        }
    }
}
