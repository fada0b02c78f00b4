/*
 * Declares the Retrofit endpoints that ApiGenerator turns into services. There are GET and POST
 * calls with full or relative URLs, form and JSON bodies, multipart uploads and streamed
 * downloads. Some calls add fixed Content-Type or Referer headers. Every call returns a Call
 * carrying a String or a raw ResponseBody.
 */
package com.calnovex.cms.core.network.api;

import com.calnovex.cms.home.model.BaoliaoPostBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface BaseApiInterface {

    /**
     * The leading slash makes the path resolve from the host root, so the base URL's /api/ path is
     * dropped. encoded = true keeps any slashes in aUrl as they are.
     */
    @POST("/{url}") Call<String> customPostBody(@Path(value = "url", encoded = true) String aUrl, @Body BaseRequestModel body);

    @Streaming
    @GET("/{url}") Call<ResponseBody> downloadFile(
            @Path(value = "url", encoded = true) String aUrl);

    @GET Call<ResponseBody> downloadGetMethod(@Url String url);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    @POST
    Call<String> PostMethodMemBer(@Url String aRes, @FieldMap HashMap<String, String> aParams);

    @FormUrlEncoded
    @POST Call<String> PostMethodNoHeader(@Url String aRes, @FieldMap HashMap<String, String> aParams);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @FormUrlEncoded
    @POST Call<String> postMethod(@Url String aRes, @FieldMap HashMap<String, String> aParams);

    // 请求带表头
    @Headers("Content-Type: application/json;charset=UTF-8")
    @FormUrlEncoded
    @POST
    Call<String> customPostMethod(@Url String aUrl, @FieldMap HashMap<String, String> aParams);

    @FormUrlEncoded
    @POST
    Call<String> customPostMethodNoHead(@Url String aUrl,
                                        @FieldMap HashMap<String, String> aParams);

    /**
     * Each map entry becomes one multipart part named by its key.
     */
    @Multipart
    @POST
    Call<String> customMultiFileUpload(@Url String aUrl, @PartMap Map<String,
            RequestBody> todoDataMap);

    /**
     * sid travels as a query parameter, while the file goes in the multipart body.
     */
    @Multipart
    @POST
    Call<String> customMultiFileUploadPhoto(@Url String aUrl, @Query("sid") String sid, @Part MultipartBody.Part file);

    @Headers("Referer: cms.example")
    @FormUrlEncoded
    @POST
    Call<String> PostMethodMemBerRefer(@Url String aRes, @FieldMap HashMap<String, String> aParams);
    /**
     * 获取视频路径
     */
    @GET("getVideo")
    Call<String> getVideo(@Query("id")String id);

    // GET请求不带表头
    @GET Call<String> simpleGetMethod(@Url String aUrl);

    // GET请求带表头
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET Call<String> simpleGetMethodHasHead(@Url String url);

    // GET请求带Referer
    @Headers("Referer: cms.example")
    @GET Call<String> simpleGetMethodRefer(@Url String url);

    @GET("/{url}") Call<String> customGetMethod(@Path(value = "url", encoded = true) String yzVoteDetail);

    /* 线上检索功能 */
    @GET Call<String> getSeach(@Url String url);

    // 爆料功能
    @POST Call<String> customPostMethodBean(@Url String aUrl, @Body BaoliaoPostBean body);
}
