/*
 * Forwards app, column and article events to a static DataAnalySdkInit analytics object, tagging
 * each one with the logged-in user's id read from the login preferences. The constructor taking
 * ReaderApplication sets the SDK's static settings, records the device's Android id on the
 * application and creates dataanaly. That constructor must run before any event method, since each
 * one dereferences dataanaly. getInstance builds through the empty Context constructor, so getting
 * the singleton alone does not set up the SDK.
 */
package com.calnovex.cms.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.founder.sdk.DataAnalySdkInit;
import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;

public class DataAnalysisService {
	public final static String SEPARATOR = "/";
	protected static String TAG_LOG = DataAnalysisService.class.getName();
	/**
	 * Shared by every event method; assigned only in the ReaderApplication constructor.
	 */
	public static DataAnalySdkInit dataanaly;

	private static String account_str;
	private String hostURL;
	private String separator = "~";
	private String bid = ""; // 伴播ID
	private String appid;
	private String uid; //当前账号ID
	private String version;
	private String mainVersion;
	private boolean isOpenDataDm = false;
	private TelephonyManager tm;
	private double longitude = 0;//经度
	private double latitude = 0;//纬度

	private static ReaderApplication app;

	public static ACache mCache;

	private static volatile DataAnalysisService instance;

	private DataAnalysisService(Context context) {
	}

	public DataAnalysisService(ReaderApplication app) {
		Log.i(TAG_LOG, "init");
		// app is static, so each construction replaces the application reference seen everywhere
		// in this class.
		this.app = app;

		tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

		String ANDROID_ID = Settings.System.getString(app.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		Log.e("ANDROID_ID", ANDROID_ID);
		app.deviceId = ANDROID_ID;

		// The SDK settings are static fields, assigned before the SDK object is created.
		DataAnalySdkInit.DataAnalyctx = app;
		DataAnalySdkInit.appid = "YOUR_APP_ID";
		DataAnalySdkInit.timespan = "5000";
		DataAnalySdkInit.hostURL = "http://203.0.113.10";
		dataanaly = new DataAnalySdkInit();
	}

	public static DataAnalysisService getInstance() {

		if (instance == null) {
			synchronized (DataAnalysisService.class) {
				if (instance == null) {
					// getApplicationContext returns a Context, so this call resolves to the empty
					// private constructor.
					instance = new DataAnalysisService(ReaderApplication
							.getInstace().getApplicationContext());
				}
			}
		}
		return instance;
	}

	public static void DMAppStartEvent(Context context) {
		Log.i("xingwei", "提交应用 开始 事件");
		Log.i("appUid",getAccountUID());
		Log.i("version",getVersion(context));
		// The same version name fills both version arguments.
		dataanaly.appinitDateAnaly(getAccountUID(), getVersion(context),
				getVersion(context));
	}

	public static void DMAPPExitEvent() {
		Log.i("xingwei", "提交应用 关闭 事件");
		dataanaly.appcloseDateAnaly(getAccountUID());
	}

	public  static void DMColumnClickEvent(String cname) {
		Log.i("xingwei", "栏目点击事件：" + cname);
		dataanaly.columnclickDateAnaly(getAccountUID(), cname, "/");
	}

	public static void ArticalListItemClickEvent(String cname, String aid) {
		// List clicks from this entry are recorded as not recommended.
		DataAnalysisService.articalListItemClick(cname, aid, false);
	}

	public static void articalListItemClick(String cname, String aid,
			boolean isRecommend) {
		String bid = "";
		if (isRecommend) {
			bid = "";
		}
		// Both values of isRecommend leave bid empty; the source is fixed to online and the
		// separator to "/".
		dataanaly.articleclickDateAnaly(getAccountUID(), cname, aid, bid,
				"online", "/");
	}

	public static void ArticalDetailShowEvent(String cname, String aid) {
		Log.i("xingwei", "文章浏览事件：cname：" + cname + "aid" + aid);
		dataanaly.articleviewDateAnaly(getAccountUID(), cname, aid, "/");
	}

	public static void ArticalCommentEvent(String cname, String aid) {
		Log.i("xingwei", "文章评论事件：cname：" + cname + "aid" + aid);
		dataanaly.articlecommentDateAnaly(getAccountUID(), cname, aid, "/");
	}

	public static void ArticalShareEvent(String cname, String aid) {
		Log.i("xingwei", "文章分享事件：cname：" + cname + "aid" + aid);
		dataanaly.shareDateAnaly(getAccountUID(), cname, aid, "/");
	}

	public static void ArticalCollectedEvent(String cname, String aid) {
		Log.i("xingwei", "文章收藏事件：cname：" + cname + "aid" + aid);
		dataanaly.articlefavoriteDateAnaly(getAccountUID(), cname, aid, "/");
	}

	public static void ArticalDetailBackEvent(String cname, String aid) {
		Log.i("xingwei", "文章返回事件：cname：" + cname + "aid" + aid);
		dataanaly.articlereturnDateAnaly(getAccountUID(), cname, aid, "/");
	}

	public static void RecommendShowEvent(String cname) {

	}

	/**
	 * Reads userUid from the private login preferences and returns "-1" when no id is stored; each
	 * call overwrites the shared sp field.
	 */
	public static String getAccountUID(){

		sp = ReaderApplication.context.getSharedPreferences("login", Context.MODE_PRIVATE);
		int UserUid = sp.getInt("userUid", -1);
		Log.e("UserUid", String.valueOf(UserUid));
		return String.valueOf(UserUid);
	}

	//获取版本名
	public static String getVersion(Context context) {
		// Any lookup failure prints the stack trace and returns the can_not_find_version_name
		// resource text instead of throwing.
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			String version = info.versionName;
			return version;
		} catch (Exception e) {
			e.printStackTrace();
			return context.getString(R.string.can_not_find_version_name);
		}
	}
	private static SharedPreferences sp ;

}
