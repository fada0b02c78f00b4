/*
 * Singleton that runs the ApiEpaper calls and sends parsed results to a CallBackListener. It keeps
 * an ACache disk cache that all its methods share. Each fetch calls onStart, enqueues the Retrofit
 * call, and answers with onSuccess or onFail(null). The paper list, the layouts for a dated issue
 * and the article details are cached. A cache hit goes to the callback at once. For the list and
 * layouts, the network result then only refreshes the cache. For details, no request is made at
 * all. On failure, the cached copy stands in where one exists. Card activation and card lookup are
 * not cached.
 */
package com.calnovex.cms.digital.model;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.digital.epaper.bean.EPaperLayoutListResponse;
import com.calnovex.cms.digital.epaper.bean.EPaperLayoutResponse;
import com.calnovex.cms.digital.epaperhistory.bean.ActivateEcardResponse;
import com.calnovex.cms.digital.epaperhistory.bean.EPaperResponse;
import com.calnovex.cms.digital.epaperhistory.bean.PerEpaperResponse;
import com.calnovex.cms.digital.epaperhistory.bean.UserCardListResponse;
import com.calnovex.cms.util.Loger;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EpaperService {
    private static volatile EpaperService instance;
    /**
     * Disk cache opened with the application context in the private constructor; every cache key
     * in this class lives in it.
     */
    public ACache mCache;

    public static EpaperService getInstance() {
        if (instance == null) {
            synchronized (EpaperService.class) {
                if (instance == null) {
                    instance = new EpaperService();
                }
            }
        }
        return instance;
    }

    private EpaperService() {
        mCache = ACache.get(ReaderApplication.applicationContext);
    }


    /**
     * Reads the same key that getEpaperList writes, giving the last non-empty paper list fetched,
     * or nothing if none was stored.
     */
    public EPaperResponse getLoaclEpaperList() {
        return (EPaperResponse) mCache.getAsObject("getEpaperList_response");
    }

    /**
     * The key is "hasactivecardlist_<userId>_<epaperCode>_<epaperDate>", e.g.
     * "hasactivecardlist_u1_A_d". The stored value is the key itself, so what matters is whether
     * the entry is present.
     */
    public void saveActivedCardInfoToLocal(String userId, String epaperCode, String epaperDate) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("hasactivecardlist")
                .append("_")
                .append(userId)
                .append("_")
                .append(epaperCode)
                .append("_")
                .append(epaperDate);
        mCache.put(stringBuffer.toString(), stringBuffer.toString());
    }

    /**
     * Must build exactly the key that saveActivedCardInfoToLocal builds; changing one format
     * without the other breaks every lookup.
     */
    public String getActivedCardInfoFromLocal(String userId, String epaperCode, String epaperDate) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("hasactivecardlist")
                .append("_")
                .append(userId)
                .append("_")
                .append(epaperCode)
                .append("_")
                .append(epaperDate);
        return mCache.getAsString(stringBuffer.toString());
    }


    public void getEpaperList(CallBackListener<EPaperResponse> callback) {
        // onStart is called on callback before any null check, so callback must not be null.
        callback.onStart();
        //本地数据
        boolean isLoadLocal = false;
        // A cached list counts as a hit only if it has at least one paper; an empty cached list
        // still waits for the network.
        EPaperResponse localEpaperInfo = (EPaperResponse) mCache.getAsObject("getEpaperList_response");
        if (localEpaperInfo != null && localEpaperInfo.papers != null
                && localEpaperInfo.papers.size() > 0 && callback != null) {
            isLoadLocal = true;
            callback.onSuccess(localEpaperInfo);
        }
        // When true, the cache has already answered. The network result then only refreshes the
        // cache and is not sent to the callback again.
        final boolean finalIsLoadLocal = isLoadLocal;
        Call call = ApiEpaper.getInstance().getEpaperList();
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A null response, a null body or a non-2xx status all take the same cache
                // fallback as a network error.
                if (response == null || response.body() == null || !response.isSuccessful()) {
                    onFailure(call, null);
                    return;
                }
                EPaperResponse tempInfo = EPaperResponse.objectFromData(response.body().toString());
                // An empty or unparseable answer does not overwrite the cache. The cache is read
                // again and used if it has papers; otherwise the callback gets onFail(null).
                if (tempInfo == null || tempInfo.papers == null
                        || tempInfo.papers.size() == 0) {
                    if (callback != null && !finalIsLoadLocal) {
                        EPaperResponse tempLocalEpaperInfo = (EPaperResponse) mCache.getAsObject("getEpaperList_response");
                        if (tempLocalEpaperInfo != null && tempLocalEpaperInfo.papers != null
                                && tempLocalEpaperInfo.papers.size() > 0) {
                            callback.onSuccess(tempLocalEpaperInfo);
                        } else {
                            callback.onFail(null);
                        }
                    }
                } else {
                    // Only non-empty lists reach the cache, so the stored copy always has at least
                    // one paper.
                    mCache.put("getEpaperList_response", tempInfo);
                    if (callback != null && !finalIsLoadLocal) {
                        callback.onSuccess(tempInfo);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                // With no earlier cache hit, a failure still gives a stored list when one exists,
                // and reports onFail(null) only if the cache is empty too.
                if (callback != null && !finalIsLoadLocal) {
                    EPaperResponse tempLocalEpaperInfo = (EPaperResponse) mCache.getAsObject("getEpaperList_response");
                    if (tempLocalEpaperInfo != null && tempLocalEpaperInfo.papers != null
                            && tempLocalEpaperInfo.papers.size() > 0) {
                        callback.onSuccess(tempLocalEpaperInfo);
                    } else {
                        callback.onFail(null);
                    }
                }
            }
        });
    }

    public void getPerEpaperList(String id, CallBackListener<PerEpaperResponse> callback) {
        callback.onStart();
        // The type parameter comes from the epaper_type resource, not from the caller.
        String type = ReaderApplication.getInstace().getResources().getString(R.string.epaper_type);
        Call call = ApiEpaper.getInstance().getPerEpaperList(id, type);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Unlike getEpaperList, a null body is not checked here.
                if (response == null || !response.isSuccessful()) {
                    onFailure(call, null);
                    return;
                }
                Loger.e("getPerepaperList ： ", response.body().toString());
                String resultStr = response.body().toString();
                // A body that is empty or the text "null" is reported as a failure without trying
                // to parse it.
                if ("".equals(resultStr) || "null".equalsIgnoreCase(resultStr)) {
                    if (callback != null) {
                        callback.onFail(null);
                    }
                    return;
                }
                // The body must look like a JSON object, starting with "{" and ending with "}".
                // Anything else fails here and is not cached.
                if (!resultStr.startsWith("{") || !resultStr.endsWith("}")) {
                    if (callback != null) {
                        callback.onFail(null);
                    }
                    return;
                }
                PerEpaperResponse tempInfo = PerEpaperResponse.objectFromData(response.body().toString());

                // If parsing gives null, neither onSuccess nor onFail is called.
                if (tempInfo != null && callback != null) {
                    callback.onSuccess(tempInfo);
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                if (callback != null) {
                    callback.onFail(null);
                }
            }
        });
    }

    /**
     * An empty date asks for the newest issue. Layouts are cached under "getEpaperList_response" +
     * id + "_" + date; the id and underscore keep these keys apart from the plain list key.
     */
    public void getPerPaperLayout(String id, String date, CallBackListener<EPaperLayoutResponse> callBackListener) {
        callBackListener.onStart();
        String tempDate = date;
        String pattern = "yyyy-MM-dd";
        // Formats in the device's default time zone, so the date used for the cache key is the
        // device's local date.
        SimpleDateFormat sDateFormat = new SimpleDateFormat(pattern);
        String curData = sDateFormat.format(new Date());
        if ("".equals(date)) {
            tempDate = curData;
        }
        //本地数据, not for the newest (no date): the device's date may hold an older issue, the server answers it
        boolean isLoadLocal = false;
        EPaperLayoutResponse localEpaperInfo = "".equals(date) ? null : (EPaperLayoutResponse) mCache.getAsObject("getEpaperList_response" + id + "_" + tempDate);
        if (localEpaperInfo != null && localEpaperInfo.layouts != null
                && localEpaperInfo.layouts.size() > 0 && callBackListener != null) {
            isLoadLocal = true;
            callBackListener.onSuccess(localEpaperInfo);
        }
        final boolean finalIsLoadLocal = isLoadLocal;
        final String finalTempDate = tempDate;

        // The server gets the caller's date, which is still empty for the newest issue; tempDate
        // is used only for cache keys.
        Call call = ApiEpaper.getInstance().getPerEpaperLayout(id, date);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response == null || !response.isSuccessful()) {
                    onFailure(call, null);
                    return;
                }
                String resultStr = response.body().toString();
                // A body that is not shaped like a JSON object goes to onFailure, so the cached
                // copy can still answer, unlike in getPerEpaperList.
                if (!resultStr.endsWith("}") || !resultStr.startsWith("{")) {
                    onFailure(call, null);
                    return;
                }

                EPaperLayoutResponse tempInfo = EPaperLayoutResponse.objectFromData(response.body().toString());
                if (tempInfo == null || tempInfo.layouts == null
                        || tempInfo.layouts.size() == 0) {
                    if (callBackListener != null && !finalIsLoadLocal) {
                        // Uses the raw date, so an empty date reads "getEpaperList_response" + id
                        // + "_", the newest copy written below. For example, id "7" reads
                        // "getEpaperList_response7_".
                        EPaperLayoutResponse tempLocalEpaperInfo = (EPaperLayoutResponse) mCache.getAsObject("getEpaperList_response" + id + "_" + date);
                        if (tempLocalEpaperInfo != null && tempLocalEpaperInfo.layouts != null
                                && tempLocalEpaperInfo.layouts.size() > 0) {
                            callBackListener.onSuccess(tempLocalEpaperInfo);
                        } else {
                            callBackListener.onFail(null);
                        }
                    }
                } else {
                    // the newest issue (no date asked) is kept under its own date, which need not be the device's today
                    mCache.put("getEpaperList_response" + id + "_" + ("".equals(date) && tempInfo.date != null ? tempInfo.date : finalTempDate), tempInfo);
                    // For example, id "7" with an empty date and a response dated "X" is stored
                    // under both "getEpaperList_response7_X" and "getEpaperList_response7_".
                    if ("".equals(date)) {
                        // and as the newest, for the fallbacks here when the server fails
                        mCache.put("getEpaperList_response" + id + "_", tempInfo);
                    }
                    if (callBackListener != null && !finalIsLoadLocal) {
                        callBackListener.onSuccess(tempInfo);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                if (callBackListener != null && !finalIsLoadLocal) {
                    // Same fallback as above: the raw-date key, then onFail(null) if it holds no
                    // layouts.
                    EPaperLayoutResponse tempLocalEpaperInfo = (EPaperLayoutResponse) mCache.getAsObject("getEpaperList_response" + id + "_" + date);
                    if (tempLocalEpaperInfo != null && tempLocalEpaperInfo.layouts != null
                            && tempLocalEpaperInfo.layouts.size() > 0) {
                        callBackListener.onSuccess(tempLocalEpaperInfo);
                    } else {
                        callBackListener.onFail(null);
                    }
                }
            }
        });
    }

    /**
     * Not cached and with no check on the body's shape. The parsed EPaperLayoutListResponse goes
     * through an untyped listener.
     */
    public void getPerPaperList(String id, String date, CallBackListener callBackListener) {
        callBackListener.onStart();
        Call call = ApiEpaper.getInstance().getPerList(id, date);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response == null || !response.isSuccessful()) {
                    onFailure(call, null);
                    return;
                }
                EPaperLayoutListResponse tempInfo = EPaperLayoutListResponse.objectFromData(response.body().toString());
                if (tempInfo != null && callBackListener != null) {
                    callBackListener.onSuccess(tempInfo);
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                }
            }
        });
    }

    /**
     * Returns null when the cache answered and no request was made; otherwise returns the enqueued
     * Call. Only newsId reaches the server, while the cache key also uses attId.
     */
    public Call getEpaperNewsDetail(String pubServer, final int attId, final int newsId, final CallBackListener callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        // For example, attId 3 and newsId 15 give the key "news_detail_3_15".
        String localDetail = mCache.getAsString("news_detail_" + attId + "_" + newsId);
        boolean isCallBack = false;
        // An empty string or the text "null" counts as a cache miss.
        if (localDetail != null && !"".equals(localDetail) && !"null".equalsIgnoreCase(localDetail)) {
            if (callBackListener != null) {
                isCallBack = true;
                callBackListener.onSuccess(localDetail);
            }
        }
        if (isCallBack) {
            return null;
        }
        Call call = ApiEpaper.getInstance().getPaperArticle("" + newsId);
        // This is always false at this point, because a cache hit has already returned above.
        final boolean finalIsCallBack = isCallBack;
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx response fails at once, without trying the cache; only onFailure falls
                // back to it.
                if (response == null || !response.isSuccessful()) {
                    if (callBackListener != null && !finalIsCallBack) {
                        callBackListener.onFail(null);
                    }
                    return;
                }
                if (response.body() == null || response.body().toString() == null) {
                    if (callBackListener != null && !finalIsCallBack) {
                        callBackListener.onFail(null);
                    }
                    return;
                }
                // The raw body text is stored unparsed, and the same text is passed to onSuccess.
                mCache.put("news_detail_" + attId + "_" + newsId, response.body().toString());
                if (callBackListener != null && !finalIsCallBack) {
                    callBackListener.onSuccess(response.body().toString());
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                // Reads the cache again, so a detail stored by another request since this one
                // began can still answer.
                String localDetail = mCache.getAsString("news_detail_" + attId + "_" + newsId);
                if (callBackListener != null && localDetail != null && localDetail.length() > 0 && !finalIsCallBack) {
                    callBackListener.onSuccess(localDetail);
                } else {
                    if (callBackListener != null && !finalIsCallBack) {
                        callBackListener.onFail(null);
                    }
                }
            }
        });
        return call;
    }

    /**
     * 激活读报卡
     *
     * @param uid           手机号码/用户名
     * @param pcno          卡号
     * @param callbackValue callback
     */
    public void activateEpaperCardNum(String uid, String pcno, final CallBackListener<ActivateEcardResponse> callbackValue) {
        // callbackValue must not be null, since onStart is called on it before any check.
        callbackValue.onStart();
        Call call = ApiEpaper.getInstance().activateEpaperCardNum(uid, pcno);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response == null || response.body() == null || !response.isSuccessful()) {
                    onFailure(call, null);
                    return;
                }
                // If parsing gives null, no callback follows onStart.
                ActivateEcardResponse tempInfo = ActivateEcardResponse.objectFromData(response.body().toString());
                if (tempInfo != null && callbackValue != null) {
                    callbackValue.onSuccess(tempInfo);
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                if (callbackValue != null) {
                    callbackValue.onFail(null);
                }
            }
        });
    }

    /**
     * 获取用户当前的读报卡
     *
     * @param uid     手机号码/用户名
     * @param callbackValue callback
     */
    public void getUserCurPCardList(String uid, final CallBackListener<UserCardListResponse> callbackValue) {
        // Same flow as activation: no cache, onFail(null) on any error, and no callback if parsing
        // gives null.
        callbackValue.onStart();
        Call call = ApiEpaper.getInstance().getCurPCard(uid);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response == null || response.body() == null || !response.isSuccessful()) {
                    onFailure(call, null);
                    return;
                }
                // The body text is parsed into UserCardListResponse; only a non-null result
                // reaches onSuccess.
                UserCardListResponse tempInfo = UserCardListResponse.objectFromData(response.body().toString());
                if (tempInfo != null && callbackValue != null) {
                    callbackValue.onSuccess(tempInfo);
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                if (callbackValue != null) {
                    callbackValue.onFail(null);
                }
            }
        });
    }
}
