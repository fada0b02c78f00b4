/*
 * Hosts a web page inside a shared WebView and adds native controls around it: a bottom bar for
 * praise, collect, share and comments, an invite-code toolbar variant, and an ask-plus comment
 * box. getBundleExtras reads the intent extras and picks the page URL, initView decides which bars
 * are visible and installs the web and chrome clients, and initData restores the praise state and
 * starts the load. Page navigations are intercepted by URL keyword to update the stored account,
 * open the login, mall or rule screens, or push user data into the page through JavaScript. The
 * web client callbacks and the click handlers share the mInited and mNetworkError flags, qid and
 * updateUr.
 */
package com.calnovex.cms.home.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.grrb.news.R;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.WebViewBaseActivity;
import com.calnovex.cms.comment.presenter.CommitCommentPresenterIml;
import com.calnovex.cms.comment.ui.CommentActivity;
import com.calnovex.cms.comment.view.CommitCommentView;
import com.calnovex.cms.common.DataAnalysisService;
import com.calnovex.cms.common.JifenBehaviorService;
import com.calnovex.cms.common.MapUtils;
import com.calnovex.cms.common.WebViewCustomChromeClient;
import com.calnovex.cms.common.WebViewCustomClient;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.home.ui.service.HomeServiceWebViewActivity;
import com.calnovex.cms.jifenMall.CreditActivity;
import com.calnovex.cms.jifenMall.CreditPresenterIml;
import com.calnovex.cms.jifenMall.CreditView;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.memberCenter.ui.NewRegisterActivity2;
import com.calnovex.cms.newsdetail.LinkWebViewActivity;
import com.calnovex.cms.newsdetail.model.CollectProviderManager;
import com.calnovex.cms.newsdetail.model.DetailMessageEvent;
import com.calnovex.cms.newsdetail.model.PriseProviderManager;
import com.calnovex.cms.sharesdk.HeaderUrlUtils;
import com.calnovex.cms.sharesdk.ShareAndBusnessUtils;
import com.calnovex.cms.util.BitmapUtil;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.SoftInputManager;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.TypefaceTextView;

