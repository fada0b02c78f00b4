/*
 * Shows a home service tab made of a web page and a grid of service columns. initViewsAndEvents
 * hands this fragment to a presenter, asks it for the columns under the parent column id read from
 * the arguments, then configures the WebView and loads the service page. getServiceColumn sizes
 * the grid from the parent column's keyword JSON, keeps only visible child columns and installs a
 * fresh adapter whose item clicks open a screen chosen by column style. showError swaps the error
 * panel and loading indicator with the grid, and onResume and onHiddenChanged toggle the host
 * HomeActivity's tab bar and toolbar line.
 */
package com.calnovex.cms.home.ui.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.gson.Gson;
import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.activity.BaoLiaoActivity;
import com.calnovex.cms.base.BaseFragment;
import com.calnovex.cms.bean.Column;
import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.digital.epaper.ui.EpapaerActivity;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.home.presenter.ServiceColumnPresenterIml;
import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.home.view.HomeServiceView;
import com.calnovex.cms.subscription.ui.AllColumnDetailsListActivity;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.welcome.beans.ColumnsResponse;
import com.calnovex.cms.widget.DividerGridItemDecoration;

import java.util.ArrayList;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class HomeServiceFragment extends BaseFragment implements HomeServiceView {
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.ww_home_service)
    RecyclerView wwHomeService;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.webview)
    WebView mWebView;

    /**
     * Stays 0 when the arguments carry no thisAttID, and is passed as-is to the presenter request.
     */
    private int theParentColumnId = 0;
    private String theParentColumnName;
    private ArrayList<NewColumn> columns = new ArrayList<>();
    /**
     * Column count from the server keyword, set in getServiceColumn before the adapter is created
     * and read by onCreateViewHolder. When the keyword is blank or unparsable it keeps its
     * previous value, 0 on first load.
     */
    private int showCols;
    private MyRecylerViewAdapter myRecylerViewAdapter;
    private ServiceColumnPresenterIml serviceColumnPresenterIml;
    /**
     * Makes the host setup in onResume happen only once.
     */
    private boolean isFirst = true;
    /**
     * Host cached by onResume; null until then, and stays null when the host is not a
     * HomeActivity.
     */
    private HomeActivity activity;


    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing keys fall back to id 0 and an empty name; the trim runs only on a non-null name
        // because getString returns null when the key maps to null.
        theParentColumnId = extras.containsKey("thisAttID") ? extras.getInt("thisAttID") : 0;
        theParentColumnName = extras.containsKey("theParentColumnName") ? extras.getString("theParentColumnName") : "";
        if (theParentColumnName != null)
            theParentColumnName = theParentColumnName.trim();
    }

    @OnClick(R.id.layout_error)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                // Taps that ViewUtil.isFastDoubleClick reports as repeats are ignored; otherwise
                // the screen goes back to the loading state, with the error panel hidden and the
                // grid shown, before onFirstUserVisible is called.
                if (!ViewUtil.isFastDoubleClick()) {
                    showError(false);
                    onFirstUserVisible();
                }
                break;
        }
    }

    /**
     * 显示错误页面
     */
    public void showError(boolean isShowError) {
        // true hides the indicator and replaces the grid with the error panel; false is the retry
        // state, which shows the indicator and the grid and hides the panel.
        if (isShowError) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            wwHomeService.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            wwHomeService.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_service_fragment;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void showLoading() {
        if (contentInitProgressbar != null)
            contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showException(String msg) {
        ToastUtils.showShort(mContext, msg);
    }

    /**
     * Besides switching to the error panel, shows a short network error toast; showError(String)
     * switches panels but does not display msg.
     */
    @Override
    public void showNetError() {
        showError(true);
        ToastUtils.showShort(mContext, getResources().getString(com.grrb.news.R.string.network_error));
    }

    @Override
    public void showError(String msg) {
        showError(true);
    }

    @Override
    protected void initViewsAndEvents() {
        // The presenter is built with this fragment as its view before the request is made, and
        // onDestroy detaches it.
        serviceColumnPresenterIml = new ServiceColumnPresenterIml(this);
        serviceColumnPresenterIml.getHomeServiceParentColumns(theParentColumnId);
        // Settings are applied before the first loadUrl, so that load already runs with
        // JavaScript, DOM storage and the chosen cache mode.
        initWebViewSetting();
        // Appending System.currentTimeMillis() gives the t= query a different value on every load.
        mWebView.loadUrl(url + System.currentTimeMillis());
        webviewlistener();
    }

    /**
     * Prefix that initViewsAndEvents completes with a millisecond timestamp.
     */
    private String url = "https://203.0.113.10/service.html?t=";

    private void webviewlistener() {
        // A plain WebChromeClient is installed alongside the WebViewClient below, which intercepts
        // column links coming from the page.
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("123", "HomeServiceFragment----111网址-------------" + url);
                if (url.contains("viewcolumn")) {
                    int i = "viewcolumn://".length();
                    String substring = url.substring(i, url.length());
                    Log.e("123", "substring截取后======" + substring);
                    Intent intent = new Intent(getActivity(), AllColumnDetailsListActivity.class);
                    intent.putExtra("comefrom_servicefragment", true);
                    intent.putExtra("title", "");
                    intent.putExtra("titleIcon", "");
                    intent.putExtra("bigImgUrl", "");
                    intent.putExtra("description", "");
                    intent.putExtra("SubscribeColumnID", substring);
                    startActivity(intent);
                    return true;
                } else return super.shouldOverrideUrlLoading(view, url);
            }

            @SuppressLint("NewApi")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                Uri uri = request.getUrl();
                Log.e("123", "HomeServiceFragment------222网址-------------" + uri);
                // Newer platforms call this overload. Its default implementation forwards
                // request.getUrl() as a string to the overload above, so column links are still
                // intercepted after the URL is logged here.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    private void initWebViewSetting() {

        //启用支持Javascript
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // The wide viewport lets the page's viewport meta tag set its width, and overview mode
        // below then scales that width to fit the screen.
        settings.setUseWideViewPort(true);
        // 缩放内容以适应屏幕宽度
        settings.setLoadWithOverviewMode(true);
        // 支持缩放
        settings.setSupportZoom(true);
        // 使用内置的缩放机制
        settings.setBuiltInZoomControls(true);
        // 不显示缩放控件
        settings.setDisplayZoomControls(false);
        // 优先使用缓存
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 不允许访问文件系统（只载入远程页面）
        settings.setAllowFileAccess(false);
        // 是否可以通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 自动加载图片
        settings.setLoadsImagesAutomatically(true);
        // 设置默认编码
        settings.setDefaultTextEncodingName("utf-8");
        //设置HTML5本地DOM存储功能
        settings.setDomStorageEnabled(true);
    }

    @Override
    public void getServiceColumn(ColumnsResponse kk) {
        // The grid width comes from the parent column's keyword, a JSON object such as
        // {"showCols":3}, which gives three columns with a divider decoration. {"showCols":2}
        // gives two columns without dividers, and the adapter then uses the two-column item
        // layout. A null column, a blank keyword, invalid JSON or a missing showCols all fall back
        // to four columns with dividers.
        if (kk.column != null) {
            String keyword = kk.column.keyword;
            if (!StringUtils.isBlank(keyword)) {
                try {
                    JSONObject jsonObject = new JSONObject(keyword);
                    int showCols = jsonObject.getInt("showCols");
                    this.showCols = showCols;
                    if (showCols > 2)
                        wwHomeService.addItemDecoration(new DividerGridItemDecoration(this.mContext));
                    wwHomeService.setLayoutManager(new GridLayoutManager(this.mContext, showCols));
                } catch (Exception e) {
                    wwHomeService.addItemDecoration(new DividerGridItemDecoration(this.mContext));
                    wwHomeService.setLayoutManager(new GridLayoutManager(this.mContext, 4));
                }
            } else {
                wwHomeService.addItemDecoration(new DividerGridItemDecoration(this.mContext));
                wwHomeService.setLayoutManager(new GridLayoutManager(this.mContext, 4));
            }
        } else {
            wwHomeService.addItemDecoration(new DividerGridItemDecoration(this.mContext));
            wwHomeService.setLayoutManager(new GridLayoutManager(this.mContext, 4));
        }
        // Children are loaded only when the list is non-empty; otherwise the previous list and
        // adapter stay in place. isHide 0 means shown, so any other value is skipped, and the
        // filtered result replaces the contents of columns in server order.
        if (kk.columns != null && kk.columns.size() > 0) {
            ArrayList<NewColumn> columnsTemp = new ArrayList<>();
            columns.clear();
            for (int i = 0; i < kk.columns.size(); i++) {
                NewColumn column = kk.columns.get(i);
                //0是展示 1 是不展示
                if (column.isHide == 0) {
                    columnsTemp.add(column);
                    Log.e("column==", column.toString());
                }
            }
            columns.addAll(columnsTemp);
            // A new adapter is created on each response, and its constructor points columns at
            // this same list, so binding and click handling read identical data.
            myRecylerViewAdapter = new MyRecylerViewAdapter(columns);

            wwHomeService.setAdapter(myRecylerViewAdapter);
            wwHomeService.setItemAnimator(new DefaultItemAnimator());
            myRecylerViewAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                public void onItemClick(View view, int position) {
                    // position is the holder's adapter position, which indexes columns directly
                    // because the adapter draws from that list.
                    NewColumn column = columns.get(position);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();

                    // Checks run in a fixed order. A 外链 style opens linkUrl in
                    // HomeServiceWebViewActivity whatever its sub columns are, then any column
                    // with hasSubColumn > 0 goes to the pager list, and only leaf columns are
                    // routed by style. A leaf whose style matches none of the listed ones does
                    // nothing.
                    if ("外链".equals(column.columnStyle)) {
                        String columnValue = column.linkUrl;
                        bundle.putString("url", columnValue);
                        bundle.putString("columnName", column.columnName);
                        intent.putExtras(bundle);
                        intent.setClass(getActivity(), HomeServiceWebViewActivity.class);
                        getActivity().startActivity(intent);
                    } else if (column.hasSubColumn > 0) {//有下一级栏目
                        bundle.putString("thisAttID", "" + column.columnID);
                        bundle.putString("columnName", "" + column.columnName);
                        bundle.putSerializable("column", column);
                        intent.putExtras(bundle);
                        intent.setClass(getActivity(), HomeServiceViewPagerNewsListActivity.class);
                        getActivity().startActivity(intent);
                    } else {//如果没有下一级栏目
                        if ("新闻".equals(column.columnStyle)) {
                            bundle.putString("thisAttID", "" + column.columnID);
                            bundle.putString("columnName", "" + column.columnName);
                            bundle.putSerializable("column", column);
                            intent.putExtras(bundle);
                            intent.setClass(getActivity(), HomeServiceNewsListActivity.class);
                            getActivity().startActivity(intent);
                        } else if ("报料".equals(column.columnStyle)) {
                            // Every leaf style after 新闻 is guarded by ViewUtil.isFastDoubleClick,
                            // so a tap it reports as a fast repeat opens nothing.
                            if (!ViewUtil.isFastDoubleClick()) {
                                intent.setClass(getActivity(), BaoLiaoActivity.class);
                                intent.putExtra("isHomeLeft", true);
                                getActivity().startActivity(intent);
                            }
                        } else if ("积分商城".equals(column.columnStyle)) {
                            if (!ViewUtil.isFastDoubleClick()) {
                                // Requires the host to be a HomeActivity, since the cast throws
                                // ClassCastException otherwise; the mall lookup itself is left to
                                // the activity.
                                HomeActivity activity = (HomeActivity) getActivity();
                                activity.getMalllUrlInfo();
                            }
                        } else if ("读报".equals(column.columnStyle)) {
                            if (!ViewUtil.isFastDoubleClick()) {
                                intent.setClass(getActivity(), EpapaerActivity.class);
                                bundle.putString("leftOrTab", "1");
                                bundle.putBoolean("isHomeLeft", true);
                                bundle.putBoolean("isBackVisible", true);

                                intent.putExtras(bundle);
                                getActivity().startActivity(intent);
                            }
                        } else if ("直播".equals(column.columnStyle)) {
                            if (!ViewUtil.isFastDoubleClick()) {
                                // The 直播 style copies most NewColumn fields into a Column,
                                // including link, image, top count, keyword and full column path,
                                // before ServiceComonActivityK opens it. The service-like styles
                                // in the next branch copy only id, name, style, image and channel
                                // type.
                                Column cc = new Column();
                                cc.setColumnStyle(column.columnStyle);
                                cc.setColumnType(column.channelType);
                                cc.setColumnId(column.columnID);
                                cc.setColumnName(column.columnName);
                                cc.setDescription(column.description);
                                cc.setLinkUrl(column.linkUrl);
                                cc.setColumnImgUrl(column.imgUrl);
                                cc.setTopCount(column.topCount);
                                cc.hasSubColumn = column.hasSubColumn;
                                cc.setKeyword(column.keyword);
                                cc.setFullNodeName(column.fullColumn);
                                intent.setClass(getActivity(), ServiceComonActivityK.class);
                                bundle.putSerializable("column", cc);
                                bundle.putString("style", column.columnStyle);
                                bundle.putString("thisAttID", "" + column.columnID);
                                bundle.putString("columnName", column.columnName);

                                intent.putExtras(bundle);
                                getActivity().startActivity(intent);
                            }
                        } else if ("服务".equals(column.columnStyle) || "服务分类".equals(column.columnStyle)
                                || "政情".equals(column.columnStyle) || "问答+".equals(column.columnStyle)
                                || "话题+".equals(column.columnStyle)) {
                            if (!ViewUtil.isFastDoubleClick()) {
                                Column cb = new Column();
                                cb.setColumnId(column.columnID);
                                cb.setColumnName(column.columnName);
                                cb.setColumnStyle(column.columnStyle);
                                cb.setColumnImgUrl(column.imgUrl);
                                cb.setColumnType(column.channelType);
                                intent.setClass(getActivity(), ServiceComonActivityK.class);
                                bundle.putSerializable("column", cb);
                                bundle.putString("style", column.columnStyle);
                                bundle.putString("thisAttID", "" + column.columnID);
                                bundle.putString("columnName", column.columnName);

                                intent.putExtras(bundle);
                                getActivity().startActivity(intent);
                            }
                        }
                    }
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the fragment from the presenter created in initViewsAndEvents, after the base
        // class has finished its own teardown.
        serviceColumnPresenterIml.detachView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("123", "HomeServiceFragment==========onHiddenChanged()" + "--------hidden" + hidden);
        // Hiding restores the host's tab bar and toolbar bottom line, and showing hides them
        // again; both paths use the HomeActivity cached by onResume.
        if (hidden) {
            if (activity != null) {
                activity.setIsShowNiceTab(true, true, null);
                activity.findViewById(R.id.view_toolbar_bottom_line).setVisibility(View.VISIBLE);
            }
        } else {
            activity.setIsShowNiceTab(false, false, null);
            activity.findViewById(R.id.view_toolbar_bottom_line).setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // Runs on the first resume with a HomeActivity host: it caches the activity for
        // onHiddenChanged and hides its tab bar and bottom line. Later resumes leave them alone,
        // so only onHiddenChanged switches them afterwards.
        if (isFirst && super.activity instanceof HomeActivity) {
            activity = (HomeActivity) super.activity;
            activity.setIsShowNiceTab(false, false, null);
            activity.findViewById(R.id.view_toolbar_bottom_line).setVisibility(View.GONE);
            isFirst = false;
        }
        super.onResume();
        Log.e("123", "HomeServiceFragment==========" + "onResume()");
    }

    /**
     * Adapter over the fragment's columns list; the constructor assigns the outer field rather
     * than keeping a separate reference, so the fragment and adapter share one list.
     */
    public class MyRecylerViewAdapter extends RecyclerView.Adapter<MyRecylerViewAdapter.MyViewHolder> {

        private OnRecyclerViewItemClickListener mOnItemClickListener = null;

        public MyRecylerViewAdapter(ArrayList<NewColumn> items) {
            columns = items;
        }

        //该方法会创建一个View(每个Grid子Item应该是什么样子)，并返回一个ViewHolder
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view;
            // The two-column layout is chosen only when showCols is exactly 2 at inflate time; any
            // other count, including the fallback of 4, uses the regular grid item.
            if (showCols == 2) {
                view = LayoutInflater.from(mContext).inflate(R.layout.home_service_grid_item_tow, viewGroup, false);
                Loger.i(TAG_LOG, TAG_LOG + "-onCreateViewHolder-0");
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.home_service_grid_item, viewGroup, false);
                Loger.i(TAG_LOG, TAG_LOG + "-onCreateViewHolder-1");
            }
            MyViewHolder vh = new MyViewHolder(view);
            return vh;
        }

        //为Item绑定图片和标题
        @Override
        public void onBindViewHolder(MyViewHolder viewHolder, int i) {
            NewColumn itemModel = columns.get(i);
            if (null != itemModel) {
                String imgUrl = itemModel.imgUrl;
                Loger.i(TAG_LOG, TAG_LOG + "-columns-" + new Gson().toJson(itemModel));

                // Holders are reused, so visibility is set in both branches. A blank imgUrl makes
                // the image INVISIBLE, which keeps its layout space, while a present one is loaded
                // by Glide with a cross-fade and centre crop.
                if (!StringUtils.isBlank(imgUrl)) {
                    viewHolder.homeServiceGriditemImage.setVisibility(View.VISIBLE);
                    Glide.with((Context) mContext).load(imgUrl).transition(DrawableTransitionOptions.withCrossFade()).centerCrop().into(viewHolder.homeServiceGriditemImage);
                } else viewHolder.homeServiceGriditemImage.setVisibility(View.INVISIBLE);
                viewHolder.homeServiceGriditemTitle.setText(itemModel.columnName);
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 when columns is null rather than throwing.
            return columns == null ? 0 : columns.size();
        }

        // ★定义好接口，让MyAdapter的使用者来定义它的点击事件
        public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
            // Only one listener is held: a later call replaces it, and null turns item clicks off.
            mOnItemClickListener = listener;
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @Bind(R.id.home_service_griditem_image)
            ImageView homeServiceGriditemImage;
            @Bind(R.id.home_service_griditem_title)
            TextView homeServiceGriditemTitle;

            public MyViewHolder(View view) {
                super(view);
                // ButterKnife.bind fills the two view fields through the generated binder, and the
                // whole item view is registered as the click target.
                ButterKnife.bind(this, view);
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Clicks before a listener is set are ignored; otherwise the holder's current
                // adapter position is reported, not the position it was bound at.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, getAdapterPosition());
                }
            }

        }
    }

    /**
     * Callback for grid item taps, receiving the tapped item view and its adapter position.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
