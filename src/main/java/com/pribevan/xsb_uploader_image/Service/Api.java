package com.pribevan.xsb_uploader_image.Service;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_uploader_image.response.UploadFileResponse;
import com.pribevan.xsb_uploader_image.response.UploadTokenResponse;

/**
 * 图片上传
 */
public interface Api {
    //取图片上传token
    @GET("bbs/api/media/getPictureToken")
    BaseTask<RT<UploadTokenResponse>> getToken();

    //图片上传成功通知服务端图片上传完成
    @GET("bbs/api/media/pictureComplete?fileId=%s")
    BaseTask<RT<UploadFileResponse>> completeBbsPictureUpload(String param);


    //上传文件
    @POST("file/upload")
    BaseTask<RT<UploadFileResponse>> uploadFile();

    //图片上传完成通知
    @GET("back-live/api/file/imgComplete?key=%s")
    BaseTask<RT<UploadFileResponse>> completeImageUpload(String key);
    /**
     * 取上传信息
     */
    @GET("back-live/api/file/uploadInfo")
    BaseTask<RT<UploadTokenResponse>> getUploadInfo();


    /**
     * 取图片token
     */

    @GET("media/getPictureToken")
    BaseTask<RT<UploadTokenResponse>> getPictureToken();


    /**
     * 图片上传成功通知服务端图片上传完成
     */
    @GET("media/pictureComplete?fileId=%s")
    BaseTask<RT<UploadFileResponse>> completePictureUpload(String param);

}
