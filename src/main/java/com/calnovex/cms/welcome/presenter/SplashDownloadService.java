/*
 * Fetches the app configuration in a background worker, or reads the cached copy when there is no
 * network, copies its service addresses onto the application object, and reports the outcome to
 * the caller's ResultReceiver. onHandleIntent takes the receiver from the "receiver" extra, then
 * either asks WelcomeService for the config or falls back to offlineRead. Both paths pass a parsed
 * config to setDefaultServerUrl. They then send UPDATA_DOWNLOAD_PROGRESS with a "DownloadProgress"
 * value of EVENT_CONFIG_DOWNLOAD_FINISHED, or EVENT_SPLASH_DATA_ERROR when no config is obtained.
 * The receiver field is shared by onHandleIntent, the callbacks and offlineRead, so it must be set
 * before either path sends.
 */
package com.calnovex.cms.welcome.presenter;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.welcome.beans.ConfigResponse;
import com.calnovex.cms.welcome.model.WelcomeService;

public class SplashDownloadService extends IntentService {
	private static final String TAG= "SplashDownloadService";
	private ReaderApplication readApp = null;
	private ResultReceiver receiver = null;
	private long parentColumnId = 0;
	/**
	 * Result code for every message this service sends; the actual event travels in the bundle
	 * under "DownloadProgress" as one of the EVENT_ values below.
	 */
	public static final int UPDATA_DOWNLOAD_PROGRESS = 8344;
	public static final int EVENT_SPLASH_AD_DOWNLOAD_FINISHED = 201;
	public static final int EVENT_CONFIG_DOWNLOAD_FINISHED = 202;
	public static final int EVENT_COLUMNS_DOWNLOAD_FINISHED = 204;
	public static final int EVENT_SPLASH_NET_ERROR = 205;	// 网络异常
	public static final int EVENT_SPLASH_DATA_ERROR = 206;
	private Context mContext;
	private long oldVersion = 0;

	public SplashDownloadService() {
		super("SplashDownloadService");
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		readApp = (ReaderApplication) this.getApplication();
		mContext = readApp.getApplicationContext();
		// appID is filled from resources once the service is created, before any intent is
		// handled.
		ReaderApplication.appID = mContext.getString(R.string.app_Id);
	}

	/*
	 * 从服务器取配置信息，配置文件里边包含数据地址信息
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			// Stored in a field so the anonymous callback and offlineRead can report through the
			// same receiver.
			receiver = intent.getParcelableExtra("receiver");
			if (NetworkUtils.isNetworkAvailable(mContext)) {
				WelcomeService.getInstance().loadAppConfig(new CallBackListener<String>(){

					@Override
					public void onStart() {

					}

					@Override
					public void onSuccess(String result) {
						Loger.i(TAG, TAG + "-loadAppConfig-"+result);
						ConfigResponse configResponse = null;
						// A parse exception is swallowed and leaves configResponse null, so
						// malformed text is reported as EVENT_SPLASH_DATA_ERROR just like a null
						// result.
						if (result != null) {
							try {
								configResponse = ConfigResponse.objectFromData(result);
							} catch (Exception e) {

							}
						}

						if (result != null && configResponse != null) {
							setDefaultServerUrl(configResponse);

							Bundle bundle = new Bundle();
							bundle.putInt("DownloadProgress", EVENT_CONFIG_DOWNLOAD_FINISHED);
							receiver.send(UPDATA_DOWNLOAD_PROGRESS, bundle);

						} else {
							Bundle bundle = new Bundle();
							bundle.putInt("DownloadProgress", EVENT_SPLASH_DATA_ERROR);
							receiver.send(UPDATA_DOWNLOAD_PROGRESS, bundle);
						}
					}

					@Override
					public void onFail(String result) {
						Loger.i(TAG, TAG + "-4");
						Bundle bundle = new Bundle();
						bundle.putInt("DownloadProgress", EVENT_SPLASH_DATA_ERROR);
						receiver.send(UPDATA_DOWNLOAD_PROGRESS, bundle);
					}
				});
			} else {
				// 如果没有网络，直接读取缓存中的配置文件
				offlineRead();
			}

		}
		stopSelf();
	}
	
	/**
	 * 设置默认地址
	 * @param configResponse
	 */
	public void setDefaultServerUrl(ConfigResponse configResponse) {
		// pubServer is assigned a fixed value whatever the config says; only the four addresses
		// below come from configResponse.
		readApp.pubServer = "http://203.0.113.10/api/";
		// Logs contentTemplate, which is not assigned in this method.
		Loger.i(TAG,TAG +"-setDefaultServerUrl-" + readApp.contentTemplate);

		readApp.memberCenterServer = configResponse.getUcUrl();
		readApp.mallUrl = configResponse.getMallUrl();
		readApp.configUrl = configResponse.getConfigUrl();
		readApp.webUrl = configResponse.getWebUrl();
	}
	
	/**
	 * 离线读取数据
	 */
	public void offlineRead() {
		Loger.i(TAG, "离线模式");
		
		String message = WelcomeService.getInstance().mCache.getAsString("cache_config");
		ConfigResponse configResponse = null;
		// An absent or empty cache entry skips parsing, so configResponse stays null and the
		// data-error branch is taken.
		if(message != null && message.length() > 0) {
			configResponse = ConfigResponse.objectFromData(message);
		}
		
		if(configResponse != null) {
			setDefaultServerUrl(configResponse);
			
			Bundle bundle = new Bundle();
			bundle.putInt("DownloadProgress", EVENT_CONFIG_DOWNLOAD_FINISHED);
			receiver.send(UPDATA_DOWNLOAD_PROGRESS, bundle);
			
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("DownloadProgress", EVENT_SPLASH_DATA_ERROR);
			receiver.send(UPDATA_DOWNLOAD_PROGRESS, bundle);
		}
	}
}
