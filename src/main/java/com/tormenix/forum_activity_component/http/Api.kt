/*
 * Retrofit interface for saving, reading and deleting a vote. Every call carries the session and
 * app ids as query parameters, and save sends the vote as the request body. Each answer is parsed
 * into ApiResult, whose data type differs per call.
 */
package com.tormenix.forum_activity_component.http

import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData
import com.tormenix.forum_activity_component.data.ForumVoteDetailResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The tool host's vote component API; answers are {code, message, data}, code 0 on success. */
interface Api {
    @POST("api/activity/vote/save")
    fun saveVote(@Query("session_id") sessionId: String, @Query("app_id") appId: String, @Body data: ForumActivityComponentDetailData): Call<ApiResult<String>>

    @GET("api/activity/vote/detail")
    fun voteDetail(@Query("session_id") sessionId: String, @Query("app_id") appId: String, @Query("id") id: String): Call<ApiResult<ForumVoteDetailResponse>>

    @POST("api/activity/vote/delete")
    fun deleteVote(@Query("session_id") sessionId: String, @Query("app_id") appId: String, @Query("id") id: String): Call<ApiResult<Any>>
}

/**
 * code starts at -1, so an answer without a code fails the code-0 success check in the view model.
 */
class ApiResult<T>(var code: Int = -1, var message: String? = null, var data: T? = null)
