package com.calnovex.cms.core.network.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.common.FileUtils;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.core.network.api.ApiGenerator;
import com.calnovex.cms.core.network.api.BaseApiInterface;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.model.BaoliaoPostBean;
import com.calnovex.cms.util.Loger;
import com.grrb.news.R;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The 1.1.4 network service: GET/POST calls that hand the response text to a CallBackListener
 * (onStart, then onSuccess(text) or onFail("")), and file downloads. Every call returns its Call,
 * so that a screen can cancel it.
 */
public class BaseService {
    private static final String TAG = "BaseService";
    private volatile static BaseService instance = null;
    BaseApiInterface baseApiInterface;
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    private BaseService() {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
    }

    public static BaseService getInstance() {
        if (instance == null) {
            synchronized (BaseService.class) {
                if (instance == null) {
                    instance = new BaseService();
                }
            }
        }
        return instance;
    }

    public Call simpleGetRequest(String url, CallBackListener<String> callBackListener) {
        return enqueue(baseApiInterface.simpleGetMethod(url), callBackListener);
    }

    public Call simpleGetRequestRefer(String url, CallBackListener<String> callBackListener) {
        return enqueue(baseApiInterface.simpleGetMethodRefer(url), callBackListener);
    }

    public Call simplePostRequest(String url, HashMap<String, String> params, CallBackListener<String> callBackListener) {
        return enqueue(baseApiInterface.PostMethodMemBer(url, params), callBackListener);
    }

    public Call simplePostRequestNoHead(String url, HashMap<String, String> params, CallBackListener<String> callBackListener) {
        return enqueue(baseApiInterface.PostMethodNoHeader(url, params), callBackListener);
    }

    public Call simplePostRequestRefer(String url, HashMap<String, String> params, CallBackListener<String> callBackListener) {
        return enqueue(baseApiInterface.PostMethodMemBerRefer(url, params), callBackListener);
    }

    public Call simplePostBodyBean(String url, BaoliaoPostBean body, CallBackListener<String> callBackListener) {
        return enqueue(baseApiInterface.customPostMethodBean(url, body), callBackListener);
    }

    /** Posts one local file as the multipart part "file", with the site id in the query. */
    public Call uploadOneFilePhoto(String url, String filePath, CallBackListener<String> callBackListener) {
        File file = new File(filePath);
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        return enqueue(baseApiInterface.customMultiFileUploadPhoto(url, sid, part), callBackListener);
    }

    /** Downloads into the app's download folder as fileName; onSuccess gets the file's path. */
    public Call downloadFile(String url, final String fileName, final CallBackListener callBackListener) {
        return download(url, callBackListener, new Saver() {
            @Override
            public Object save(ResponseBody body) {
                File file = FileUtils.write2SDFromInput(fileName, body.byteStream());
                return file != null && file.exists() ? file.getPath() : null;
            }
        });
    }

    /** Downloads an image into the pictures folder as fileName; onSuccess gets the file's path. */
    public Call downloadImagesFile(String url, final String fileName, final CallBackListener<String> callBackListener) {
        return download(url, callBackListener, new Saver() {
            @Override
            public Object save(ResponseBody body) {
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        ReaderApplication.getInstace().getResources().getString(R.string.app_name_en));
                File file = FileUtils.write2SDFromInputNoDelete(dir.getAbsolutePath(), fileName, body.byteStream());
                return file != null && file.exists() ? file.getPath() : null;
            }
        });
    }

    /** Downloads the splash image, keeps it in the cache under fileName; onSuccess gets the Bitmap. */
    public Call downloadSplashImageFiles(String url, final String fileName, final CallBackListener<Object> callBackListener) {
        return download(url, callBackListener, new Saver() {
            @Override
            public Object save(ResponseBody body) {
                Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                if (bitmap != null) {
                    mCache.put(fileName, bitmap);
                }
                return bitmap;
            }
        });
    }

    private interface Saver {
        Object save(ResponseBody body) throws Exception;
    }

    private Call download(String url, final CallBackListener callBackListener, final Saver saver) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        Call<ResponseBody> call = baseApiInterface.downloadGetMethod(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Object result = null;
                        try {
                            if (response.isSuccessful() && response.body() != null) {
                                result = saver.save(response.body());
                            }
                        } catch (Exception e) {
                            Loger.e(TAG, "download: " + e);
                        } finally {
                            if (response.body() != null) {
                                response.body().close();
                            }
                        }
                        if (callBackListener != null) {
                            if (result != null) {
                                callBackListener.onSuccess(result);
                            } else {
                                callBackListener.onFail("");
                            }
                        }
                    }
                }).start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                }
            }
        });
        return call;
    }

    private Call enqueue(Call<String> call, final CallBackListener<String> callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (callBackListener == null) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    callBackListener.onSuccess(response.body());
                } else {
                    callBackListener.onFail("");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Loger.e(TAG, "request failed: " + call.request().url() + " " + t);
                if (callBackListener != null && !call.isCanceled()) {
                    callBackListener.onFail("");
                }
            }
        });
        return call;
    }
}
