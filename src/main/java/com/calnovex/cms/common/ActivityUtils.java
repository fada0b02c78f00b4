/*
 * Static helpers that turn a clicked list item, given as a map of string fields, into an Intent
 * and start the matching screen. Each deal method copies chosen map values into a Bundle under the
 * keys its target activity reads, then calls startActivity on the passed Context. dealAdItemClick
 * chooses among a credits mall page, a contest page, a live detail page and a link detail page
 * from the item's URLs and title. For the mall page it first installs, through initCreditActivity,
 * the static callbacks that page uses.
 */
package com.calnovex.cms.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.grrb.news.R;
import com.tencent.smtt.sdk.WebView;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.home.ui.HomeInviteCodeWebViewActivity;
import com.calnovex.cms.home.ui.NewsWeMediaActivity;
import com.calnovex.cms.jifenMall.CreditActivity;
import com.calnovex.cms.live.UI.LiveDetailsActivity;
import com.calnovex.cms.live.bean.Livebean;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.newsdetail.ImageViewActivity;
import com.calnovex.cms.newsdetail.LinkAndAdvDetailService;
import com.calnovex.cms.newsdetail.LivingListItemDetailActivity;
import com.calnovex.cms.newsdetail.LivingPicListItemDetailActivity;
import com.calnovex.cms.newsdetail.NewsDetailService;
import com.calnovex.cms.newsdetail.NewsSpecialActivity;
import com.calnovex.cms.newsdetail.bean.SeeLiving;
import com.calnovex.cms.sharesdk.ShareAndBusnessUtils;
import com.calnovex.cms.util.Loger;

import java.util.HashMap;
import java.util.List;

public class ActivityUtils {

	/*
	 * 点击新闻事件
	 */

	public static void dealItemClick(Context mContext, HashMap<String, String> thisMap, int columnID) {

		Log.i("分享点击事件", "tiaomu");
		Intent i = new Intent();
		Bundle bundle = new Bundle();


		// Map keys differ from bundle keys: countDiscuss goes out as countComment and
		// columnFullColumn as columnFullName.
		bundle.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
		bundle.putInt("countComment", MapUtils.getInteger(thisMap, "countDiscuss"));
		Loger.e("dealItemClick",MapUtils.getInteger(thisMap, "countDiscuss")+"");
		bundle.putInt("news_id", MapUtils.getInteger(thisMap, "fileID"));
		bundle.putString("news_title", MapUtils.getString(thisMap, "title"));
		bundle.putString("news_abstract", MapUtils.getString(thisMap, "abstract"));
		bundle.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
		
		// Prefer pic1; an unset, literal "null" or empty value falls back to imgUrl, so the
		// thumbnail still reaches the detail page.
		String imageUrl = MapUtils.getString(thisMap, "pic1");
		if (imageUrl == null || "null".equalsIgnoreCase(imageUrl) || "".equalsIgnoreCase(imageUrl)) {
			imageUrl = MapUtils.getString(thisMap, "imgUrl");
		}
		bundle.putString("leftImageUrl", imageUrl);
		bundle.putString("column_url", MapUtils.getString(thisMap, "contentUrl"));
		bundle.putInt("discussClosed", MapUtils.getInteger(thisMap, "discussClosed"));
		bundle.putInt("column_id", columnID);
		bundle.putString("article_version", MapUtils.getString(thisMap, "version"));
		String fileURL = MapUtils.getString(thisMap, "音频文件");
		bundle.putString("article_audiourl", fileURL);

		//有活动开始时间的标记为活动
		String activeStartTime = MapUtils.getString(thisMap, ActivityUtils.activeStartTime);
		// A non-empty value other than the text "null" under the activity start time key marks the
		// news as an activity with isactive=1; otherwise the key is left out of the bundle.
		if (activeStartTime !=null && !"null".equalsIgnoreCase(activeStartTime) && activeStartTime.length() > 0) {
			bundle.putInt("isactive", 1);
		}


		// contentUrl is read again here only to be logged.
		String contentUrl = MapUtils.getString(thisMap, "contentUrl");
		Log.e("TAG_contentUrl", String.valueOf(contentUrl));
		i.putExtras(bundle);
		i.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
		mContext.startActivity(i);
	}


