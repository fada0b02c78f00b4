/*
 * Drives the splash screen. loadConfigData shows loading and starts SplashDownloadService with a
 * ResultReceiver. That receiver records each progress event in flags and shows network or load
 * errors. Once a config event has arrived with no data error, and only if the presenter was built
 * with welcome set, it hides loading and gives the view the cached config. onDestroy sends the
 * receiver result code 0. That sets no flag but still reruns the display check.
 */
package com.calnovex.cms.welcome.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.welcome.beans.ConfigResponse;
import com.calnovex.cms.welcome.view.SplashView;

public class SplashPresenterImpl implements SplashPresenter {
	private static final String TAG = SplashPresenterImpl.class.getSimpleName();
	private Context mContext = null;
	private SplashView mSplashView = null;
	private boolean isConfigDownload = false;
	/**
	 * Starts true and is only logged, so it never holds back displaySplashPage.
	 */
	private boolean isColumnDownload = true;
	private boolean isNetError = false;
	private boolean isDataError = false;
	public ACache mCache;
	private SplashDownloadReceiver splashDownloadReceiver;
	private boolean welcom = false;

	public SplashPresenterImpl(Context context, SplashView splashView, boolean welcome) {
		mContext = context;
		mSplashView = splashView;
		this.welcom = welcome;
	}

	@Override
	public void initialized() {
	}

	@Override
	public void loadConfigData() {
		mSplashView.showLoading();
		// A Handler built with no arguments uses the current thread's Looper, so onReceiveResult
		// runs on the thread that called loadConfigData.
		splashDownloadReceiver = new SplashDownloadReceiver(new Handler());
		Intent intent = new Intent(ReaderApplication.getInstace().getApplicationContext(), SplashDownloadService.class);
		intent.putExtra("receiver", splashDownloadReceiver);
		mContext.startService(intent);
	}

	public void onDestroy() {
		if (splashDownloadReceiver != null) {
			splashDownloadReceiver.send(0, new Bundle());
		}
	}

	private void displaySplashPage() {
		mSplashView.hideLoading();
		mCache = ACache.get(ReaderApplication.applicationContext);
		String configMessageSplash = mCache.getAsString("cache_config");
		// Rejects null, the literal text "null" in any letter case, and the empty string before
		// parsing.
		if (configMessageSplash != null && !"null".equalsIgnoreCase(configMessageSplash) && configMessageSplash.length() > 0) {
			ConfigResponse configResponse = ConfigResponse.objectFromData(configMessageSplash);
			mSplashView.loadSplashData(configResponse);
		}
	}

	@SuppressLint("ParcelCreator")
	private class SplashDownloadReceiver extends ResultReceiver {

		private SplashDownloadReceiver(Handler handler) {
			super(handler);
		}

		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {
			if (resultCode == SplashDownloadService.UPDATA_DOWNLOAD_PROGRESS) {
				// getInt returns 0 when the key is missing, which matches no event, so only the
				// log and display check run.
				int progress = resultData.getInt("DownloadProgress");
				if (progress == SplashDownloadService.EVENT_CONFIG_DOWNLOAD_FINISHED) { // 下载配置文件
					isConfigDownload = true;
				} else if (progress == SplashDownloadService.EVENT_COLUMNS_DOWNLOAD_FINISHED) { // 下载栏目信息
					isColumnDownload = true;
				} else if (progress == SplashDownloadService.EVENT_SPLASH_NET_ERROR) { // 网络异常
					isNetError = true;
					mSplashView.showNetError();
				} else if (progress == SplashDownloadService.EVENT_SPLASH_DATA_ERROR) { // 请求数据异常
					isDataError = true;
					if (welcom) {
						mSplashView.showError(mContext.getString(R.string.loading_error));
					}
				}
			}
			Loger.i(TAG, TAG + ", isConfigDownload=" + isConfigDownload
					+ ", isTemplateDownload=" + ""
					+ ", isColumnDownload=" + isColumnDownload + ", isDataError=" + isDataError + ", isNetError=" + isNetError);
			// isDataError is never reset, so once a data error arrives a later config success does
			// not show the splash page.
			if (isConfigDownload && !isDataError && welcom==true) {
				displaySplashPage();
			}
		}

	}

}
