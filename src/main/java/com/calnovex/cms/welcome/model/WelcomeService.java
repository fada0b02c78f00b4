/*
 * Loads the app config and column lists cache-first. A cached string goes to the listener at once,
 * then a network call refreshes the cache, and the listener hears the network outcome only when
 * nothing was cached. For columns, the fresh list is compared with the cached one and a
 * "serverColumnChange_<id>" flag of "1" or "0" is written to the cache for later readers. Template
 * download is skipped when the cached template name matches and the local template exists.
 * Otherwise a bundled zip is unpacked first, then the remote zip is fetched, written and unpacked
 * on a background thread. All of this shares the one mCache of the singleton.
 */
package com.calnovex.cms.welcome.model;

import android.content.res.AssetManager;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.common.FileUtils;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.welcome.beans.ColumnsResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WelcomeService {

    private static volatile WelcomeService instance;

    /**
     * Public because callbacks below also reach it as WelcomeService.getInstance().mCache. In a
     * singleton that is the same object as this.mCache.
     */
    public ACache mCache;// 缓存
    public static final int CONTENT = 0x0;
    public static final int WEATHER = 0x1;

    private WelcomeService() {
        // Built from the application context, so the cache outlives any single screen.
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    /**
     * Double-checked lazy creation, as in ApiWelcome. Volatile on instance makes the unlocked
     * first read see a finished object.
     */
    public static WelcomeService getInstance() {
        if (null == instance) {
            synchronized (WelcomeService.class) {
                if (null == instance) {
                    instance = new WelcomeService();
                }
            }
        }
        return instance;
    }

    public void loadAppConfig(final CallBackListener callBackListener) {
        if (null != callBackListener) {
            // onStart is called before any cache or network work, so a listener can show progress
            // before the cached onSuccess arrives.
            callBackListener.onStart();
        }
        String result = mCache.getAsString("cache_config");
        boolean isLoadLocal = false;

        // A missing value, an empty string or the text "null" in any letter case all count as no
        // cache, and the listener then waits for the network.
        if (result != null && !"null".equalsIgnoreCase(result) && result.length() > 0) {
            isLoadLocal = true;
            if (null != callBackListener) {
                callBackListener.onSuccess(result);
            }
        }
        // Copied into a final local so the anonymous Callback can read it.
        final boolean finalIsLoadLocal = isLoadLocal;
        Call call = ApiWelcome.getInstance()
                .getWelcomAppCinfig(ApiWelcome.getInstance().getWelcomAppConfigUrl());
        // enqueue returns at once and the callbacks run later, so a cached onSuccess is always
        // delivered before any network-driven callback.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null&&response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        // The cache is refreshed even when the cached copy was already delivered,
                        // so the next call serves this newer config. A successful response with a
                        // null body changes nothing and calls no listener method.
                        mCache.put("cache_config", response.body().toString());
                        if (!finalIsLoadLocal && null != callBackListener) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    }
                } else {
                    if (!finalIsLoadLocal && null != callBackListener) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (!finalIsLoadLocal && null != callBackListener) {
                    callBackListener.onFail("");
                }
            }
        });
    }

    /**
     * 检测一级栏目数据是否发生了变化
     * 
     * @param callBackListener
     */
    public void loadAllColumns(final String parentColumnId, final CallBackListener callBackListener) {
        // At most one outcome reaches the listener: the cached list, or else the server list or
        // onFail("").
        if (null != callBackListener) {
            callBackListener.onStart();
        }
        String result = mCache.getAsString("cache_allColumns_" + parentColumnId);
        boolean isLoadLocal = false;

        // Unlike loadAppConfig, the text "null" is not excluded here; only a missing or empty
        // value counts as no cache.
        if (result != null && result.length() > 0) {
            isLoadLocal = true;
            if (null != callBackListener) {
                Loger.i("BBB","BBB:----8----"+parentColumnId);
                callBackListener.onSuccess(result);
            }
        }
        final boolean finalIsLoadLocal = isLoadLocal;
        Call call = ApiWelcome.getInstance()
                .getAllColumns(ApiWelcome.getInstance().getAllColumnUrl(parentColumnId));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null&& response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        // Rereads the cache at response time instead of using result. The
                        // comparison is against whatever is stored when the reply arrives.
                        String resultLocal = mCache
                                .getAsString("cache_allColumns_" + parentColumnId);
                        Loger.i("BBB","BBB:----9--0--"+parentColumnId);
                        Loger.i("BBB","BBB:----9--1--"+resultLocal);

                        // With nothing cached there is nothing to compare against, so no change
                        // flag is written for this id.
                        if (!StringUtils.isBlank(resultLocal)) {
                            ColumnsResponse localColumnsResponse = ColumnsResponse
                                    .objectFromData(resultLocal);
                            ColumnsResponse serverColumnsResponse = ColumnsResponse
                                    .objectFromData(response.body().toString());
                            if (null != localColumnsResponse && null != serverColumnsResponse) {
                                if (localColumnsResponse.columns != null
                                        && serverColumnsResponse.columns != null) {
                                    // Differing list sizes mark a change straight away without
                                    // comparing entries.
                                    if (localColumnsResponse.columns.size() == serverColumnsResponse.columns
                                            .size()) {
                                        int count = 0;
                                        // Compares entries index by index, so the same columns in
                                        // a new order count as a change. Each break stops at the
                                        // first differing column.
                                        for (int i = 0; i < localColumnsResponse.columns
                                                .size(); i++) {
                                            // count holds the last index visited and is used only
                                            // in the log line after the loop.
                                            count = i;
                                            NewColumn localModel = localColumnsResponse.columns.get(i);
                                            NewColumn serverModel = serverColumnsResponse.columns.get(i);
                                            // Versions decide only when both are non-blank. If
                                            // either is blank, the check falls through to the
                                            // name, id and keyword test below.
                                            if (!StringUtils.isBlank(localModel.version)
                                                    && !StringUtils.isBlank(serverModel.version)
                                                    && !localModel.version.equals(serverModel.version)) {
                                                Loger.i("BBB","BBB:----1----"+parentColumnId);
                                                mCache.put(
                                                        "serverColumnChange_" + parentColumnId, "1");
                                                break;
                                            }
                                            // A change is a name that differs ignoring case,
                                            // differing columnID values, or a keyword set on one
                                            // side only, or set on both sides but unequal. Two
                                            // blank keywords count as equal.
                                            if (!localModel.columnName.equalsIgnoreCase(serverModel.columnName)
                                            || localModel.columnID != serverModel.columnID
                                            || (!StringUtils.isBlank(localModel.keyword) && StringUtils.isBlank(serverModel.keyword)) || (StringUtils.isBlank(localModel.keyword) && !StringUtils.isBlank(serverModel.keyword)) || (!StringUtils.isBlank(localModel.keyword) && !StringUtils.isBlank(serverModel.keyword) && !(localModel.keyword.equals(serverModel.keyword)))){
                                                Loger.i("BBB","BBB:----2----"+parentColumnId);
                                                mCache.put(
                                                        "serverColumnChange_" + parentColumnId, "1");
                                                break;
                                            }

                                        }
                                        Loger.e("onResponse", count + " : "
                                                + localColumnsResponse.columns.size());
                                        // A "1" from an earlier response is kept even if this
                                        // comparison finds no change, because "0" is written only
                                        // when the stored flag is not already "1".
                                        String isServerDataChange = WelcomeService.getInstance().mCache
                                                .getAsString(
                                                        "serverColumnChange_" + parentColumnId);
                                        if (!("1".equals(isServerDataChange))) {
                                            Loger.i("BBB","BBB:----3----"+parentColumnId);
                                            mCache.put(
                                                    "serverColumnChange_" + parentColumnId, "0");
                                        }
                                    } else {
                                        Loger.e("onResponse", "数据变化 size 不相等");
                                        Loger.i("BBB","BBB:----0----"+parentColumnId);
                                        mCache.put("serverColumnChange_" + parentColumnId, "1");
                                    }
                                } else {
                                    Loger.i("BBB","BBB:----6----"+parentColumnId);
                                }
                            } else {
                                Loger.i("BBB","BBB:----5----"+parentColumnId);
                            }
                        } else {
                            Loger.i("BBB","BBB:----8----"+parentColumnId);
                        }
                        // The server copy replaces the cache only after the comparison, so the
                        // next response is compared against this one.
                        mCache.put("cache_allColumns_" + parentColumnId,
                                response.body().toString());
                        if (!finalIsLoadLocal && null != callBackListener) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    }
                } else {
                    if (!finalIsLoadLocal && null != callBackListener) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (!finalIsLoadLocal && null != callBackListener) {
                    callBackListener.onFail("");
                }
            }
        });
    }

    public Call downloadTemplateFile(final String dTemplateFileUrl, final CallBackListener callBackListener) {
        // Stays null when the template is already current, so callers must allow for a null
        // return.
        Call<ResponseBody> call = null;
        if (null != callBackListener) {
            callBackListener.onStart();
        }
        String newTemplateName="";
        if(dTemplateFileUrl!=null) {
           // Takes the text after the last "/", so ".../tpl/v2.zip" gives "v2.zip". A URL with no
           // "/" gives lastIndexOf -1 + 1 = 0, so the whole string is used. A null URL leaves the
           // name as "".
           newTemplateName =  (String) dTemplateFileUrl.subSequence(dTemplateFileUrl.lastIndexOf("/") + 1, dTemplateFileUrl.length());
        }
        // The current template counts as installed, so onSuccess(null) is reported and no request
        // is made.
        if(isNewTemplateAndExists(newTemplateName)){
            if (null != callBackListener) {
                callBackListener.onSuccess(null);
            }
        } else {
        InputStream is = null;
        OutputStream out = null;
        AssetManager am = ReaderApplication.getInstace().getAssets();
        // Copies the bundled zip into FileUtils.DIR_DOWNLOAD/localTemplate.zip in 1024-byte chunks
        // and unzips it on the calling thread before any network request. An IOException is only
        // printed, and the download still proceeds.
        try {
            is = am.open("template/localClientTemplate.zip");
            File file = new File(FileUtils.DIR_DOWNLOAD, "localTemplate.zip");
            out = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            out.flush();
            FileUtils.Unzip(ReaderApplication.getInstace(), FileUtils.getStorePlace(), 0, null);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes both streams whether or not the copy or unzip threw.
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
            final String finalNewName = newTemplateName;
            // The remote download is started after the bundled template has been unpacked.
            call = ApiWelcome.getInstance().downloadTemplateFile(dTemplateFileUrl,
                    newTemplateName);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null && response.body() != null
                            && response.body().byteStream() != null) {
                        Loger.i("downloadTemplateFile",
                                "downloadTemplateFile-onResponse-" + response.body().byteStream());
                        // A new thread keeps writing the stream and unzipping off the thread that
                        // delivers the Retrofit callback.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                File file = FileUtils.write2SDFromInput("localTemplate.zip",
                                        response.body().byteStream());
                                // The body is closed once its stream has been written to the file.
                                response.body().close();
                                if (file != null && file.exists()) {
                                    // With a null listener the file is written but not unzipped,
                                    // and no template name is cached.
                                    if (null != callBackListener) {
                                        String cacheTemplateUpdate = WelcomeService.getInstance().mCache
                                                .getAsString("newsTemplateDown");
                                        InputStream is = null;
                                        AssetManager am = ReaderApplication.getInstace().getAssets();
                                        // If the font asset cannot be opened, is stays null and
                                        // Unzip receives null, as in the bundled unzip above.
                                        try {
                                            is = am.open("fonts/FZLTXHK-GBK_YS.ttf");
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        int result;
                                        try {
                                            result = FileUtils.Unzip(ReaderApplication.getInstace(),FileUtils.getStorePlace(), 0, is);
                                        } finally {
                                            if (is != null) {
                                                try {
                                                    is.close();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        // Unzip returning -1 is treated as failure. Only another
                                        // result caches the template name, which is what later
                                        // lets isNewTemplateAndExists skip the download.
                                        if (result != -1) {
                                            WelcomeService.this.mCache.put("cache_Template_Name_", finalNewName);
                                            callBackListener.onSuccess(null);
                                        } else {
                                            if (callBackListener != null) {
                                                callBackListener.onFail("");
                                            }
                                        }
                                    }
                                } else {
                                    if (callBackListener != null) {
                                        callBackListener.onFail("");
                                    }
                                }
                            }
                        }).start();
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail("");
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }
            });
        }
        return call;
    }

    public boolean isNewTemplateAndExists(String newTemplateName){
        // Returns true only when a cached name exists, equals newTemplateName, and the
        // localClientTemplate file from FileUtils.getFile exists. A missing cached name gives
        // false.
        String cacheTemplateName = mCache.getAsString("cache_Template_Name_");
        File localTemplateFile = FileUtils.getFile(null, "FounderReader", "localClientTemplate", FileUtils.STORE_PLACE_PHONE);
        if (cacheTemplateName != null && (cacheTemplateName.equals(newTemplateName ))&& localTemplateFile.exists()) {
            return true;
        } else {
            return  false;
        }
    }
}
