package com.pribevan.xsb_uploader_video.Service;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_uploader_video.request.SaveVideoRequest;
import com.pribevan.xsb_uploader_video.request.UploadTokenRequest;
import com.pribevan.xsb_uploader_video.response.SaveAudioResponse;
import com.pribevan.xsb_uploader_video.response.SaveVideoResponse;
import com.pribevan.xsb_uploader_video.response.UploadTokenResponse;

/**
 * Desc   :音视频上传相关的api请求接口
 */
public interface Api {
    /**
     * 视频上传获取token
     */
    @GET("video/upload_token")
    BaseTask<RT<UploadTokenResponse>> getVideoUploadToken(UploadTokenRequest param);

    /**
     * 视频上传成功告知服务端
     */
    @POST("video/complete")
    BaseTask<RT<SaveVideoResponse>> completeVideo(SaveVideoRequest param);

    /**
     * back-live 视频上传成功告知服务端
     */
    @GET("back-live/api/file/videoComplete")
    BaseTask<RT<SaveVideoResponse>> completeBackLiveVideo(SaveVideoRequest request);

    /**
     * 音频上传成功告知服务端
     */
    @POST("audio/complete")
    BaseTask<RT<SaveAudioResponse>> completeAudio(SaveVideoRequest param);

    /**
     * 音频上传 获取token
     */
    @GET("audio/upload_token")
    BaseTask<RT<UploadTokenResponse>> getAudioUploadToken(UploadTokenRequest param);

    //back-live 获取上传token
    @GET("back-live/api/file/uploadInfo")
    BaseTask<RT<UploadTokenResponse>> getUploadInfo();

    //媒体中心获取音频token
    @GET("media/getAudioToken")
    BaseTask<RT<UploadTokenResponse>> getMediaAudioToken(UploadTokenRequest param);
    //媒体中心获取视频token
    @GET("media/getVideoToken")
    BaseTask<RT<UploadTokenResponse>> getMediaVideoToken();
    //媒体中心视频上传成功告知服务端
    @GET("media/videoComplete")
    BaseTask<RT<SaveVideoResponse>> completeMediaVideo(SaveVideoRequest request);
    //媒体中心音频上传成功告知服务端
    @GET("media/audioComplete")
    BaseTask<RT<SaveAudioResponse>> completeMediaAudio(SaveVideoRequest param);


    //社区圈音频token
    @GET("bbs/api/media/getAudioToken")
    BaseTask<RT<UploadTokenResponse>> getBbsAudioToken(UploadTokenRequest param);

    //社区圈音频complete
    @GET("bbs/api/media/audioComplete")
    BaseTask<RT<SaveAudioResponse>> completeBbsAudio(SaveVideoRequest param);

    //社区圈视频token
    @GET("bbs/api/media/getVideoToken")
    BaseTask<RT<UploadTokenResponse>> getBbsVideoToken();

    //社区圈视频complete
    @GET("bbs/api/media/videoComplete")
    BaseTask<RT<SaveVideoResponse>> completeBbsVideo(SaveVideoRequest param);
}
