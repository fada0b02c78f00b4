/*
 * Keeps one shared Retrofit-backed service whose response bodies report progress, and uses it to
 * download a file to storage. createApiClients sets the static OkHttpClient and the static
 * Retrofit builder, so each call changes the client and base URL that later clients get.
 * getInstance rebuilds the API client when it is given a new listener. downloadNewVersionFile
 * sends a GET, copies the body to a file on a new thread and reports start, success or failure to
 * the callback.
 */
package com.calnovex.cms.core.network.service;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.common.FileUtils;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.core.glide.ProgressListener;
import com.calnovex.cms.core.glide.ProgressResponseBody;
import com.calnovex.cms.core.network.api.BaseApiInterface;
import com.calnovex.cms.core.network.api.ToMediaConverterFactory;
import com.calnovex.cms.core.network.api.gosn.GsonConverterFactory;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.util.Loger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * API 基类
 */
public class BaseProgressService {
    BaseApiInterface baseApiInterface;
    /**
     * Shared by every client built here; it is replaced only when createApiClients gets a
     * listener.
     */
    public static OkHttpClient httpClient;
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    private volatile static BaseProgressService instance = null;
    /**
     * Replaced when createApiClients gets a url that is not empty, and every later build uses the
     * replacement.
     */
    private static Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("http://203.0.113.10/api/")
            .addConverterFactory(new ToMediaConverterFactory())
            .addConverterFactory(GsonConverterFactory.create());
    private HashMap<String, Call> callHashMap = new HashMap<>();
    private ProgressListener listener;

    //单例模式
    private BaseProgressService(ProgressListener item) {
        baseApiInterface = createApiClients(BaseApiInterface.class, null, null, item);
        listener = item;
    }

    /**
     * The volatile field lets other threads see the finished instance. If an instance exists and a
     * different non-null listener is passed, its API client and listener are swapped in place; a
     * null listener keeps the current one.
     */
    public static BaseProgressService getInstance(ProgressListener item) {
        if (instance == null) {
            synchronized (BaseProgressService.class) {
                if (instance == null) {
                    instance = new BaseProgressService(item);
                }
            }
        } else if (item != null && instance.listener != item) {
            synchronized (BaseProgressService.class) {
                instance.baseApiInterface = createApiClients(BaseApiInterface.class, null, null, item);
                instance.listener = item;
            }
        }
        return instance;
    }

    public void downloadNewVersionFile(String url,
                              String fileName,final CallBackListener callBackListener) {
        if(callBackListener!=null){
            callBackListener.onStart();
        }
        Call<ResponseBody> call = baseApiInterface.downloadGetMethod(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse
                    (Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {

                // The body is written to disk on a separate thread, and the callback methods are
                // called from that thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null && response.body() != null &&
                                response.body().byteStream() != null) {

                            File file = FileUtils.write2SDFromInput(fileName, response.body().byteStream());
                            // Closed only after the copy, so the stream is fully read before the
                            // connection is released.
                            response.body().close();
                            Loger.i("downloadFile","-downloadFile-"+file.getAbsolutePath());
                            if (file.exists()) {
                                Loger.i("downloadFile","-downloadFile-"+0);
                                if(callBackListener!=null )
                                callBackListener.onSuccess(file.getPath());
                            } else {
                                if(callBackListener!=null ) {
                                    Loger.i("downloadFile","-downloadFile-"+1);
                                    callBackListener.onFail("");
                                }
                            }

                        } else {
                            if(callBackListener!=null ) {
                                Loger.i("downloadFile","-downloadFile-"+1);
                                callBackListener.onFail("");
                            }
                        }
                    }
                }).start();
            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(callBackListener!=null ) {
                    callBackListener.onFail("");
                }
            }
        });
    }


    //创建baseapi的一个实体
    public static <T> T createApiClients(final Class<T> serviceClass, String url, HashMap heads, final ProgressListener item) {
        if (!isEmptry(url))
            builder = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(new ToMediaConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create());

        if (item != null) {
            Loger.i("createApiClient","createApiClient-------0--------");

            // Wraps each response body in a ProgressResponseBody so that reading it reports
            // progress to item; with no listener, the last client built is reused as it is.
            httpClient = new OkHttpClient().
                    newBuilder()
                    .addNetworkInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            Loger.i("createApiClient","createApiClient-------1--------");

                            okhttp3.Response originalResponse = chain.proceed(chain.request());
                            return originalResponse.newBuilder()
                                    .body(new ProgressResponseBody(originalResponse.body(), item))
                                    .build();
                        }
                    })
                    .build();
        }


        // client() is set on the shared builder, so the client chosen here stays in place for
        // later builds.
        Retrofit retrofit = builder.client(httpClient).build();
        return retrofit.create(serviceClass);
    }

    public static boolean isEmptry(final CharSequence str) {
        // Null, zero length and the text "null" in any case all count as empty; for example "NULL"
        // gives true and " " gives false.
        return str == null || str.length() == 0 || "null".equalsIgnoreCase(str.toString());
    }
}
