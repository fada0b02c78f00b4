/*
 * Offers two independent calls. uploadFile sends one local file as the multipart field "file" and
 * relays the outcome with the caller's position, so each reply can be matched to its item.
 * saveAppArticlePrent packs the article fields and the image and video lists into one JSON object,
 * shows a progress dialog through the callback, and posts it. It closes the dialog before
 * forwarding either outcome.
 */
package com.android.grrb.greenhouse.present;

import com.android.grrb.greenhouse.bean.ImageBean;
import com.android.grrb.greenhouse.bean.PublishVideoBean;
import com.android.grrb.greenhouse.bean.SaveAppArticleBean;
import com.android.grrb.greenhouse.bean.UploadFileBean;
import com.android.grrb.network.HttpService;
import com.android.grrb.welcome.callback.RequestCallback;
import com.android.grrb.welcome.callback.ShowStatusCallBack;
import com.android.grrb.welcome.callback.UploadFileRequestCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 发布稿件：先逐个上传图片或视频，再提交稿件
 */
public class SaveArticlePresent {

    /**
     * @param position 文件在列表中的位置，随结果返回
     * @param type     0 图片，1 视频
     */
    public void uploadFile(int sid, String path, int position, int type, UploadFileRequestCallback<UploadFileBean> callback) {
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse(type == 1 ? "video/*" : "image/*"), file);
        // The file's own name is sent as the upload's file name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        HttpService.request(HttpService.getInstance().uploadFile(part), new RequestCallback<UploadFileBean>() {
            @Override
            public void onSuccess(UploadFileBean data) {
                // The position is never sent to the server; it is only echoed back here.
                callback.onSuccess(position, data);
            }

            @Override
            public void onFail(String errorMsg) {
                callback.onFail(position, errorMsg);
            }
        });
    }

    public void saveAppArticlePrent(int columnID, String title, int userID, String userIDSign, String subTitle, String abstractX,
                                    String content, String source, int articleType, List<ImageBean> pics, List<PublishVideoBean> videos,
                                    ShowStatusCallBack<SaveAppArticleBean> callback) {
        Gson gson = new Gson();
        JsonObject json = new JsonObject();
        json.addProperty("columnID", columnID);
        json.addProperty("title", title);
        json.addProperty("userID", userID);
        json.addProperty("userIDSign", userIDSign);
        json.addProperty("subTitle", subTitle);
        json.addProperty("abstract", abstractX);
        json.addProperty("content", content);
        json.addProperty("source", source);
        json.addProperty("articleType", articleType);
        // toJsonTree turns a null list into JsonNull rather than failing.
        json.add("pics", gson.toJsonTree(pics));
        json.add("videos", gson.toJsonTree(videos));
        // The dialog is shown before the request starts, so it covers the whole wait.
        callback.showDialog("正在提交稿件,请稍等!!");
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json.toString());
        HttpService.request(HttpService.getInstance().saveArticle(body), new RequestCallback<SaveAppArticleBean>() {
            @Override
            public void onSuccess(SaveAppArticleBean data) {
                // The dialog is closed on both paths before forwarding. A SaveAppArticleBean whose
                // success is false still arrives through onSuccess, so the caller must check it.
                callback.disMissDialog();
                callback.onSuccess(data);
            }

            @Override
            public void onFail(String errorMsg) {
                callback.disMissDialog();
                callback.onFail(errorMsg);
            }
        });
    }
}
