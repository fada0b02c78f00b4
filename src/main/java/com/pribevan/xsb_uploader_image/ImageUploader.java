/*
 * Uploads local image files one at a time in two modes that share one path queue, mPathList, and
 * the mIsUploading flag, which admits one batch at a time. In listener mode each path goes to the
 * presenter's upload, and onUploadImageSuccess collects the returned URLs and starts the next
 * path. In result mode getToken requests an upload token for each path and passes it to the
 * presenter's uploadImage. saveImg then sends the completion notice, and its callbacks, like a
 * token failure, feed onUploadImageResultSuccess or onUploadImageResultFailed. Those two record
 * the file and advance the queue. The type field chooses the endpoint family for both requests and
 * should be set before a batch starts.
 */
package com.pribevan.xsb_uploader_image;

import android.content.Context;
import android.util.Log;

import com.core.network.BaseTask;
import com.core.network.api.ApiCall;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.utils.ClassUtils;
import com.pribevan.mvp.utils.SPUtil_MMKV;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_uploader_image.i.IUploadImageListener;
import com.pribevan.xsb_uploader_image.i.IUploadImageResultListener;
import com.pribevan.xsb_uploader_image.i.IUploadImageView;
import com.pribevan.xsb_uploader_image.presenter.UploadImagePresenter;
import com.pribevan.xsb_uploader_image.response.UploadFileResponse;
import com.pribevan.xsb_uploader_image.response.UploadToken;
import com.pribevan.xsb_uploader_image.response.UploadTokenResponse;
import com.pribevan.xsb_uploader_image.utils.ApiUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片上传工具类
 */
public class ImageUploader implements IUploadImageView {
    private UploadImagePresenter mPresenter;
    /**
     * Queue of paths not yet started; the head is removed as each file begins, so an empty list
     * means the current file is the last.
     */
    private List<String> mPathList;
    /**
     * Listener-mode URLs, in the order uploads finished.
     */
    private List<String> mUrlList;
    /**
     * Result-mode outcomes; both lists are created or cleared only by the result-mode upload
     * overload.
     */
    private List<UploadFileResponse> successList;
    private List<UploadFileResponse> failList;
    private IUploadImageListener mIUploadImageListener;
    private IUploadImageResultListener mIUploadImageResultListener;
    /**
     * True from the start of a batch until the final report, the first listener-mode failure or
     * cancel; every completion callback checks it before advancing.
     */
    private volatile boolean mIsUploading;
    private BaseTask baseTask;
    /**
     * 5 selects the back-live endpoints with an Authorization header, 6, 7 and 8 select the media
     * endpoints, and any other value selects the bbs endpoints.
     */
    public int type;
    boolean isCancel ; //是否取消上传
    /**
     * Holds only the most recent token or completion callback, so cancel can detach just that
     * request.
     */
    NetCallBack netCallBackToken ;

    public ImageUploader() {
        mPresenter = (UploadImagePresenter) ClassUtils.getPresenter(this);
    }

    public void cancel()
    {
        // Makes getToken and saveImg return early for any callback still in flight.
        isCancel = true ;
        CreateTaskFactory.removeApiCall(netCallBackToken);

        // Read before clearing so the presenter is cancelled only if a batch was actually running.
        boolean wasUploading = mIsUploading;
        mIsUploading = false;
        // With the queue empty and the flag false, late callbacks neither start another file nor
        // deliver a final report.
        if (mPathList != null) mPathList.clear();
        if (mUrlList != null) mUrlList.clear();
        if (wasUploading) mPresenter.cancel();
        if (baseTask != null && baseTask.getApiCall() != null ) {
            ApiCall apiCall = baseTask.getApiCall();
            if (apiCall.isExecuted() && !apiCall.isCanceled()) apiCall.cancel();
        }
    }

    @Override
    public void disMissProgress() {

    }

    @Override
    public void disMissProgressError(String tips, int error) {

    }

    @Override
    public Context getMyContext() {
        // The application context is used because this class has no screen of its own; the
        // progress methods around it are empty.
        return XSBCoreApplication.getInstance().getApplicationContext();
    }

