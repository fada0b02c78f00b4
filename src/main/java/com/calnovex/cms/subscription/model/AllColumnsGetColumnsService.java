/*
 * Both request methods share one flow: build a GET URL with getPriseUrl, get a Call from
 * ApiSubmitSubscribe.getNewsDetail, enqueue it, and report to a CallBackListener through onStart
 * and then onSuccess or onFail with JSON text. The singleton's mCache is the state they share.
 * updataSubscribes writes under the request URL and under getArticlesAll; loadRedNumber reads and
 * writes under getSubscribeColumn. Each method returns the enqueued Call, so the caller can cancel
 * it.
 */
package com.calnovex.cms.subscription.model;

import android.text.TextUtils;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches subscription data through ApiSubmitSubscribe. It keeps the last good response body in
 * ACache (articles per request URL, the column under a fixed key) and falls back to that text when
 * a request fails.
 */
public class AllColumnsGetColumnsService {

   /**
    * Volatile so that the double-checked locking in getInstance publishes a fully built instance
    * to other threads.
    */
   private volatile static AllColumnsGetColumnsService instance;
   private AllColumnsGetColumnsService() {
   }


   public static AllColumnsGetColumnsService getInstance() {
      if(instance==null){
         synchronized (AllColumnsGetColumnsService.class){
            // Checked again inside the lock, so two threads that both pass the first test still
            // create only one instance.
            if(instance==null){
               instance=new AllColumnsGetColumnsService();
            }
         }
      }
      return instance;
   }

   /**
    * Reads ReaderApplication.applicationContext when the singleton is built, so the context in
    * place at the first getInstance call is the one the cache uses.
    */
   public ACache mCache = ACache.get(ReaderApplication.applicationContext);

