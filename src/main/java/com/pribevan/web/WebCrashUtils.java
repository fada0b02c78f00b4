/*
 * Gives web screens two helpers: one swaps in a fresh web view when the crash-error label is
 * tapped, and one reads an article's title and summary from a news API whose address is built from
 * a page URL. The fetch runs on its own thread with a blocking OkHttp call and always reports back
 * on the main thread, on success or failure.
 */
package com.pribevan.web;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.core.network.okhttp.SSLSocketManager;
import com.pribevan.utils.Utils;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.xsb_news.R;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jsoup.Jsoup;

public class WebCrashUtils {


    public interface OnClickListener{

        void onWebViewAdded(BaseWebView newWebView);
    }

    /**
     * 绑定WebViewCrash重试事件
     *
     * */
    public static void bindErrorRetry(ViewGroup rootView, int index, int webViewId, OnClickListener onClickListener) {

        // Each tap inflates a new web view from the layout, gives it the caller's id and inserts
        // it at index so it takes the old view's place in rootView. It then hides the error label
        // and hands the view to the listener, which must load content into it.
        rootView.findViewById(R.id.tv_webError).setOnClickListener(v -> {
            BaseWebView webView = (BaseWebView) LayoutInflater.from(rootView.getContext()).inflate(R.layout.news_layout_web_instance, rootView, false);
            webView.setId(webViewId);
            rootView.addView(webView, index);
            Utils.setVisibility(v,View.GONE);
            onClickListener.onWebViewAdded(webView);
        });

    }



    public interface WebLoadContentCallBack {
        void onContentLoaded(boolean status, String title, String description);
    }

    /**
     * 获取文章内容
     *
     * @param callBack 得到部分文章内容
     */
    public static void fetchContent(String url, WebLoadContentCallBack callBack) {

        // A plain thread is used because call.execute() below blocks until the response arrives.
        Thread thread = new Thread(() -> {

            String theDate = null;
            String baozhi_code = null;
            String link = null;
            Call call = null;
            Response response = null;
            String desc = null;
            String title = null;

            boolean status = true;

            try {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                int port = uri.getPort();
                // getPort() returns -1 when the URL names no port, so the authority is the bare
                // host; otherwise it is "host:port".
                String authority = uri.getHost() + (port == -1 ? "" : (":" + port));//获取域名
                String path = uri.getPath();


                theDate = uri.getQueryParameter("theDate"); //得到"theDate"参数值
                if (path != null) {
                    // Keeps only the last path segment, then the text before the first underscore;
                    // for example "/a/b/xyz_12.html" gives "xyz_12.html" and then "xyz".
                    if (path.contains("/")) {
                        String[] substring = path.split("/");
                        path = substring[substring.length - 1];
                    }

                    baozhi_code = path.split("_")[0];
                }
                link = uri.getQueryParameter("link_text");
                // Keeps the two characters before the last slash and everything after it; for
                // example "aa/bb/c.htm" has its last slash at 5, so the result is "bb/c.htm". A
                // slash at index 0 or 1 gives a negative start, which throws and is caught below
                // as a failure.
                if (!TextUtils.isEmpty(link) && link.contains("/")) {
                    link = link.substring(link.lastIndexOf('/') - 2);
                }
                // String concatenation writes any null parameter as the text "null" in the query.
                String urlBuild = scheme + "://" + authority + "/lsrb/szb/szbapi?action=getnews&theDate=" + theDate + "&baozhi=" + baozhi_code + "&link=" + link;
                OkHttpClient.Builder client = new OkHttpClient.Builder();
                SSLSocketManager sslSocketManager = new SSLSocketManager();
                // A new client is built for every fetch, using the socket factory, trust manager
                // and hostname verifier from SSLSocketManager.
                client.sslSocketFactory(sslSocketManager.getSSLSocketFactory(), sslSocketManager.getX509TrustManager()).hostnameVerifier(sslSocketManager.getHostnameVerifier());

                Request request = new Request.Builder().url(urlBuild).build();
                call = client.build().newCall(request);

                response = call.execute();

                // A non-success status leaves desc null, so the JSON parsing below is skipped and
                // the callback gets status false.
                if (response.isSuccessful() && response.body() != null) {
                    desc = response.body().string();
                } else {
                    status = false;
                }

                if (!TextUtils.isEmpty(desc)) {
                    // A body that is not a JSON object throws here; the catch below turns that
                    // into status false.
                    JSONObject jsonObject = JSON.parseObject(desc);
                    desc = jsonObject.getString("description");
                    title = jsonObject.getString("title");
                }

                if (!TextUtils.isEmpty(desc)) {
                    // Jsoup keeps only the visible text of the description and drops its HTML
                    // tags.
                    desc = Jsoup.parse(desc).text();

                }
            } catch (Exception e) {
                e.printStackTrace();
                status = false;

            } finally {
                // This block runs for both success and failure, so the response is closed and the
                // call cancelled on every path.
                if (response != null) {
                    response.close();
                }
                if (null != call) {
                    call.cancel();
                }

                //定义文章内容
                String text = null;
                // The title and description are joined with no separator. For example, title "A"
                // with a null description gives "A", and text stays null only when both are empty.
                if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(desc)) {
                    text = (title != null ? title : "") + (desc != null ? desc : "");
                }

                // These final copies let the values be captured by the lambda below.
                boolean finalStatus = status;
                String finalTitle = title;
                String finalText = text;
                // The callback runs on the main looper, so it may touch views; its third argument
                // is the combined text, not the bare description.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (callBack != null) {
                        callBack.onContentLoaded(finalStatus, finalTitle, finalText);
                    }
                });

            }
        });

        thread.start();
    }
}