	/**
	 * 图集
	 *
	 * @param mContext
	 * @param thisMap
	 * @param columnID
	 */
	public static void dealImageItemClick(Context mContext, HashMap<String, String> thisMap, int columnID) {
		// Picture sets get ids, counts and titles but no image URL or link, and open
		// ImageViewActivity.
		Intent i = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("news_id", MapUtils.getInteger(thisMap, "fileID"));
		bundle.putString("news_title", MapUtils.getString(thisMap, "title"));
		bundle.putString("news_abstract", MapUtils.getString(thisMap, "abstract"));
		bundle.putInt("countComment", MapUtils.getInteger(thisMap, "countDiscuss"));
		bundle.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
		bundle.putInt("discussClosed", MapUtils.getInteger(thisMap, "discussClosed"));
		bundle.putInt("column_id", columnID);
		bundle.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
		i.putExtras(bundle);
		i.setClass(mContext, ImageViewActivity.class);
		mContext.startActivity(i);
	}

	/*
	 * 点击广告事件
	 */
	public static void dealAdItemClick(Context mContext, HashMap<String, String> thisMap, String articleType) {

		Intent i = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("news_title", MapUtils.getString(thisMap, "title"));
		bundle.putString("news_abstract", MapUtils.getString(thisMap, "abstract"));
		bundle.putString("article_type", articleType);
		bundle.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
		bundle.putInt("countComment", MapUtils.getInteger(thisMap, "countDiscuss"));
		bundle.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));

		// articleType must be a numeric string, or parseInt throws; type 3 takes its id from
		// liveID and its link from articleUrl, and other types use advID and contentUrl.
		if (3 == Integer.parseInt(articleType)) {
			bundle.putInt("news_id",MapUtils.getInteger(thisMap,"fileID"));
			// This second put replaces the fileID value, so news_id ends up holding liveID.
			bundle.putInt("news_id", MapUtils.getInteger(thisMap, "liveID"));
			bundle.putString("newsLink", MapUtils.getString(thisMap,"articleUrl"));
		}else {
			bundle.putInt("news_id", MapUtils.getInteger(thisMap, "advID"));
			bundle.putString("newsLink", MapUtils.getString(thisMap, "contentUrl"));
		}


		String imageUrl = MapUtils.getString(thisMap, "pic1");
		if (imageUrl == null || "null".equalsIgnoreCase(imageUrl) || "".equalsIgnoreCase(imageUrl)) {
			imageUrl = MapUtils.getString(thisMap, "imgUrl");
		}

		bundle.putString("leftImageUrl", imageUrl);
		bundle.putInt("discussClosed", MapUtils.getInteger(thisMap, "discussClosed"));
		i.putExtras(bundle);

		String url = MapUtils.getString(thisMap, "contentUrl");
		String newsLink = MapUtils.getString(thisMap, "newsLink");
		String articleUrl = MapUtils.getString(thisMap, "articleUrl");

		String replayUrl = MapUtils.getString(thisMap, "replayUrl");
		MapUtils.getString(thisMap, "fileID");

		Log.e("TAG_newsLink", String.valueOf(newsLink));
		Log.e("replayUrl", String.valueOf(replayUrl));
		// A contentUrl containing duiba opens the credits mall; a logged-in account's uid is
		// appended as &uid=, so a URL ending ?a=1 with uid 7 becomes ...?a=1&uid=7.
		if (url != null && url.toLowerCase() != null && url.contains("duiba")) {
			Account account = ReaderApplication.getInstace().getAccountInfo();
			if (account != null) {
				url = url + "&uid=" + account.getUid();
			}
			i.putExtra("url", url);
			Loger.e("duiba url", url);
			i.setClass(mContext, CreditActivity.class);
			// Installs the static mall callbacks before the startActivity at the end of this
			// method launches the page.
			initCreditActivity(mContext);
		} else{
			// The title is used without a null check here, so items reaching this branch need one.
			if (MapUtils.getString(thisMap, "title").contains("新媒体创意大赛")){
				i.setClass(mContext, NewsWeMediaActivity.class);
			}else {
				if (articleUrl != null && articleUrl.contains("live.html")){
					//从链接参数中取出直播ID
					String[] split = articleUrl.split("live.html\\?");
					String s = split[1];
					String[] split1 = s.split("&");
					String id = split1[0];
					String s1 = id.split("=")[1];
					// The whole item map is serialized to JSON only for the debug log.
					Gson gson = new Gson();
					String s2 = gson.toJson(thisMap);
					Log.d("dealAdItemClick: ", s2);
					// A fresh Intent replaces i, so the bundle built above is not sent; the live
					// page receives only IS_LIVE=false and the parsed LIVE_ID.
					i = new Intent(mContext, LiveDetailsActivity.class);
					i.putExtra(IS_LIVE,false);
					i.putExtra(LIVE_ID,Integer.parseInt(s1));

				}else{
					Log.e("123","跳转到====LinkNewsDetailActivity");
					Log.e("TAG_articleUrl",String.valueOf(articleUrl));
					i.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
				}

		}


		}
		mContext.startActivity(i);
	}

	/**
	 * Replaces the static listener on CreditActivity, so the Context of the most recent caller is
	 * the one captured for share and login actions.
	 */
	public static void initCreditActivity(Context mContext) {
		CreditActivity.creditsListener = new CreditActivity.CreditsListener() {

			@Override
			public void onShareClick(WebView mmWebView, String url, String surl, String title, String desc) {

				// The desc passed in is ignored; it is rebuilt from the mall share text resource
				// with the app name formatted into it.
				desc = ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc);

				desc = String.format(desc,
						ReaderApplication.getInstace().getResources().getString(com.wang.avi.R.string.app_name));

				ShareAndBusnessUtils.getInstance(mContext).showShare(desc, title, "", surl, url, null);
			}

			@Override
			public void onLoginClick(WebView mWebView,String currentUrl) {
				// Only when not logged in, this opens login with isMallCredit set and redirect
				// holding the mall page's current URL, so login can return there; when logged in
				// it does nothing.
				if (!ReaderApplication.getInstace().isLogins) {
					Intent i = new Intent(mContext, NewLoginActivity.class);
					Bundle bundle = new Bundle();
					/*
					 * 标识从积分商城页面跳转到登录
					 */
					bundle.putBoolean("isMallCredit", true);
					bundle.putString("redirect", currentUrl);
					i.putExtras(bundle);
					mContext.startActivity(i);
				}
			}

			// Copy-code and local-refresh events are accepted and ignored.
			@Override
			public void onCopyCode(WebView mWebView,String codeValue) {
			}

			@Override
			public void onLocalRefresh(WebView mWebView,String codeValue) {
			}
		};
	}

	/**
	 * 专题的Item点击跳转事件
	 *
	 * @param mContext
	 * @param thisMap
	 * @param hideReadCountFromServer
	 */
	public static void dealSpecial(Context mContext, HashMap<String, String> thisMap, boolean hideReadCountFromServer) {
		// Special topics pass linkID and fileID as strings, unlike the integer news_id used
		// elsewhere, and pass pic1 with no imgUrl fallback.
		String title = MapUtils.getString(thisMap, "title");
		String abstracts = MapUtils.getString(thisMap, "abstract");
		String linkID = MapUtils.getString(thisMap, "linkID");
		String fileID = MapUtils.getString(thisMap, "fileID");
		String pic1 = MapUtils.getString(thisMap, "pic1");

		Intent intent = new Intent(mContext, NewsSpecialActivity.class);

		Bundle bundle = new Bundle();

		bundle.putString("specialTitle", title);
		bundle.putString("abstract", abstracts);
		bundle.putString("linkID", linkID);
		bundle.putString("fileID", fileID);
		bundle.putString("titleImageUrl", pic1);
		bundle.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));

		bundle.putBoolean("hideReadCountFromServer", hideReadCountFromServer);

		intent.putExtras(bundle);
		mContext.startActivity(intent);

	}

	/**
	 * 跳转到直播
	 *
	 * @param mContext
	 * @param thisMap
	 */
	public static void dealLive(Context mContext, HashMap<String, String> thisMap) {
		SeeLiving seeLiving = new SeeLiving();
		seeLiving.fileId = MapUtils.getString(thisMap, "fileID");
		seeLiving.linkID = MapUtils.getString(thisMap, "linkID");
		seeLiving.title = MapUtils.getString(thisMap, "title");

		Intent intent = null;
		// The isLivingShowVideo string resource picks the screen: "0" opens the picture-list live
		// page, and any other value opens the video list page.
		if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {
			intent = new Intent(mContext, LivingPicListItemDetailActivity.class);
		} else {
			intent = new Intent(mContext, LivingListItemDetailActivity.class);
		}
		Bundle bundle = new Bundle();

		bundle.putSerializable("seeLiving", seeLiving);
		// The start and end times and the click count are plain strings stored with
		// putSerializable.
		bundle.putSerializable("liveStartTime", MapUtils.getString(thisMap, "直播开始时间"));
		bundle.putSerializable("liveEndTime", MapUtils.getString(thisMap, "直播结束时间"));
		bundle.putSerializable("liveJoinCount", MapUtils.getString(thisMap, "countClick"));
		bundle.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
		intent.putExtras(bundle);
		mContext.startActivity(intent);

	}

	/**
	 * Opens a question item in HomeInviteCodeWebViewActivity, marked with article_type 4 and
	 * isAsk=1, with the column name from a string resource and the same pic1/imgUrl thumbnail
	 * fallback as news items.
	 */
	public static void dealAsk(Context mContext, HashMap<String, String> thisMap) {
		Loger.i("dealAdItemClick", "dealAdItemClick-问吧");
		Intent i = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("columnName", ReaderApplication.getInstace().getString(R.string.my_ask_1));
		bundle.putInt("news_id", MapUtils.getInteger(thisMap, "fileID"));
		bundle.putString("news_title", MapUtils.getString(thisMap, "title"));
		bundle.putString("article_type", "4");
		bundle.putString("news_abstract", MapUtils.getString(thisMap, "abstract"));
		bundle.putInt("countComment", MapUtils.getInteger(thisMap, "countDiscuss"));
		bundle.putInt("discussClosed", MapUtils.getInteger(thisMap, "discussClosed"));
		bundle.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));

		String imageUrl = MapUtils.getString(thisMap, "pic1");
		if (imageUrl == null || "null".equalsIgnoreCase(imageUrl) || "".equalsIgnoreCase(imageUrl)) {
			imageUrl = MapUtils.getString(thisMap, "imgUrl");
		}

		bundle.putString("leftImageUrl", imageUrl);
		bundle.putInt("isAsk", 1);
		i.putExtras(bundle);
		i.setClass(mContext, HomeInviteCodeWebViewActivity.class);

		mContext.startActivity(i);
	}

	//直播相关接口变量
	public static final String LIVE_ID = "LIVE_ID";
	/**
	 * Extra keys set on the live detail intent in dealAdItemClick.
	 */
	public static final String IS_LIVE = "is_live";
	//直播回顾主题
	private static List<Livebean.LiveListBean> liveList;
	private static List<Livebean.ReplayListBean> lookBackList;
	/**
	 * Map key whose non-empty value marks a news item as an activity in dealItemClick.
	 */
	private static String activeStartTime ="活动开始时间";
	private static String activeEndTime ="活动结束时间";
}