    @Override
    public void showProgressDialog(String tips) {

    }

    @Override
    public void showProgressDialog(String tips, boolean cancel) {

    }

    @Override
    public UploadImagePresenter initPresenter() {
        return new UploadImagePresenter();
    }

    /**
     * 先获取token
     *
     * @param path
     */
    public void getToken(final String path) {

        // Once cancel has run, this instance starts no further token requests until a new
        // result-mode upload clears isCancel.
        if(isCancel)return;
        // Only the file name and length are sent; the file contents are not read here.
        File file = new File(path);
        String fileName = file.getName();

        BaseTask<RT<UploadTokenResponse>> baseTask2 = null ;
        // Picks the token endpoint by type, mirroring the completion endpoint chosen in saveImg.
        if(type == 5)
        {
            baseTask2 = ApiUtil.getApi().getUploadInfo();
            baseTask2.addHeader("Authorization", SPUtil_MMKV.get().getString("token"));

        }else if(type == 6 || type == 7 || type == 8)
        {
            baseTask2 = ApiUtil.getApi().getPictureToken();
        }else
        {
            baseTask2 = ApiUtil.getApi().getToken();
        }
        // The file is announced as one part, so the part size and total size are the same length;
        // a 2,048-byte file sends filePartSize 2048, fileSize 2048 and filePartNum 1.
        long size = file.length();
        long partSize = file.length();
        int filePartNum = 1;
        baseTask2.put("libType", "703");
        // The same name is sent under both keys.
        baseTask2.put("fileName", fileName);
        baseTask2.put("file_name", fileName);
        baseTask2.put("filePartSize", size);
        baseTask2.put("fileSize", partSize);
        baseTask2.put("filePartNum", filePartNum);

        netCallBackToken = new NetCallBack() {
            @MvpNetResult(isSuccess = true)
            public void success(UploadTokenResponse uploadTokenResponse) {
                //手动判空放置null.点
                if(uploadTokenResponse.uploadToken == null && uploadTokenResponse.id != 0)
                {
                    UploadToken uploadToken = new UploadToken() ;
                    uploadTokenResponse.uploadToken = uploadToken ;
                    uploadToken.id =  uploadTokenResponse.id;
                    uploadToken.videoId =  uploadTokenResponse.videoId;
                    uploadToken.cloudType =  uploadTokenResponse.cloudType;
                    uploadToken.key =  uploadTokenResponse.key;
                    uploadToken.token =  uploadTokenResponse.token;
                    uploadToken.uploadUrl =  uploadTokenResponse.uploadUrl;
                    uploadToken.accessid =  uploadTokenResponse.accessid;
                    uploadToken.policy =  uploadTokenResponse.policy;
                    uploadToken.expire =  uploadTokenResponse.expire;
                    uploadToken.callback =  uploadTokenResponse.callback;

                }
                mPresenter.uploadImage(path, uploadTokenResponse);
            }

            @MvpNetResult(isSuccess = false)
            public void fail(String msg, int code) {
                // A token failure counts as a failed file, so the queue still moves on.
                onUploadImageResultFailed(msg, code, path);
            }
        };
        CreateTaskFactory.createTask(netCallBackToken, baseTask2, 0);
    }

    public boolean isUploading() {
        return mIsUploading;
    }

    @Override
    public void onUploadImageCanceled() {
        // Both listeners are told if set; the result listener gets code -1.
        mIsUploading = false;
        if (mIUploadImageListener != null) mIUploadImageListener.onUploadImageCanceled();
        if (mIUploadImageResultListener != null) mIUploadImageResultListener.onUploadImageCanceled("上传取消", -1);
    }