import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeInviteCodeWebViewActivity extends WebViewBaseActivity implements CreditView, CommitCommentView {
	private String thisColumnName;
	String articleType;
	public String columnFullName;
	private String newsUrl, m_url;
	/**
	 * Mirrors the local praise record for newsID. It is set in initData and after each praise
	 * request, and it is checked before another request is sent.
	 */
	private boolean isPrise = false;// 判断是否点过赞
	private String leftImageUrl;// 图片的链接
	/**
	 * Praise count taken from the extras. It is shown plus one when the local record says this
	 * item was already praised.
	 */
	private int countPraise = 0;
	/**
	 * Set true at the first page finish that comes before any load error. Only the error-layout
	 * retry resets it, and together with mNetworkError it decides whether onPageFinished shows the
	 * error view.
	 */
	private boolean mInited = false;//初始化完成
	private boolean mNetworkError = false;//是否网络错误
	@Bind(R.id.img_right_submit)
	ImageView imgRightSubmit;
	@Bind(R.id.fl_home_webview_activity)
	FrameLayout flHomeWebviewActivity;
	@Bind(R.id.content_init_progressbar)
	MaterialProgressBar contentInitProgressbar;
	@Bind(R.id.img_detail_praise)
	public ImageButton praiseBtn;// 点赞的按钮是否显示
	@Bind(R.id.img_detail_praise_cancle)
	public ImageButton praiseCancleBtn;// 点赞的按钮是否显示
	@Bind(R.id.tv_detail_praise_num)
	public TypefaceTextView praiseNumTV; //点赞的数量显示
	@Bind(R.id.img_btn_detail_collect)
	public ImageButton collectBtn;// 收藏的按钮
	@Bind(R.id.img_btn_detail_collect_cancle)
	public ImageButton collectCancleBtn;// 取消收藏按钮
	@Bind(R.id.layout_error)
	LinearLayout layoutError;
	@Bind(R.id.content_botom)
	LinearLayout content_botom;
	@Bind(R.id.home_service_activity_toobar)
	RelativeLayout home_service_activity_toobar;
	@Bind(R.id.tv_detail_comment_num)
	public TypefaceTextView commentNumTV; //评论的数量显示
	@Bind(R.id.img_btn_comment_publish)
	public ImageButton commontBtn;
	/**
	 * Overwritten from the extras as a string and compared case-insensitively to "1". A missing
	 * extra leaves it null, which selects the normal bottom bar.
	 */
	private String isInviteCode = "0";//"1" 为邀请码页面

	@Bind(R.id.ll_detail_bottom)
	View llDetailBottom; //单独处理
	@Bind(R.id.layout_ask_plus_detail_bottom)
	View layoutAskPlusDetailBottom; //单独处理

	//此处添加提问+编辑框逻辑
	private int isAskPlus; //0不是提问+   1:是提问+
	@Bind(R.id.img_askplus_detail_back)
	ImageView imgAskPlusDetailBack;
	@Bind(R.id.edit_askplus_detail_comment)
	EditText editAskPlusDetailComment;
	@Bind(R.id.img_askplus_detail_share)
	ImageView imgAskPlusDetailShare;
	@Bind(R.id.img_askplus_detail_commit_comment)
	ImageView imgAskPlusDetailCommitComment;
	/**
	 * Question id parsed from the current ask-plus page URL. 0 means no question page is open, and
	 * commitComment refuses to send in that case.
	 */
	private int qid;
	private SoftInputManager softInputManager; //输入框管理

	/**
	 * Item id from the extras, replaced by a non-empty magic_window_id. It is used for the page
	 * URL, the praise and collect records, and the share links.
	 */
	int newsID;
	String newsTitle;
	private String newsAbstract;
	private int isAsk;
	/**
	 * 1 hides the comment button and the comment count.
	 */
	private int discussClosed = 0;
	private int countComment = 0;
	/**
	 * URL reloaded after a comment is posted. It starts as the initial page and, in ask-plus mode,
	 * follows each finished page.
	 */
	private String updateUr = null;

	/**
	 * True when the extras mark a mall launch; the credit presenter is then created up front
	 * instead of lazily in getMalllUrlInfo.
	 */
	private boolean ismall = false;
	private CreditPresenterIml creditPresenterIml;
	public CommitCommentPresenterIml commitCommentPresenterIml;
	@Override
	protected boolean ActivityIsBackUp() {
		return true;
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_home_invite_code;
	}

	@Override
	public boolean canBackFinish() {
		return false;
	}

	@Override
	protected boolean isHideNavigation() {
		return false;
	}

	@Override
	protected String ActivityTitle() {
		return thisColumnName;
	}

	@Override
	public void leftMoveEvent() {
	}

	@Override
	public void rightMoveEvent() {
		finish();
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		// initView and initData read the fields set here.
		thisColumnName = extras.getString("columnName");
		String url = extras.getString("url");
		newsUrl = m_url = url;
		ismall = extras.getBoolean("isMall");
		if (ismall) {
			creditPresenterIml = new CreditPresenterIml(this);
			creditPresenterIml.initialized();
		}
		newsTitle = extras.getString("news_title");
		newsID = extras.getInt("news_id");
		articleType = extras.getString("article_type");
		isAsk = extras.getInt("isAsk");
		isAskPlus = extras.getInt("isAskPlus");//是否为提问+
		String magicParamsID = extras.getString("magic_window_id"); //魔窗参数
		// A magic_window_id extra overrides newsID when it is non-empty and not the text "null".
		// It must be numeric, or parseInt throws. The override happens before the URL is built, so
		// the page uses the new id.
		if (magicParamsID != null && !magicParamsID.equalsIgnoreCase("null") && magicParamsID.length() > 0) {
			this.newsID = Integer.parseInt(magicParamsID);
		}
		// The ask flag is tested first and always builds a link_detail address, ignoring any url
		// extra; the ask-plus flag likewise builds an askPlusColumn address. Otherwise the url
		// extra is used unless it is missing or empty. Example: newsID 42 with the ask flag gives
		// the base address without its api/ segment, then link_detail?newsid=42_ followed by the
		// post_sid string.
		if (isAsk == 1) { //问政
			m_url =
			newsUrl = "http://203.0.113.10/api/"
					.replace("api/", "") +"link_detail?newsid=" + newsID + "_" + getResources().getString(R.string.post_sid);
		} else if (isAskPlus == 1) { //提问+
			// The uid parameter is appended only when an account is stored, so a guest gets the
			// column page without it.
			m_url =
			newsUrl = "http://203.0.113.10/api/"
					.replace("api/", "") +"askPlusColumn?newsid=" + newsID + "_" + getResources().getString(R.string.post_sid) +
					(getAccountInfo() != null ? "&uid=" + getAccountInfo().getUid(): "");
		} else if (newsUrl == null || newsUrl.equals("")) {
			m_url =
			newsUrl = "http://203.0.113.10/api/"
					.replace("api/", "") + "link_detail?newsid=" + newsID + "_" + getResources().getString(R.string.post_sid);
		}
		updateUr=m_url; //此处为原生评论框更新url实现和问政不同
		Loger.e("HomeInviteCodeWebViewActivity ", "" + newsUrl);
		Loger.e("HomeInviteCodeWebViewActivity ", "m_url:" + m_url);
		//处理新闻摘要
		newsAbstract = extras.getString("news_abstract");
		// 取图片的第一张
		leftImageUrl = extras.getString("leftImageUrl");
		isInviteCode = extras.getString("isInviteCode");
		discussClosed = extras.getInt("discussClosed");
		countComment = extras.getInt("countComment");
		countPraise = extras.getInt("countPraise");
		columnFullName = extras.getString("columnFullName");
	}

	@Override
	protected void initView() {
		super.initView();

		//只要邀请码
		if ("1".equalsIgnoreCase(isInviteCode)) {
			// Invite-code pages swap the article bottom bar for the toolbar that holds the close
			// button.
			content_botom.setVisibility(View.GONE);
			home_service_activity_toobar.setVisibility(View.VISIBLE);
		} else {
			content_botom.setVisibility(View.VISIBLE);
			home_service_activity_toobar.setVisibility(View.GONE);
		}
		// INVISIBLE keeps the space of the hidden views, so the bar does not shift when comments
		// are closed. When comments are open, the count label also needs the isShowDiscussCount
		// string resource to be "1".
		if (discussClosed == 1) {
			commontBtn.setVisibility(View.INVISIBLE);
			commentNumTV.setVisibility(View.INVISIBLE);
		} else {
			commontBtn.setVisibility(View.VISIBLE);
			if ("1".equals(getResources().getString(R.string.isShowDiscussCount))) {
				commentNumTV.setVisibility(View.VISIBLE);
			} else {
				commentNumTV.setVisibility(View.GONE);
			}
		}
		// The close icon is tinted with the toolbar icon color; a tap on it finishes the activity
		// through onClick.
		imgRightSubmit.setVisibility(View.VISIBLE);
		Drawable uncheck = getResources().getDrawable(R.drawable.icon_close);
		imgRightSubmit.setImageDrawable(BitmapUtil.tintDrawable(uncheck,
				ColorStateList.valueOf(getResources().getColor(R.color.toolbar_icon_bg))));

		// Exactly one of the two bottom bars is shown. The ask-plus bar appears only when
		// isAskPlus is 1 and isAsk is not.
		if (isAsk == 1) { //问政
			if(llDetailBottom != null) llDetailBottom.setVisibility(View.VISIBLE);
			if(layoutAskPlusDetailBottom != null) layoutAskPlusDetailBottom.setVisibility(View.GONE);
		} else if (isAskPlus == 1) {//提问+
			if(llDetailBottom != null)llDetailBottom.setVisibility(View.GONE);
			if(layoutAskPlusDetailBottom != null)layoutAskPlusDetailBottom.setVisibility(View.VISIBLE);
			if(editAskPlusDetailComment != null)editAskPlusDetailComment.setVisibility(View.INVISIBLE);
			// Only ask-plus mode creates the comment presenter and the input manager.
			// commitComment relies on both and is reached only from the ask-plus commit button.
			commitCommentPresenterIml = new CommitCommentPresenterIml(this);
			imgAskPlusDetailCommitComment.setVisibility(View.GONE);
			imgAskPlusDetailShare.setVisibility(View.VISIBLE);
			softInputManager = SoftInputManager.from(editAskPlusDetailComment);
		} else {
			if(llDetailBottom != null)llDetailBottom.setVisibility(View.VISIBLE);
			if(layoutAskPlusDetailBottom != null)layoutAskPlusDetailBottom.setVisibility(View.GONE);
		}

		// Registered here and unregistered in onDestroy. getData receives DetailMessageEvent on
		// the main thread.
		EventBus.getDefault().register(this);

		webView.setWebViewClient(new WebViewCustomClient(ReaderApplication.getInstace().getApplicationContext()) {
			public void onPageStarted(WebView view, String url, Bitmap favicon) {

				// Shows the loading bar at each page start; HomeWebChromeClient hides it when
				// progress reaches 100.
				contentInitProgressbar.setVisibility(View.VISIBLE);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The base client's result is ignored. Every branch below returns true, so the
				// WebView never loads a URL on its own; only the final else branch loads it
				// explicitly in this same view.
				super.shouldOverrideUrlLoading(view, url);
				Loger.e("shouldOverrideUrlLoading11111111111", url);

				if(isAskPlus == 1){ //提问+
				}

				// Branches are tested in order with substring matches on the whole URL, so the
				// first keyword found wins. For example, a URL containing both sendCode and
				// activateInvite runs only the sendCode branch.
				if (url.contains("userShare")) {
					// The invite code from the URL is saved into the stored account first. It is
					// therefore kept even when the type parameter is missing and the method
					// returns early.
					HashMap<String, String> urlParams = StringUtils.getUrlParamsMap(url);
					String type = MapUtils.getString(urlParams, "type");
					String code = MapUtils.getString(urlParams, "code");
					String inviteImgUrl = MapUtils.getString(urlParams, "imgUrl");
					Account account = getAccountInfo();
					if(account != null){
						account.inviteCode = code;
						updateAccountInfo(new Gson().toJson(account));
					}

					Loger.e("contains-inviteImgUrl", inviteImgUrl);
					Loger.e("contains", url + type);
					if (type == null || "".equals(type) || type.equalsIgnoreCase("null")) {
						return true;
					}

					String shareText = ReaderApplication.getInstace().getResources().getString(R.string.share_code_desc);
					String text = String.format(shareText,
							getResources().getString(com.wang.avi.R.string.app_name), code);

					String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
					String shareUrl = HeaderUrlUtils.getInstance().getHeaderUrl()
							+ "60695";
				} else if (url.contains("checkUserLogin") || url.contains("checkuserlogin") ) {
					// A logged-in user with a stored account gets their data pushed into the page.
					// Otherwise the login screen opens with isdetail set.
					if (readApp.isLogins && getAccountInfo() != null) {
						// 已经登录过
						loadHtmlActiveAlertDialog();
					} else {
						// 到登陆界面
						Intent intent = new Intent();
						intent.setClass(HomeInviteCodeWebViewActivity.this, NewLoginActivity.class);
						Bundle bundle = new Bundle();
						bundle.putBoolean("isdetail", true);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				} else if (url.contains("webjifen")) {
					// Asks the presenter for the mall address; the reply arrives in
					// getHomeMallUrl.
					getMalllUrlInfo();
				} else if (url.contains("jifenrule")) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("url", HeaderUrlUtils.getInstance().getHeaderUrl()
							+ "60695");
					bundle.putString("columnName", getString(R.string.home_jifen_rule_tips));
					intent.putExtras(bundle);
					intent.setClass(HomeInviteCodeWebViewActivity.this, HomeServiceWebViewActivity.class);
					startActivity(intent);
				} else if (url.contains("sendCode")) {
					HashMap<String, String> urlParams = StringUtils.getUrlParamsMap(url);
					String code = MapUtils.getString(urlParams, "code");
					// Only a non-empty code overwrites the stored invite code here, whereas the
					// userShare branch saves whatever value it finds.
					if(code != null && code.length() > 0){
						Account account = getAccountInfo();
						if(account != null){
							account.inviteCode = code;
							updateAccountInfo(new Gson().toJson(account));
						}
					}

				} else if (url.contains("activateInvite")) {
					//update
					Account account = getAccountInfo();;
					if(account != null){
						// Refreshes the user's base info by uid; the page itself is left as it is.
						JifenBehaviorService.getInstance().getUserBaseInfo(""+account.getUid());
					}
				} else {
					webView.loadUrl(url);
				}

				return true;
			}

			// Shows the error view at once and marks the load as failed, which keeps the first
			// onPageFinished from marking the page as initialised.
			public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
				Loger.i(TAG_LOG, TAG_LOG+"-onReceivedError-");
				showError(true);
				mNetworkError = true;
			}

			public void onPageFinished(WebView view, String url) {
				Loger.e("onPageFinished11111111111",  url);
				// In ask-plus mode a page with back history counts as a question page, so the
				// comment box and commit button replace the share button.
				if(isAskPlus == 1){ //提问+
					if (webView.canGoBack()) {
						editAskPlusDetailComment.setVisibility(View.VISIBLE);
						imgAskPlusDetailCommitComment.setVisibility(View.VISIBLE);
						imgAskPlusDetailShare.setVisibility(View.GONE);
						if(!StringUtils.isBlank(url) && url.contains("askPlusColumnInfo?")){
							// qid is taken from everything after "qid=", so it must be the last
							// parameter. Example: askPlusColumnInfo?qid=57 gives 57, while
							// qid=57&x=1 fails to parse and gives 0. Without "qid=", indexOf
							// returns -1, the start becomes 3, and the rest of the URL fails to
							// parse, also giving 0.
							int indexParames = url.indexOf("qid=") + "qid=".length();
							String qidStr = url.substring(indexParames, url.length());
							if(!StringUtils.isBlank(qidStr)){
								try {
									qid = Integer.valueOf(qidStr);
								} catch (Exception e){
									qid = 0;
								}
							}
						} else {
							qid = 0;
						}
					} else {
						qid = 0;
						editAskPlusDetailComment.setVisibility(View.INVISIBLE);
						imgAskPlusDetailCommitComment.setVisibility(View.GONE);
						imgAskPlusDetailShare.setVisibility(View.VISIBLE);
					}
					// Comments posted from this page reload this URL on success.
					updateUr = url;
					Loger.i(TAG_LOG, TAG_LOG+"-qid:"+qid);
				}
				// Once mInited is true, every later finish hides the error view, even one after
				// onReceivedError. Before that, an error seen before the first finish keeps the
				// error view shown until a retry.
				if (!mInited && !mNetworkError) {
					mInited = true;
				}
				if (mInited) {
					showError(false);
				} else {
					showError(true);
				}
			}
		});
		webView.setWebChromeClient(new HomeWebChromeClient());
		// The WebView is added to the container here and removed again in onDestroy before it is
		// destroyed.
		flHomeWebviewActivity.addView(webView);
		//左边按钮
		ImageView imgLeftNavagationBack = ButterKnife.findById(this, R.id.img_left_navagation_back);
				Drawable backDrawable = getResources().getDrawable(R.drawable.ic_title_return);
		imgLeftNavagationBack.setImageDrawable(BitmapUtil.tintDrawable(backDrawable, ColorStateList.valueOf(getResources().getColor(R.color.toolbar_icon_bg))));
		imgLeftNavagationBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toolbar back arrow walks the web history first and finishes only when no
				// history is left.
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
			}
		});
	}

	@Override
	protected void initData() {
		// The local praise record is read on every call, including the retry from the error
		// layout, so the buttons and the count always match it. Example: countPraise 12 with a
		// saved praise shows 13.
		isPrise = PriseProviderManager.getInstance().selectOneNews(newsID + "");
		showPriseBtn(isPrise);
		praiseNumTV.setText(isPrise ? (countPraise + 1) + "" : countPraise + "");
		// A zero count leaves the label text from the layout unchanged.
		if (countComment > 0) {
			commentNumTV.setText(countComment + "");
		}
		// Loads m_url, the address chosen in getBundleExtras, rather than updateUr.
		webView.loadUrl(m_url);
	}
	public void getMalllUrlInfo() {
		// Creates the presenter lazily for launches that are not mall launches. A logged-in user's
		// uid is sent; guests send null.
		if (creditPresenterIml == null) {
			creditPresenterIml = new CreditPresenterIml(this);
			creditPresenterIml.initialized();
		}
		Account account = getAccountInfo();
		if (readApp.isLogins && account != null) {
			creditPresenterIml.getHomeMallUrl(account.getUid() + "", null);
		} else {
			creditPresenterIml.getHomeMallUrl(null, null);
		}
	}

	@Override
	public void getHomeMallUrl(String homeMallUrl) {
		// Blank replies are ignored. The static credits listener is set right after CreditActivity
		// is started and replaces any listener set before.
		if (!StringUtils.isBlank(homeMallUrl)) {
			Intent intent = new Intent();
			intent.setClass(HomeInviteCodeWebViewActivity.this, CreditActivity.class);
			intent.putExtra("url", homeMallUrl);
			startActivity(intent);
			initCreditsListener();
		}
	}
	private void initCreditsListener() {
		// Share builds its text from the jfmall_share_desc template and the app name. Login opens
		// the login screen with the redirect only when the user is not logged in. Copy puts the
		// code on the clipboard and shows a dialog. Local refresh shows the new total and
		// refetches the user info.
		CreditActivity.creditsListener =
				new CreditActivity.CreditsListener() {
					@Override
					public void onShareClick(WebView mWebView, String sharerurl, String imgUrl, String title,
											 String
													 desc) {
						String shareText =
								ReaderApplication.getInstace()
										.getResources()
										.getString(R.string.jfmall_share_desc);
						String
								text =
								String.format(
										shareText,
										ReaderApplication.getInstace()
												.getResources()
												.getString(com.wang.avi.R.string.app_name));
						ShareAndBusnessUtils.getInstance(mContext).showShare(text,title,"",
								imgUrl,sharerurl,mWebView);
					}

					@Override
					public void onLoginClick(WebView mWebView, String redirect) {
						Loger.i("initCreditsListener", "-initCreditsListener-" + redirect);
						if (!readApp.isLogins) {
							Intent intent = new Intent(mContext, NewLoginActivity.class);
							Bundle bundle = new Bundle();
							bundle.putBoolean("isMallCredit", true);
							bundle.putString("redirect", redirect);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					}

					@Override
					public void onCopyCode(WebView mWebView, String code) {
						copy(code, mContext);
						new MaterialDialog.Builder(mContext)
								.title(getString(R.string.home_quan_title))
								.content(getString(R.string.home_quan_already_title) + code)
								.positiveText(getString(R.string.base_yes))
								.negativeText(getString(R.string.base_no))
								.show();
					}
					@Override
					public void onLocalRefresh(WebView mWebView, String credits) {
						Toast.makeText(mContext, getString(R.string.home_jifen_total_title) + credits, Toast
								.LENGTH_SHORT).show();
						//本地更新积分
						Account account = getAccountInfo();
						if(account != null){
							JifenBehaviorService.getInstance().getUserBaseInfo(""+account.getUid());
						}
					}
				};
	}

	// 复制邀请码
	public void copy(String content, Context context) {
		// 得到剪贴板管理器
		ClipboardManager cmb = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// Uses the clipboard's plain setText; the content is trimmed first, so it must not be
		// null.
		cmb.setText(content.trim());
	}


	/**
	 * 收藏操作
	 *
	 * @param isCollect 是收藏还是取消收藏
	 */
	public void collectOperator(boolean isCollect) {
		// Saving stores the title, image, id, type and URL, and shows the cancel button only if
		// the save succeeded; the analytics event is sent either way. Deleting shows the collect
		// button again only if the delete succeeded.
		if (isCollect) {//收藏
			//插入数据库，并且更改视图收藏的状态
			boolean isSaveSuccess = CollectProviderManager.getInstance()
					.saveNews(newsTitle, leftImageUrl, newsID + "", articleType, newsUrl);
			showCollectBtn(isSaveSuccess);
			ToastUtils.showShort(mContext, isSaveSuccess ? getResources().getString(R.string.collect_success)
					: getResources().getString(R.string.collect_fail));
			//收藏的数据分析
			DataAnalysisService.getInstance();
			DataAnalysisService.ArticalCollectedEvent(columnFullName,newsID+"");
		} else {
			//取消收藏
			boolean isDeleteSuccess = CollectProviderManager.getInstance().deleteNews(newsID + "");
			// 取消数据库中收藏、视图  修改
			showCollectBtn(!isDeleteSuccess);

			ToastUtils.showShort(mContext, getResources().getString(R.string.collect_cancle));
		}
	}

	public void showCollectBtn(boolean isShow) {
		// true shows the cancel-collect button, meaning the item is collected.
		collectBtn.setVisibility(isShow ? View.GONE : View.VISIBLE);
		collectCancleBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * 点击分享
	 */
	public void shareShow() {
		// The share link is the header URL followed by newsID, with the sc and app parameters
		// added later. A missing or "null" title falls back to the page title, and a missing
		// abstract falls back to a template with the app name. If the title is still empty,
		// nothing is shared.
		Loger.e("LinkAdnAdvShareShow", newsTitle + newsUrl);
		String sharenewsUrl =
				HeaderUrlUtils.getInstance().getHeaderUrl() + newsID;
		if (newsTitle == null || "".equals(newsTitle) || newsTitle.equalsIgnoreCase("null")) {
			newsTitle = webView.getTitle();
		}
		if (newsAbstract == null || newsAbstract.toString().equals("")) {
			newsAbstract =
					getResources().getString(R.string.share_left_text)
							+ getResources().getString(com.wang.avi.R.string.app_name)
							+ getResources().getString(R.string.share_right_text);
		}
		if (newsTitle == null || newsTitle.equals("") || StringUtils.isBlank(sharenewsUrl)) {
			return;
		}
		ShareAndBusnessUtils.getInstance(this).setBusnessParames(columnFullName, newsID + "", "0", "3");
		sharenewsUrl = sharenewsUrl + "&sc=" + getResources().getString(R.string.post_sid) + "&app=1";
		ShareAndBusnessUtils.getInstance(this).showShare(newsAbstract, newsTitle, "", leftImageUrl, sharenewsUrl, webView);
	}


	public void shareShowAskPlus() {
		// Unlike shareShow, no title or abstract fallback is applied and no sc or app parameters
		// are added; a blank title stops the share.
		Loger.e("LinkAdnAdvShareShow", newsTitle + newsUrl);
		String sharenewsUrl =
				HeaderUrlUtils.getInstance().getHeaderUrl() + newsID;
		//处理新闻标题
		if (StringUtils.isBlank(newsTitle) || StringUtils.isBlank(sharenewsUrl)) {
			return;
		}
		ShareAndBusnessUtils.getInstance(this).setBusnessParames(columnFullName, newsID + "", "0", "3");
		ShareAndBusnessUtils.getInstance(this).showShare(newsAbstract, newsTitle, "", leftImageUrl, sharenewsUrl, webView);
	}
	public void showPriseBtn(boolean isShow) {
		// true shows the cancel-praise button, meaning the item is already praised.
		praiseBtn.setVisibility(isShow ? View.GONE : View.VISIBLE);
		praiseCancleBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	public void priseOperator(final boolean isPrisess) {
		// false only shows an already-praised toast; true posts a praise event built by
		// getPriseMap.
		if (isPrisess) {
			BaseService.getInstance().simplePostRequestNoHead(getPriseUrl(), getPriseMap(newsID+""), new CallBackListener<String>() {

				@Override
				public void onStart() {

				}

				@Override
				public void onSuccess(String s) {
					//解析服务器返回结果，保存进sqllite,然后更改视图，
					Loger.i("AAA", "prise-onSuccess:" + s);
					isPrise = PriseProviderManager.getInstance().saveNews(newsID+"");
					showPriseBtn(isPrise);
					ToastUtils.showShort(mContext, getResources().getString(R.string.prise_sucess));
					// 点赞 错误 解析
					if (s != null && !s.equals("")) {
						try {
							JSONObject jsonObject = new JSONObject(s);
							// The parsed count goes into a local that shadows the field, so the
							// field keeps its old value. When parsing fails or the reply is empty,
							// the field is incremented instead: countPraise 12 with an empty reply
							// shows 13.
							int countPraise = jsonObject.getInt("countPraise");
							praiseNumTV.setText(countPraise + "");
						} catch (JSONException e) {
							praiseNumTV.setText(++countPraise + "");
						}
					} else {
						praiseNumTV.setText(++countPraise + "");
					}
				}

				@Override
				public void onFail(String errorMsg) {
					Loger.i(TAG_LOG, TAG_LOG+"-dealPrise-onFail:" + errorMsg);
					isPrise = PriseProviderManager.getInstance()
							.saveNews(newsID + "");
					showPriseBtn(isPrise);
					ToastUtils.showShort(mContext, getResources().getString(R.string.prise_sucess));
					praiseNumTV.setText(++countPraise + "");
				}
			});

		} else {
			ToastUtils.showShort(mContext, "您已经点过赞了");
		}

	}


	private static String getPriseUrl() {
		String url = "";
		url = "http://203.0.113.10/api/event";
		return url;
	}

	private static HashMap getPriseMap(String newsID) {
		// Every value is a string, and the type and eventType values are fixed.
		HashMap priseMap = new HashMap();
		priseMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
		priseMap.put("id", newsID);
		priseMap.put("type", "0"); //type=0为点赞
		priseMap.put("eventType", "2");
		return priseMap;
	}


	public void gotoCommentActivity(boolean isInput) {
		Intent commentIntentViewer = new Intent();
		// Guests go to login. A logged-in user with uType above 0 and no mobile number is sent to
		// phone binding when isMustBingPhone is "1". Everyone else reaches CommentActivity, where
		// isInput chooses between input and viewing. getAccountInfo must return an account
		// whenever isLogins is true, because it is dereferenced without a check.
		if (readApp.isLogins) {
			if (getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("isBingPhone", true);
				bundle.putBoolean("isChangePhone", false);
				commentIntentViewer.putExtras(bundle);
				commentIntentViewer.setClass(mContext, NewRegisterActivity2.class);
				ToastUtils.showShort(mContext, getResources().getString(R.string.please_bing_phone_msg));
			} else {
				commentIntentViewer.setClass(mContext, CommentActivity.class);
				Bundle bundleVier = new Bundle();
				bundleVier.putBoolean("isInput", isInput);
				bundleVier.putInt("newsid", newsID);
				bundleVier.putString("topic", newsTitle);
				bundleVier.putInt("sourceType", 0);
				// A non-numeric articleType leaves this extra out instead of failing.
				try {
					bundleVier.putInt("articleType", Integer.parseInt(articleType));
				} catch (Exception e) {

				}
				commentIntentViewer.putExtras(bundleVier);
			}
		} else {
			commentIntentViewer.setClass(mContext, NewLoginActivity.class);
		}
		startActivity(commentIntentViewer);
	}

	@OnClick({R.id.layout_error, R.id.img_btn_commont_viewer, R.id.img_btn_comment_publish,//活动部分
			R.id.img_btn_detail_share, R.id.lldetail_back,
			R.id.img_detail_praise, R.id.img_detail_praise_cancle, R.id.img_btn_detail_collect_cancle, R.id.img_btn_detail_collect,
			R.id.img_right_submit, //活动部分
			R.id.img_askplus_detail_back, R.id.img_askplus_detail_commit_comment, R.id.img_askplus_detail_share // 提问+部分
	})
	public void onClick(View view) {
		// Most cases are also gated by ViewUtil.isFastDoubleClick, on top of the binder's
		// debouncing; the close button and the ask-plus commit are not.
		switch (view.getId()) {
			case R.id.layout_error:
				// Retry resets both load flags so the next first finish can mark the page
				// initialised. It then reloads and hides the error view at once.
				if (!ViewUtil.isFastDoubleClick()) {
					mNetworkError = false;
					mInited = false;
					initData();
					showError(false);
				}
				break;
			case R.id.img_detail_praise:
				if (!ViewUtil.isFastDoubleClick()) {
					// A praise request is sent only when no local praise exists; the cancel-praise
					// button only leads to a toast.
					if(!isPrise) priseOperator(true);
				}
				break;
			case R.id.img_detail_praise_cancle:
				if (!ViewUtil.isFastDoubleClick()) {
					priseOperator(false);
				}
				break;
			case R.id.img_btn_detail_collect: // 收藏
				if (!ViewUtil.isFastDoubleClick()) {
					collectOperator(true);
				}
				break;
			case R.id.img_btn_detail_collect_cancle: // 取消收藏
				if (!ViewUtil.isFastDoubleClick()) {
					collectOperator(false);
				}
				break;
			case R.id.img_btn_detail_share:
				if (!ViewUtil.isFastDoubleClick()) {
					shareShow();
				}
				break;
			case R.id.lldetail_back:
				if (!ViewUtil.isFastDoubleClick()) {
					if (webView.canGoBack()) {
						webView.goBack();
					} else if (!webView.canGoBack()) {
						finish();
					}
				}
				break;
			case R.id.img_right_submit:
				finish();
				break;
			case R.id.img_btn_commont_viewer:// 跳转到查看评论的页面
				if (!ViewUtil.isFastDoubleClick()) {
					gotoCommentActivity(false);
				}
				break;
			case R.id.img_btn_comment_publish:// 要判断登录了没有
				if (!ViewUtil.isFastDoubleClick()) {
					gotoCommentActivity(true);
				}
				break;


			case R.id.img_askplus_detail_back:
				if (!ViewUtil.isFastDoubleClick()) {
					finish();
				}
				break;
			case R.id.img_askplus_detail_share:
				if (!ViewUtil.isFastDoubleClick()) {
					shareShowAskPlus();
				}
				break;
			case R.id.img_askplus_detail_commit_comment:
				commitComment();
				break;
			default:
				break;
		}
	}

	/**
	 * Page titles replace the activity title only when no column name was passed. Progress drives
	 * the loading bar, which is hidden at 100 and shown otherwise.
	 */
	private class HomeWebChromeClient extends WebViewCustomChromeClient {

		private HomeWebChromeClient() {
			super(HomeInviteCodeWebViewActivity.this);
		}

		public void onReceivedTitle(WebView view, String titleStr) {
			//获取web页面的title标题
			if (!StringUtils.isBlank(thisColumnName)) {
				return;
			}
			setTitle(titleStr);
		}


		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if (newProgress == 100) {
				contentInitProgressbar.setVisibility(View.GONE);
			} else {
				contentInitProgressbar.setVisibility(View.VISIBLE);
			}
		}

	} //WebChromeClient 结束



	public void showError(boolean isShowError) {
		// The error layout and the web container are always toggled as a pair, so exactly one of
		// them is visible.
		if (isShowError) {
			layoutError.setVisibility(View.VISIBLE);
			flHomeWebviewActivity.setVisibility(View.GONE);
		} else {
			layoutError.setVisibility(View.GONE);
			flHomeWebviewActivity.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * webview后退操作
	 *
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the web history and consumes the key; with no history left it finishes and
		// returns false. Other keys return false without calling the superclass handler.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else if ((keyCode == KeyEvent.KEYCODE_BACK) && !webView.canGoBack()) {
			finish();
		}
		return false;
	}

	@Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
	public void getData(DetailMessageEvent myMessageEven) {
		// Only events flagged isNewDetail push the user data into the page; null events are
		// ignored.
		if (myMessageEven != null) {
			boolean isNewDetail = myMessageEven.isNewDetail;
			if (isNewDetail) {
				loadHtmlActiveAlertDialog();
			}
		}
	}

	// 将用户信息传递给h5
	String inviteCode;
	private void loadHtmlActiveAlertDialog () {
		// Does nothing without a stored account. Otherwise two JavaScript calls are queued on the
		// UI thread in order: userCodeFromClient with the uid and invite code, where a null or
		// "null" code becomes an empty string, then postUserInfo.
		final Account account = getAccountInfo();
		Loger.e("loadHtmlActiveAlertDialog", "loadHtmlActiveAlertDialog : " + account);
		if (account != null) {
			account.userID = account.getUid()+"";
			Loger.e("newsdetail loadHtmlActiveAlertDialog:", account.toString());
			final int userID = account.getUid();
			inviteCode = account.inviteCode;
			if(inviteCode == null || "null".equalsIgnoreCase(inviteCode)){
				inviteCode = "";
			}
			runOnUiThread(new Runnable() {
				public void run() {
					Loger.e("newsdetail runOnUiThread:", inviteCode+ " : " + userID);
					webView.loadUrl("javascript: userCodeFromClient('" + userID + "','" + inviteCode + "')");
				}
			});
			runOnUiThread(new Runnable() {
				public void run() {
					Loger.e("newsdetail runOnUiThread:", inviteCode+ " : " + userID);
					// postUserInfo runs only when the current page passes
					// LinkWebViewActivity.isTrustedPage or, for ask and ask-plus pages, when its
					// host equals the host of m_url.
					if (!LinkWebViewActivity.isTrustedPage(webView.getUrl())
							&& !((isAsk == 1 || isAskPlus == 1) && Uri.parse(m_url).getHost().equals(Uri.parse(String.valueOf(webView.getUrl())).getHost()))) {
						return;
					}
					// The payload comes from Account.getPostUserInfo, given the account and the
					// value stored under password in the user_info preferences, or "0" when
					// absent.
					String pwd = getSharedPreferences("user_info", 0).getString("password", "0");
					webView.loadUrl("javascript: postUserInfo('" + Account.getPostUserInfo(account, pwd) + "')");
				}
			});
		}
	}

	@Override
	protected void onDestroy () {
		super.onDestroy();

		// Sends the analytics record and unregisters from EventBus to match initView. It then
		// detaches the WebView from its container before destroying it and clearing the field.
		commitDataBackAnalysis(columnFullName, "" + newsID);
		EventBus.getDefault().unregister(this);

		if (flHomeWebviewActivity != null) {
			flHomeWebviewActivity.removeView(webView);
		}

		if (webView != null) {
			webView.removeAllViews();
			webView.destroy();
			webView = null;
		}

	}


	//***********************************************************提问+处理*****************************************************//

	/**
	 * 提交评论参数
	 */
	public HashMap getCommintCommentMap(int rootID, String topic, String commitComment, int sourceType,
										int articleType,
										String userID, String userName) {
		// Every value is sent as a string; when called from commitComment, rootID carries the
		// question id.
		HashMap commitcommentMap = new HashMap();
		commitcommentMap.put("sid", getResources().getString(R.string.post_sid));
		commitcommentMap.put("rootID", rootID + "");
		commitcommentMap.put("sourceType", sourceType + "");
		commitcommentMap.put("articleType", articleType + "");
		commitcommentMap.put("topic", topic);
		commitcommentMap.put("content", commitComment);
		commitcommentMap.put("userID", userID);
		commitcommentMap.put("userName", userName);
		return commitcommentMap;
	}


	private void commitComment() {
		// Requires non-blank trimmed text and a qid above 0, each with its own toast. Guests post
		// as uid -1 under the mobile-user name. sourceType is fixed at 4, and articleType must be
		// a numeric string or Integer.valueOf throws.
		String commentMsg = editAskPlusDetailComment.getText().toString().trim();
		if (!StringUtils.isBlank(commentMsg)) { //不为空的情况
			if(qid > 0){
				String phoneId = "-1", uname = getString(R.string.base_mobile_user);
				Account account = getAccountInfo();
				if (account != null) {
					phoneId = account.getUid() + "";
					uname = getAccountInfo().getNickName();
				}
				// Hides the keyboard before submitting; the result arrives in
				// isCommitCommentSucess.
				softInputManager.hide();
				HashMap commintInfo = getCommintCommentMap(qid, newsTitle, commentMsg, 4,Integer.valueOf(articleType), phoneId, uname);
				commitCommentPresenterIml.commintComment(commintInfo);
			} else {
				ToastUtils.showShort(mContext,getResources().getString(R.string.askplus_error));
			}

		} else {
			ToastUtils.showShort(mContext, getResources().getString(R.string.no_comment));
		}

	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showException(String message) {

	}

	@Override
	public void showNetError() {

	}

	@Override
	public void showError(String msg) {

	}
	@Override
	public boolean isOpenCache() {
		return false;
	}

	@Override
	public void isCommitCommentSucess(boolean commitSucess, int isNeedAudit) {
		// On success the toast text depends on isNeedAudit being 1. Then updateUr is reloaded so
		// the page shows the new comment, and the input box is cleared. A failed commit changes
		// nothing here.
		if (commitSucess) {
			ToastUtils.showShort(mContext, isNeedAudit != -1 && isNeedAudit == 1 ?
					getResources().getString(R.string.commit_success_noAudit)
					: getResources().getString(R.string.commit_success));
			webView.loadUrl(updateUr);
			editAskPlusDetailComment.setText(""); //发表评论成功之后清空输入框
		}
	}

}
