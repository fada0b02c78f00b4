package com.tormenix.forum_activity_component

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData
import com.tormenix.forum_activity_component.data.ForumVoteDetailResponse
import com.tormenix.forum_activity_component.data.UploadActivityComponentData
import com.tormenix.forum_activity_component.http.ApiResult
import com.tormenix.forum_activity_component.http.ApiServiceProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Saves, loads and deletes the vote component of a post on the tool host, answering on the main thread. */
class ForumActivityComponentViewModel : ViewModel() {
    private val main = Handler(Looper.getMainLooper())

    private fun <T> Call<ApiResult<T>>.answer(onResult: (Boolean, T?, String?) -> Unit) {
        enqueue(object : Callback<ApiResult<T>> {
            override fun onResponse(call: Call<ApiResult<T>>, response: Response<ApiResult<T>>) {
                val body = response.body()
                val ok = response.isSuccessful && body?.code == 0
                main.post { onResult(ok, body?.data, if (ok) null else (body?.message ?: "请求失败")) }
            }

            override fun onFailure(call: Call<ApiResult<T>>, t: Throwable) {
                main.post { onResult(false, null, t.message ?: "网络异常") }
            }
        })
    }

    /** Saves the vote (new when id is null); answers success, the vote's id and an error message. */
    fun uploadActivityComponent(id: String?, data: ForumActivityComponentDetailData, callback: (Boolean, String?, String?) -> Unit) {
        data.id = id
        ApiServiceProvider().saveVote(Constant.session_id, Constant.app_id, data).answer { ok, activityId, msg ->
            callback(ok, activityId ?: id, msg)
        }
    }

    /** The stored vote; on failure an empty response with the error message. */
    fun getActivityComponentDetail(componentId: String, componentData: UploadActivityComponentData?, callback: (ForumVoteDetailResponse, String?) -> Unit) {
        ApiServiceProvider().voteDetail(Constant.session_id, componentData?.appId ?: Constant.app_id, componentId).answer { _, detail, msg ->
            callback(detail ?: ForumVoteDetailResponse(ForumActivityComponentDetailData()), msg)
        }
    }

    /** Deletes the vote; the callback runs whatever the answer. */
    fun deleteActivityComponent(activityId: String?, callback: () -> Unit) {
        if (activityId.isNullOrEmpty()) {
            callback()
            return
        }
        ApiServiceProvider().deleteVote(Constant.session_id, Constant.app_id, activityId).answer { _, _, _ -> callback() }
    }
}