    @MvpNetResult(isSuccess = false)
    public void onUploadImageFailed(String msg, int code) {
        // Listener mode stops the whole batch at the first failure, and the remaining queued paths
        // are not attempted. A failure arriving after the flag is cleared is dropped.
        if (mIsUploading) {
            if (mIUploadImageListener != null) {
                mIsUploading = false;
                mIUploadImageListener.onUploadImageFailed(msg, code);
            } else {
                mIsUploading = false;
            }
        }
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void onUploadImageResultFailed(String msg, int code, String path) {
        // The failure record carries only the original path, and the single-result callback always
        // gets code -1 rather than the server code.
        UploadFileResponse response = new UploadFileResponse();
        response.setOriginalFilePath(path);
        failList.add(response);
        if (mIUploadImageResultListener != null)
            mIUploadImageResultListener.onUploadImageSingleResult(response, false, msg, -1);

        // Example: for paths [a, b, c], upload starts a and leaves [b, c]. Each result starts the
        // next one, and after c's result the queue is empty, so both lists are reported even if
        // some files failed.
        if (mPathList.size() > 0) {
            if (mIsUploading) {
                getToken(mPathList.remove(0));
            }
        } else {
            if (mIsUploading) {
                if (mIUploadImageResultListener != null) {
                    mIsUploading = false;
                    mIUploadImageResultListener.onUploadImageSuccess(successList, failList);
                } else {
                    mIsUploading = false;
                }
            }
        }
    }

    @MvpNetResult(isSuccess = true, netRequestCode = 1)
    public void onUploadImageResultSuccess(UploadFileResponse response, String path) {
        // Tags the server response with the local path so callers can match results to inputs.
        response.setOriginalFilePath(path);
        successList.add(response);
        if (mIUploadImageResultListener != null)
            mIUploadImageResultListener.onUploadImageSingleResult(response, true, "上传" + path + "成功", 0);

        if (mPathList.size() > 0) {
            if (mIsUploading) {
                getToken(mPathList.remove(0));
            }
        } else {
            if (mIsUploading) {
                if (mIUploadImageResultListener != null) {
                    mIsUploading = false;
                    mIUploadImageResultListener.onUploadImageSuccess(successList, failList);
                } else {
                    mIsUploading = false;
                }
            }
        }
    }

    @MvpNetResult
    public void onUploadImageSuccess(UploadFileResponse response) {

        // Listener mode advances through presenter.upload directly, with no token or completion
        // step.
        mUrlList.add(response.getUrl());

        if (mPathList.size() > 0) {
            if (mIsUploading) {
                mPresenter.upload(mPathList.remove(0));
            }
        } else {
            if (mIsUploading) {
                if (mIUploadImageListener != null) {
                    mIsUploading = false;
                    mIUploadImageListener.onUploadImageSuccess(mUrlList);
                } else {
                    mIsUploading = false;
                }
            }
        }
    }

    /**
     * Routes a presenter-side upload failure into the result-mode flow with code -1.
     */
    public void onUploadImgFailed(String msg, String path) {
        onUploadImageResultFailed(msg, -1, path);
    }

    public void onUploadVideoProgress(long bytesWritten, long contentLength, boolean done, String path) {
        // Only logs progress; nothing is forwarded to the listeners.
        Log.e("onUploadVideoProgress", "bytesWritten:" + bytesWritten + ",contentLength:" + contentLength + ",mIUploadImageResultListener:" + mIUploadImageResultListener.toString());

    }

    /**
     * 通知服务端图片上传完成
     *
     * @param response    取token时的返回
     * @param path        本地文件路径
     */
    public void saveImg(final UploadTokenResponse response, final String path) {
        if(isCancel)return;
        BaseTask<RT<UploadFileResponse>> baseTask2 = null ;
        // Without a token nothing is sent, and no result is recorded for this path.
        if(response != null && response.uploadToken != null)
        {
            //使用动态图片接口
            if(type == 5)
            {
                // The token id is passed as the completion key, with the stored token as
                // Authorization, matching the type 5 branch in getToken.
                baseTask2 = ApiUtil.getApi().completeImageUpload(String.valueOf(response.uploadToken.id));
                baseTask2.addHeader("Authorization", SPUtil_MMKV.get().getString("token"));
            }
            else if(type == 6 || type == 7 || type == 8)
            {
                baseTask2 = ApiUtil.getApi().completePictureUpload(String.valueOf(response.uploadToken.id));
            }else
            {
                baseTask2 = ApiUtil.getApi().completeBbsPictureUpload(String.valueOf(response.uploadToken.id));
            }

        }else
        {
            return;
        }
        // Replacing the stored callback lets cancel detach the completion request instead of the
        // finished token request.
        netCallBackToken = new NetCallBack() {

            @MvpNetResult(isSuccess = true)
            public void success(UploadFileResponse o) {
                System.out.println("----------saveImg--success---------->"+o);
                // A confirmed completion is what counts as success in result mode, not the file
                // transfer alone.
                onUploadImageResultSuccess(o, path);
            }

            @MvpNetResult(isSuccess = false)
            public void fail(String msg, int code) {
                System.out.println("----------saveImg--fail---------->"+msg);
                onUploadImageResultFailed(msg, code, path);
            }
        };
        CreateTaskFactory.createTask(netCallBackToken, baseTask2, 0);
    }

    public void saveImg(String path, String url) {

    }

    /**
     * 上传图片接口
     */

    public void uoload(String path, IUploadImageListener imageUploadListener) {
        // Wraps the single path in a one-element list so both entry points share the same batch
        // logic.
        List<String> pathList = new ArrayList<String>() {{
            add(path);
        }};
        upload(pathList, imageUploadListener);
    }

    /**
     * 上传图片接口
     */
    public void upload(List<String> pathLists, IUploadImageListener imageUploadListener) {
        // Only one batch may run at a time; a second call is rejected with -1000 and an empty list
        // with -2000. Unlike the result-mode overload, this does not clear isCancel; the
        // listener-mode path never reads it.
        if (mIsUploading) {
            if (imageUploadListener != null) imageUploadListener.onUploadImageFailed("已经有文件正在上传", -1000);
            return;
        }
        if (pathLists == null || pathLists.size() == 0) {
            if (imageUploadListener != null) imageUploadListener.onUploadImageFailed("没有文件要上传", -2000);
            return;
        }
        mIsUploading = true;
        this.mIUploadImageListener = imageUploadListener;
        // The lists are reused across batches, so data from a previous batch is cleared here.
        if (mPathList == null) mPathList = new ArrayList<>();
        else mPathList.clear();
        this.mPathList.addAll(pathLists);
        if (mUrlList == null) mUrlList = new ArrayList<>();
        else mUrlList.clear();
        // Starts only the first file; the rest wait for each success callback.
        mPresenter.upload(mPathList.remove(0));
    }

    /**
     * 上传图片接口
     */

    public void upload(List<String> pathLists, IUploadImageResultListener imageUploadListener) {
        if (mIsUploading) {
            // In this mode the start-up errors arrive through onUploadImageCanceled with the same
            // codes.
            if (imageUploadListener != null) imageUploadListener.onUploadImageCanceled("已经有文件正在上传", -1000);
            return;
        }
        if (pathLists == null || pathLists.size() == 0) {
            if (imageUploadListener != null) imageUploadListener.onUploadImageCanceled("没有文件要上传", -2000);
            return;
        }
        mIsUploading = true;
        // Clearing the cancel mark is what lets getToken and saveImg run again after an earlier
        // cancel.
        isCancel = false;
        this.mIUploadImageResultListener = imageUploadListener;
        if (mPathList == null) mPathList = new ArrayList<>();
        else mPathList.clear();
        this.mPathList.addAll(pathLists);
        if (successList == null) successList = new ArrayList<>();
        else successList.clear();
        if (failList == null) failList = new ArrayList<>();
        else failList.clear();
        // The first path is dequeued before its token request, keeping the empty-queue test in the
        // result callbacks correct.
        getToken(mPathList.remove(0));
    }

    /**
     * Read on every token and completion request, so changing it during a batch switches endpoints
     * for the later requests.
     */
    public void setType(int type) {
        this.type = type;
    }

}
