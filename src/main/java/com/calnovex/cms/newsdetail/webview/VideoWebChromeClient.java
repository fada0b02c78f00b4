/*
 * Moves a WebView's HTML5 video into a separate fullscreen container and back. When the page asks
 * for fullscreen, onShowCustomView locks landscape, hides the normal layout and adds the supplied
 * view to the fullscreen layout; onHideCustomView undoes those steps and restores portrait.
 * currentView and isFull record whether a view is shown, and both paths report the new state
 * through the FullScreenCallBack given to setCallBack.
 */
package com.calnovex.cms.newsdetail.webview;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

public class VideoWebChromeClient extends WebChromeClient {
    //这是一个全屏的View
    private View currentView;
    //是否全屏
    private boolean isFull = false;
    // 它是放置正常WebView的容器
    private ViewGroup hasVideoLayout;
    //它是放置全屏WebView的容器
    private ViewGroup fullVieoLayout;

    private Activity currentActivity;

    /**
     * Private so every instance is given the activity and both containers it needs.
     */
    private VideoWebChromeClient() {
    }

    public VideoWebChromeClient(Activity currentActivity, ViewGroup hasVideoLayout , ViewGroup fullVieoLayout) {
        this.hasVideoLayout = hasVideoLayout;
        this.fullVieoLayout = fullVieoLayout;
        this.currentActivity = currentActivity;
    }

    /**
     *
     * @param view 全屏的View
     * @param callback 可以把全屏的View执行隐藏
     */
    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        //强制横屏
        currentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        //隐藏掉正常的View
        hasVideoLayout.setVisibility(View.INVISIBLE);
        // Only one custom view is kept; a second request while one is shown is refused by telling
        // the WebView to hide it at once.
        if (currentView != null) {
            callback.onCustomViewHidden();
            return;
        }

        if (fullVieoLayout.getVisibility() == View.GONE) {
            fullVieoLayout.setVisibility(View.VISIBLE);
        }
        fullVieoLayout.addView(view);
        currentView = view;
        fullVieoLayout.setVisibility(View.VISIBLE);
        isFull = true;
        // callBack is called without a null check, so setCallBack must run before the page can
        // enter fullscreen.
        callBack.isFullscreen(isFull);
    }

    /**
     * 把全屏的View执行隐藏
     */
    @Override
    public void onHideCustomView() {
        // Returns early when nothing is shown, so a stray hide request leaves orientation and
        // layouts untouched.
        if (isFull == false || currentView == null) {
            return;
        }
        //取消强制横屏
        currentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //隐藏掉全屏的View
        currentView.setVisibility(View.GONE);
        fullVieoLayout.removeView(currentView);
        currentView = null;
        fullVieoLayout.setVisibility(View.GONE);
        hasVideoLayout.setVisibility(View.VISIBLE);
        isFull = false;
        callBack.isFullscreen(isFull);
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        super.onShowCustomView(view, requestedOrientation, callback);
    }

    private FullScreenCallBack callBack;
    public void setCallBack(FullScreenCallBack callBack){
        this.callBack = callBack;
    }

    public interface FullScreenCallBack{
        void isFullscreen(boolean isFull);
    }

}
