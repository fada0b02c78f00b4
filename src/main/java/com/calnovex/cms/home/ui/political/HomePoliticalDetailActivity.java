/*
 * Shows one column passed in through the extras. The screen has a header with name, description
 * and image, a paged news list fetched over HTTP, and a second tab that loads an introduction as
 * HTML into a WebView. On the first load or a refresh, the first item of the list response is kept
 * as the person's info record: its abstract fills the header text and its contentUrl feeds the
 * intro tab, while the remaining items go to the adapter. The paging values theLastFileID and
 * theRowNumber are reset on refresh and advanced after each non-empty page. The intro is fetched
 * lazily when its tab is clicked, and again on each click until one load succeeds.
 */
package com.calnovex.cms.home.ui.political;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.grrb.news.R;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.calnovex.cms.base.NewsListBaseActivity;
import com.calnovex.cms.bean.ExchangeColumnBean;
import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.common.ReaderHelper;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.ui.adapter.NewsAdapter;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.widget.JustifyTextView;
import com.calnovex.cms.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONObject;

/**
 * 政要人物本身相关的以及人物相关的一些动态
 * 
 */
public class HomePoliticalDetailActivity extends NewsListBaseActivity implements
		NewsListBaseActivity.ListViewOperationInterface {

	@Bind(R.id.ll_political_view)
	LinearLayout llPoliticalView;
	@Bind(R.id.img_home_political_item_head)
	ImageView imgHomePoliticalItemHead;
	@Bind(R.id.tv_political_detail_name)
	TextView tvPoliticalDetailName;
	@Bind(R.id.tv_political_detail_des_top)
	JustifyTextView tvPoliticalDetailDesTop;
	@Bind(R.id.tv_political_detail_jop)
	TextView tvPoliticalDetailJop;
	@Bind(R.id.tv_show_political_about_newslit)
	TextView tvShowPoliticalAboutNewslit;
	@Bind(R.id.tv_show_political_detail_des)
	TextView tvShowPoliticalDetailDes;
	@Bind(R.id.lv_home_political_detail_newlist)
	ListViewOfNews lvHomePoliticalDetailNewlist;

	@Bind(R.id.webview_political_detail_des_bottom)
	WebView webviewPoliticalDetailDesBottom;

	@Bind(R.id.img_special_share)
	ImageView imgSpecialShare;
	@Bind(R.id.img_special_back)
	ImageView imgSpecialBack;

	@Bind(R.id.content_init_progressbar)
	MaterialProgressBar contentInitProgressbar;

	/**
	 * Sent as lastFileID. It is 0 for the first page and after a refresh, and otherwise holds the
	 * fileID of the last item in the previous non-empty response.
	 */
	private int theLastFileID = 0;
	/**
	 * Sent as rowNumber and set to the list size plus one after each non-empty page.
	 */
	private int theRowNumber = 0;
	private NewsAdapter newsAdapter;
	private ArrayList<HashMap<String, String>> politicalArrayList = new ArrayList<HashMap<String, String>>();
	private NewColumn parentColumn;
	/**
	 * Replaced only by a first or refresh response. Its contentUrl is what showPoliticalDetailDes
	 * requests.
	 */
	private HashMap<String, String> politicalInfo = new HashMap<String, String>();
	/**
	 * Set true only after the intro HTML was parsed and handed to the WebView; while it is false,
	 * clicking the intro tab refetches.
	 */
	private boolean isPoliticalInfoGet;

	@Override
	protected void getBundleExtras(Bundle extras) {
		// initView, initData and every list request read parentColumn, so the extras must carry a
		// NewColumn under this key.
		parentColumn = (NewColumn) extras.getSerializable("political_column");
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.home_political_detail_activity;
	}

	@Override
	protected boolean ActivityIsBackUp() {
		return false;
	}

	@Override
	protected String ActivityTitle() {
		return null;
	}

	@Override
	protected boolean isHideNavigation() {
		return false;
	}

	@Override
	protected void initView() {

		// The header stays hidden until the first successful list response makes it visible.
		llPoliticalView.setVisibility(View.GONE);
		tvPoliticalDetailName.setText(parentColumn.columnName);
		tvPoliticalDetailJop.setText(parentColumn.description);

		String imgUrl = parentColumn.imgUrl;
		// With a blank image URL the head image is hidden entirely instead of showing the
		// placeholder drawable.
		if (!StringUtils.isBlank(imgUrl)) {
			imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
			Glide.with(mContext)
					.load(parentColumn.imgUrl)
					.centerCrop()
					.transition(DrawableTransitionOptions.withCrossFade())
					.placeholder(R.drawable.new_home_political_head)
					.into(imgHomePoliticalItemHead);
		} else {
			imgHomePoliticalItemHead.setVisibility(View.GONE);
		}
		// The list tab starts selected, which matches the list being the visible panel.
		tvShowPoliticalAboutNewslit.setSelected(true);
		tvShowPoliticalDetailDes.setSelected(false);
	}

	@Override
	protected void initData() {

		// Passes this activity as the operation interface, so pull-to-refresh and load-more reach
		// onMyRefresh and onMyGetBootom.
		setListView(lvHomePoliticalDetailNewlist, this);
		// The adapter is built on politicalArrayList, the same list that later pages are added to.
		newsAdapter = new NewsAdapter(mContext, politicalArrayList, 0,
				ExchangeColumnBean.exchangeNewColumn(parentColumn));
		lvHomePoliticalDetailNewlist.setAdapter(newsAdapter);

		lvHomePoliticalDetailNewlist.setVisibility(View.VISIBLE);

		// isFirst sends the first response through the replace branch, which is the one that
		// extracts the info record.
		isFirst = true;
		showPoliticalDetailNewList();

		// Returning true consumes every long press, so the WebView's own long-press handling never
		// runs.
		webviewPoliticalDetailDesBottom.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				return true;
			}
		});

		// 禁止WebView 中的所有链接
		webviewPoliticalDetailDesBottom.setWebViewClient(new WebViewClient() {

			// Returning true means a tapped link in the intro HTML is never loaded.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return true;
			}
		});

	}

	@Override
	protected boolean isGetBootomData() {
		return true;
	}

	@Override
	protected boolean isRefreshData() {
		return true;
	}

	@Override
	public void leftMoveEvent() {

	}

	@Override
	public void rightMoveEvent() {

	}

	@Override
	public void onMyRefresh() {

		// Resetting both paging values makes the next request ask for the first page again.
		theLastFileID = 0;
		theRowNumber = 0;
		showPoliticalDetailNewList();

	}

	@Override
	public void onMyGetBootom() {
		// 获取底部数据
		showPoliticalDetailNewList();
	}

	private void showPoliticalDetailNewList() {

		// One GET per page. onStart shows the progress bar, and both onSuccess and onFail hide it
		// and end the list's refresh state.
		BaseService
				.getInstance()
				.simpleGetRequest(
						getPoliticalColumnInfoUrl(parentColumn.columnID,
								theLastFileID, theRowNumber),
						new CallBackListener<String>() {

							@Override
							public void onStart() {
								contentInitProgressbar.setVisibility(View.VISIBLE);
							}

							@Override
							public void onSuccess(String result) {

								// The map is filled only when the result is non-blank, mentions
								// "list", and has a non-blank "list" string. Otherwise, or on a
								// parse error, an empty map goes to ReaderHelper.
								HashMap<String, Object> map = new HashMap<String, Object>();
								try {
									if (!StringUtils.isBlank(result)
											&& result.contains("list")) {
										JSONObject jsonObject = new JSONObject(
												result);
										String articles = jsonObject
												.getString("list");
										if (!StringUtils.isBlank(articles)) {
											map.put("version", "0");
											map.put("hasMore", true);
											map.put("articles", articles);
										}
									}
								} catch (Exception e) {
									Loger.i(TAG_LOG,
											TAG_LOG + "-loadNewsListData-e-"
													+ e.toString());
								}
								ArrayList<HashMap<String, String>> dataListsTemp = ReaderHelper
										.getColumnArticalsList(map, 0);

								// An empty parse changes neither the list nor the paging values,
								// but the footer, refresh completion and header still update
								// below.
								if (dataListsTemp.size() > 0) {

									// Index 0 is the info record and is left out of the list. For
									// example, a first response of 11 items gives one info record
									// and 10 list rows.
									if (isRefresh || isFirst) {
										politicalArrayList.clear();
										politicalInfo = dataListsTemp.get(0);
										for (int i = 1; i < dataListsTemp.size(); i++) {
											politicalArrayList
													.add(dataListsTemp.get(i));
										}
										newsAdapter
												.setNewsDataList(politicalArrayList);
										newsAdapter.notifyDataSetChanged();

										tvPoliticalDetailDesTop.setText(politicalInfo
												.get("abstract"));

									} else {
										// Later pages are appended whole, with no item skipped as
										// an info record.
										politicalArrayList
												.addAll(dataListsTemp);
										newsAdapter.notifyDataSetChanged();
									}

									// 更新请求参数
									theRowNumber = politicalArrayList.size() + 1;
									HashMap<String, String> lastItem = dataListsTemp
											.get(dataListsTemp.size() - 1);
									// If the last item has no fileID key, theLastFileID keeps its
									// previous value.
									if (lastItem != null
											&& lastItem.containsKey("fileID")) {
										theLastFileID = Integer
												.parseInt(lastItem
														.get("fileID"));
									}

								}
								// The threshold counts raw response items, including the info
								// record on a first page. A first response of 10 items therefore
								// passes true while the list shows only 9.
								if (dataListsTemp.size() >= 10) {
									addFootViewForListView(true);
								} else {
									addFootViewForListView(false);
								}
								lvHomePoliticalDetailNewlist.onRefreshComplete();

								// The header is revealed on any success, even when nothing was
								// parsed.
								llPoliticalView.setVisibility(View.VISIBLE);
								contentInitProgressbar
										.setVisibility(View.GONE);
							}

							@Override
							public void onFail(String result) {

								// A failed request leaves the list, the info record and the paging
								// values unchanged.
								contentInitProgressbar.setVisibility(View.GONE);
								lvHomePoliticalDetailNewlist.onRefreshComplete();
							}
						});
	}

	/**
	 * 
	 * 加载政要人物的介绍
	 */
	private void showPoliticalDetailDes() {

		// The info record exists only after a first or refresh page returned items. Before that,
		// this method does nothing, and the tab shows an empty WebView with the flag still false.
		if (politicalInfo != null && politicalInfo.size() > 0) {

			BaseService.getInstance().simpleGetRequest(
					politicalInfo.get("contentUrl"),
					new CallBackListener<String>() {

						@Override
						public void onStart() {

							contentInitProgressbar.setVisibility(View.VISIBLE);
						}

						@Override
						public void onSuccess(String result) {

							if (!StringUtils.isBlank(result)) {

								webviewPoliticalDetailDesBottom
										.setVisibility(View.VISIBLE);
								// The response is expected to contain this script assignment, and
								// everything after the marker is parsed as JSON. If the marker is
								// absent, indexOf returns -1 and parsing starts at index 18 of the
								// raw text.
								String startStuff = "var gArticleJson = ";
								try {
									String realResult = result.substring(result
											.indexOf(startStuff)
											+ startStuff.length(), result.length());
									Loger.i(TAG_LOG, TAG_LOG
											+ "showPoliticalDetailDes:real-result:"
											+ realResult);
									JSONObject jsonObject = new JSONObject(
											realResult);
									String htmlcontent = jsonObject
											.getString("content");
									Loger.i(TAG_LOG, TAG_LOG
											+ "showPoliticalDetailDes:htmlcontent:"
											+ htmlcontent);
									// A null base URL and UTF-8 are used, so the HTML is rendered
									// from the string with no page origin.
									webviewPoliticalDetailDesBottom
											.loadDataWithBaseURL(null,
													htmlcontent,
													"text/html",
													"UTF-8", null);
									isPoliticalInfoGet = true;
								} catch (Exception e) {
									// Any parse or load failure keeps the flag false, so the next
									// click on the intro tab retries.
									isPoliticalInfoGet = false;
								}
							}
							// On a blank result the flag is untouched and the WebView keeps
							// whatever it already shows.
							contentInitProgressbar.setVisibility(View.GONE);
						}

						@Override
						public void onFail(String result) {
							isPoliticalInfoGet = false;
							contentInitProgressbar.setVisibility(View.GONE);
						}
					});

		}

	}

	/**
	 * 获取政要的专栏文章
	 */
	private String getPoliticalColumnInfoUrl(int cid, int lastFileID,
			int rowNumber) {
		// Builds the query from the sid string resource, the column id and the two paging values,
		// in that order.
		StringBuilder getListUrl = new StringBuilder(
				"http://203.0.113.10/api/getArticles?&sid=")
				.append(getResources().getString(R.string.post_sid))
				.append("&cid=").append(cid).append("&lastFileID=")
				.append(lastFileID).append("&rowNumber=").append(rowNumber);
		return getListUrl.toString();
	}

	@OnClick({ R.id.tv_show_political_about_newslit,
			R.id.tv_show_political_detail_des, R.id.img_special_back })
	public void onClick(View view) {
		// One handler serves the back button and both tab headers, told apart by view id.
		switch (view.getId()) {
		case R.id.img_special_back:

			finish();
			break;
		case R.id.tv_show_political_about_newslit:
			lvHomePoliticalDetailNewlist.setVisibility(View.VISIBLE);
			webviewPoliticalDetailDesBottom.setVisibility(View.GONE);
			tvShowPoliticalAboutNewslit.setSelected(true);
			tvShowPoliticalDetailDes.setSelected(false);
			// The progress bar is hidden here in case an intro request had shown it.
			contentInitProgressbar.setVisibility(View.GONE);
			break;
		case R.id.tv_show_political_detail_des:
			tvShowPoliticalAboutNewslit.setSelected(false);
			tvShowPoliticalDetailDes.setSelected(true);
			lvHomePoliticalDetailNewlist.setVisibility(View.GONE);
			webviewPoliticalDetailDesBottom.setVisibility(View.VISIBLE);
			// Once an intro load succeeds, later clicks only show the WebView with its existing
			// content.
			if (!isPoliticalInfoGet) {
				showPoliticalDetailDes();
			}
			break;

		default:
			break;
		}
	}
}
