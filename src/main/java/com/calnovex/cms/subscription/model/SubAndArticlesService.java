/*
 * Fetches subscription data through ApiSubmitSubscribe and hands the response body text to a
 * CallBackListener. One overload requests a user's subscribed columns, and three others request
 * subscribed articles for three column ids taken from string resources. Each overload calls
 * onStart, builds its URL with a matching helper, queues the Call and returns it at once, so
 * results arrive later in the callback. Successful bodies are stored in ACache under one key per
 * overload. The three article overloads read that key back when a request fails, while the uid
 * overload just reports failure.
 */
package com.calnovex.cms.subscription.model;

import android.text.TextUtils;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubAndArticlesService {
    /**
     * ACache for the application context; each article overload writes a successful body here and
     * reads it back on failure.
     */
    public ACache mCache;
    /**
     * volatile so that a thread skipping the lock in getInstance sees a fully constructed object
     * rather than a partly initialised one.
     */
    private static volatile SubAndArticlesService instance; //声明成 volatile

    private SubAndArticlesService() {
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    /**
     * Double-checked locking: the outer test avoids taking the lock once the instance exists, and
     * the inner test stops two threads that both saw null from each building an instance.
     */
    public static SubAndArticlesService getInstance() {
        if (instance == null) {
            synchronized (SubAndArticlesService.class) {
                if (instance == null) {
                    instance = new SubAndArticlesService();
                }
            }
        }
        return instance;
    }

    /**
     * 获取我的订阅文章
     */
    public Call SubAndArticleDate(String uid, final CallBackListener callBackListener) {
        // onStart runs synchronously before the request is queued, so the caller always sees it
        // before any onSuccess or onFail.
        if (callBackListener != null) {
            callBackListener.onStart("");
        }

        //设置是否加载本地值false 没有 true有
        boolean isLoadLocal = false;
        String SubmitGetColumnsJson = "";

        if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
            if (callBackListener != null) {
                isLoadLocal = true;

                callBackListener.onSuccess(SubmitGetColumnsJson);
            }
        }

        // Copied into a final local because isLoadLocal is reassigned above, and the anonymous
        // Callback can only capture effectively final variables.
        final boolean finalIsLoadLocal = isLoadLocal;
        // Despite the method name, this requests the user's column list: getPriseUrl(uid) puts uid
        // and the submitCid resource into the query.
        Call call = ApiSubmitSubscribe.getInstance().getNewsDetail(getPriseUrl(uid));
        // enqueue runs the request asynchronously; the Call is returned before either callback
        // fires, so the caller can cancel it.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    // The body is turned into text with toString; a null body is handled like a
                    // failed response.
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null && !finalIsLoadLocal) {
                            // SubmitColumns is also the key SubmitGetColumnsService reads for its
                            // preload and fallback, so this body replaces what that service serves
                            // from cache.
                            mCache.put("SubmitGetColumns", response.body().toString());
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        // Unlike the article overloads, a null body or a non-success status here
                        // goes straight to onFail with no cached fallback.
                        if (callBackListener != null && !finalIsLoadLocal) {
                            callBackListener.onFail("");
                        }
                    }
                } else {
                    if (callBackListener != null && !finalIsLoadLocal) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Runs on network errors and when the returned Call is cancelled; this path does
                // not consult finalIsLoadLocal.
                if (callBackListener != null) {
                    callBackListener.onFail("");
                }
            }
        });


        return call;
    }

    //我的订阅
    public Call SubAndArticleDate(String rowNumber, String lastFileID, final CallBackListener callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart("");
        }

        //设置是否加载本地值false 没有 true有
        boolean isLoadLocal = false;
        String SubmitGetColumnsJson = "";

        if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
            if (callBackListener != null) {
                isLoadLocal = true;

                callBackListener.onSuccess(SubmitGetColumnsJson);
            }
        }

        final boolean finalIsLoadLocal = isLoadLocal;
        Call call = ApiSubmitSubscribe.getInstance().getNewsDetail(getPriseUrl(rowNumber, lastFileID));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Any non-success status lands in the else branch below, which serves the last
                // stored body before giving up.
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null && !finalIsLoadLocal) {
                            // Each paged overload has its own key. The fallback therefore
                            // returns whichever page of this feed was stored last, not necessarily
                            // this lastFileID.
                            mCache.put("SubAndArticle", response.body().toString());
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (callBackListener != null && !finalIsLoadLocal) {
                            // Null body: the cached text is delivered instead, and only a missing
                            // or empty entry becomes onFail.
                            final String SubmitGetColumnsJson = mCache.getAsString("SubAndArticle");
                            if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
                                callBackListener.onSuccess(SubmitGetColumnsJson);
                            } else {
                                callBackListener.onFail("");
                            }
                        }
                    }
                } else {
                    if (callBackListener != null && !finalIsLoadLocal) {
                        final String SubmitGetColumnsJson = mCache.getAsString("SubAndArticle");
                        if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
                            callBackListener.onSuccess(SubmitGetColumnsJson);
                        } else {
                            callBackListener.onFail("");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Network errors and cancellation take the same cache fallback, so a cancelled
                // call can still deliver cached text to onSuccess.
                if (callBackListener != null && !finalIsLoadLocal) {
                    final String SubmitGetColumnsJson = mCache.getAsString("SubAndArticle");
                    if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
                        callBackListener.onSuccess(SubmitGetColumnsJson);
                    } else {
                        callBackListener.onFail("");
                    }
                }
            }
        });


        return call;
    }


    //本地订阅
    public Call SubAndArticleDate(String rowNumber, String lastFileID, String id,final CallBackListener callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart("");
        }

        //设置是否加载本地值false 没有 true有
        boolean isLoadLocal = false;
        String SubmitGetColumnsJson = "";

        if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
            if (callBackListener != null) {
                isLoadLocal = true;

                callBackListener.onSuccess(SubmitGetColumnsJson);
            }
        }

        final boolean finalIsLoadLocal = isLoadLocal;
        Call call = ApiSubmitSubscribe.getInstance().getNewsDetail(getLocalUrl(rowNumber, lastFileID));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null && !finalIsLoadLocal) {
                            // Only this overload writes SubAndArticleLocal, and its three failure
                            // paths read it back.
                            mCache.put("SubAndArticleLocal", response.body().toString());
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (callBackListener != null && !finalIsLoadLocal) {
                            final String SubmitGetColumnsJson = mCache.getAsString("SubAndArticleLocal");
                            if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
                                callBackListener.onSuccess(SubmitGetColumnsJson);
                            } else {
                                callBackListener.onFail("");
                            }
                        }
                    }
                } else {
                    if (callBackListener != null && !finalIsLoadLocal) {
                        final String SubmitGetColumnsJson = mCache.getAsString("SubAndArticleLocal");
                        if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
                            callBackListener.onSuccess(SubmitGetColumnsJson);
                        } else {
                            callBackListener.onFail("");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Cancellation or a network error falls back to the SubAndArticleLocal text when
                // it is non-empty.
                if (callBackListener != null && !finalIsLoadLocal) {
                    final String SubmitGetColumnsJson = mCache.getAsString("SubAndArticleLocal");
                    if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
                        callBackListener.onSuccess(SubmitGetColumnsJson);
                    } else {
                        callBackListener.onFail("");
                    }
                }
            }
        });


        return call;
    }

    //微视订阅
    public Call SubAndArticleDate(String rowNumber, String lastFileID, int id,final CallBackListener callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart("");
        }

        //设置是否加载本地值false 没有 true有
        boolean isLoadLocal = false;
        String SubmitGetColumnsJson = "";

        if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
            if (callBackListener != null) {
                isLoadLocal = true;

                callBackListener.onSuccess(SubmitGetColumnsJson);
            }
        }

        final boolean finalIsLoadLocal = isLoadLocal;
        Call call = ApiSubmitSubscribe.getInstance().getNewsDetail(getMicroUrl(rowNumber, lastFileID));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null && !finalIsLoadLocal) {
                            // Stored before delivery, so a later failed request for this feed can
                            // replay this body.
                            mCache.put("SubAndArticleMicro", response.body().toString());
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (callBackListener != null && !finalIsLoadLocal) {
                            final String SubmitGetColumnsJson = mCache.getAsString("SubAndArticleMicro");
                            if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
                                callBackListener.onSuccess(SubmitGetColumnsJson);
                            } else {
                                callBackListener.onFail("");
                            }
                        }
                    }
                } else {
                    if (callBackListener != null && !finalIsLoadLocal) {
                        final String SubmitGetColumnsJson = mCache.getAsString("SubAndArticleMicro");
                        if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
                            callBackListener.onSuccess(SubmitGetColumnsJson);
                        } else {
                            callBackListener.onFail("");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null && !finalIsLoadLocal) {
                    // Same fallback as the other paged overloads, but scoped to the
                    // SubAndArticleMicro key.
                    final String SubmitGetColumnsJson = mCache.getAsString("SubAndArticleMicro");
                    if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
                        callBackListener.onSuccess(SubmitGetColumnsJson);
                    } else {
                        callBackListener.onFail("");
                    }
                }
            }
        });


        return call;
    }

    /**
     * Arguments are concatenated as given, so a null uid appears as the text null in the query.
     */
    public String getPriseUrl(String uid) {
        return "http://203.0.113.10/api/getMySubscribeColumn?uid=" + uid +
                "&cid=" + ReaderApplication.getInstace().getResources().getString(R.string.submitCid);
    }

    /**
     * Example: rowNumber 20 and lastFileID 0 give getAllSubscribeArticle?cid= followed by the cid
     * resource text, then &rowNumber=20&lastFileID=0 on the fixed host.
     */
    public String getPriseUrl(String rowNumber, String lastFileID) {
        return "http://203.0.113.10/api/getAllSubscribeArticle?cid=" +
                ReaderApplication.getInstace().getResources().getString(R.string.cid) +
                "&rowNumber=" + rowNumber +
                "&lastFileID=" + lastFileID;
    }

    /**
     * Identical to getPriseUrl(rowNumber, lastFileID) except that it reads the local_cid resource.
     */
    public String getLocalUrl(String rowNumber, String lastFileID) {
        return "http://203.0.113.10/api/getAllSubscribeArticle?cid=" +
                ReaderApplication.getInstace().getResources().getString(R.string.local_cid) +
                "&rowNumber=" + rowNumber +
                "&lastFileID=" + lastFileID;
    }

    /**
     * Identical again, but reads the micro_cid resource; the three article URL builders differ
     * only in this resource.
     */
    public String getMicroUrl(String rowNumber, String lastFileID){
        return "http://203.0.113.10/api/getAllSubscribeArticle?cid=" +
                ReaderApplication.getInstace().getResources().getString(R.string.micro_cid) +
                "&rowNumber=" + rowNumber +
                "&lastFileID=" + lastFileID;
    }
}