   /**
    * Calls onStart, then enqueues the request. A 2xx response with a body is stored under
    * "getArticlesAll" and under its own URL, and passed to onSuccess. A non-2xx response, a null
    * body or a network failure hands back the text cached for that URL, or calls onFail("") when
    * nothing is cached. It returns the Call so the caller can cancel it.
    */
   public Call updataSubscribes( String cid, String lastFileID, String count,String rowNumber, final CallBackListener callBackListener) {
      callBackListener.onStart("");
      String mDataString = "";
      boolean isLoadLocal = false;
      if (mDataString != null && !TextUtils.equals("", mDataString)) {
         if (callBackListener != null) {
            isLoadLocal = true;
            callBackListener.onSuccess(mDataString);
         }
      }

      final boolean finalIsLoadLocal = isLoadLocal;
      // The full URL doubles as the cache key, so each distinct combination of cid, lastFileID,
      // count and rowNumber has its own cached page.
      final String articlesCacheKey = getPriseUrl(cid, lastFileID, count, rowNumber);
      Call call = ApiSubmitSubscribe.getInstance().getNewsDetail(getPriseUrl(cid,lastFileID, count,rowNumber));

      call.enqueue(new Callback() {
         @Override public void onResponse(Call call,
               Response response) {

            if (response != null && response.isSuccessful()) {
               // The body is turned into text with toString before it is cached and delivered, so
               // that text is what later fallbacks return.
               if (response.body() != null && response.body().toString() != null) {
                  if (callBackListener != null && !finalIsLoadLocal) {
                     // Stored before notifying, so the fallback branches serve this body when a
                     // later request for the same URL fails.
                     mCache.put("getArticlesAll", response.body().toString());
                     mCache.put(articlesCacheKey, response.body().toString());
                     callBackListener.onSuccess(response.body().toString());
                  }
               } else {
                  // A 2xx reply with no body falls back to the cached page in the same way as an
                  // error status.
                  if (callBackListener != null && !finalIsLoadLocal) {
                     String SubmitGetColumnsJson = mCache.getAsString(articlesCacheKey);
                     if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
                        callBackListener.onSuccess(SubmitGetColumnsJson);
                     } else {
                        callBackListener.onFail("");
                     }
                  }
               }
            } else {
               if (callBackListener != null && !finalIsLoadLocal) {
                  String SubmitGetColumnsJson = mCache.getAsString(articlesCacheKey);
                  if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
                     callBackListener.onSuccess(SubmitGetColumnsJson);
                  } else {
                     callBackListener.onFail("");
                  }
               }
            }


         }

         @Override public void onFailure(Call call, Throwable t) {
            if (callBackListener != null && !finalIsLoadLocal) {
               String SubmitGetColumnsJson = mCache.getAsString(articlesCacheKey);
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
    * Serves the column from cache first. When text is cached under getSubscribeColumn it goes to
    * onSuccess at once, and the network reply is then neither reported nor stored, so the cache is
    * written only when it was empty at the start.
    */
   public Call loadRedNumber( String cid, final CallBackListener callBackListener) {
      callBackListener.onStart("");
      String SubmitGetColumnsJson = mCache.getAsString("getSubscribeColumn");
      boolean isSubmitNewsDataLocal = false;
      if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
         if (callBackListener != null) {
            isSubmitNewsDataLocal = true;
            callBackListener.onSuccess(SubmitGetColumnsJson);
         }
      }
      final boolean finalIsSubmitNewsDataLocal = isSubmitNewsDataLocal;
      // Uses the one-argument getPriseUrl, which builds the getSubscribeColumn request for this
      // cid.
      Call call = ApiSubmitSubscribe.getInstance().getNewsDetail(getPriseUrl(cid));

      call.enqueue(new Callback() {
         @Override public void onResponse(Call call,
               Response response) {

            if (response != null && response.isSuccessful()) {

               if (response.body() != null && response.body().toString() != null) {
                  if (callBackListener != null && !finalIsSubmitNewsDataLocal) {
                     // Reached only when nothing was cached at the start, so this is the first
                     // write under the key for this call.
                     mCache.put("getSubscribeColumn", response.body().toString());
                     callBackListener.onSuccess(response.body().toString());
                  }
               } else {
                  if (callBackListener != null && !finalIsSubmitNewsDataLocal) {
                     String SubmitGetColumnsJson = mCache.getAsString("getSubscribeColumn");
                     if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
                        callBackListener.onSuccess(SubmitGetColumnsJson);
                     } else {
                        callBackListener.onFail("");
                     }
                  }
               }
            } else {
               if (callBackListener != null && !finalIsSubmitNewsDataLocal) {
                  String SubmitGetColumnsJson = mCache.getAsString("getSubscribeColumn");
                  if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
                     callBackListener.onSuccess(SubmitGetColumnsJson);
                  } else {
                     callBackListener.onFail("");
                  }
               }
            }


         }

         // With nothing cached at the start, a network failure finds the cache still empty and
         // ends in onFail, unless another call has stored text in the meantime.
         @Override public void onFailure(Call call, Throwable t) {
            if (callBackListener != null && !finalIsSubmitNewsDataLocal) {
               String SubmitGetColumnsJson = mCache.getAsString("getSubscribeColumn");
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
    * Adds the sid from the app's string resources and appends each argument without URL encoding,
    * so the values must not contain &, = or spaces. For cid 12, lastFileID 0, count 20 and
    * rowNumber 0 the URL ends in
    * /api/getArticles?sid=<sid>&cid=12&lastFileID=0&count=20&rowNumber=0.
    */
   public String getPriseUrl(String cid,String lastFileID,String count,String rowNumber ) {
      return "http://"
            + "203.0.113.10"
            + "/api"
            + "/getArticles"
            + "?sid="
            + ReaderApplication.getInstace().getResources().getString(R.string.sid)
            + "&cid="
            + cid
            + "&lastFileID="
            + lastFileID
            + "&count="
            + count
            + "&rowNumber="
            + rowNumber
                ;
    }
   /**
    * For cid 7 the query is ?cid=7; no sid is sent on this path.
    */
   public String getPriseUrl(String cid) {
      return "http://"
            + "203.0.113.10"
            + "/api"
            + "/getSubscribeColumn"
            + "?cid=" + cid
            ;
   }
}
