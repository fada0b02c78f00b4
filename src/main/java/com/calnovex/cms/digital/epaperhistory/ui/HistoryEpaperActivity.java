/*
 * Shows the list of e-papers as a vertical tab column beside a ViewPager holding one
 * PerEpaperFragment per paper. initData reads a preselected paper id from the intent, wires the
 * pager and starts HistoryPresenter, whose success callback fills the tabs through setView. Tab
 * clicks move the pager, and onPageChangeListener restyles the tabs and scrolls the selected one
 * to the middle of the ScrollView, so tabs and pages stay in step. When a fragment reports a
 * chosen date, the activity returns it to its caller and closes.
 */
package com.calnovex.cms.digital.epaperhistory.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.grrb.news.R;
import com.umeng.analytics.MobclickAgent;
import com.calnovex.cms.subscription.utils.BaseFragmentActivity;
import com.calnovex.cms.digital.epaperhistory.bean.EPaperResponse;
import com.calnovex.cms.digital.epaperhistory.p.HistoryPresenter;
import com.calnovex.cms.digital.epaperhistory.p.IHistoryPresenter;
import com.calnovex.cms.digital.epaperhistory.v.IHistoryEpaperView;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.util.BitmapUtil;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HistoryEpaperActivity extends BaseFragmentActivity implements IHistoryEpaperView<EPaperResponse>, PerEpaperFragment.SelectDateCallBackListener {

    private MaterialProgressBar mLoadingView;
    private LinearLayout mErrorLayout;

    private IHistoryPresenter presenter;
    private EPaperResponse ePaperResponse;
    /**
     * Stays 0 when the extra is missing or unparsable, and 0 means setView preselects no page.
     */
    private int currentEpaperID;//传递过来的currentEpaperID 进行初始化

    private ScrollView scrollView;
    private ViewPager pager_layout;
    private LinearLayout layout_top;
    private PerEpaperAdapter perAdapter;

    /**
     * These three arrays are parallel, one entry per paper in response order, and are rebuilt each
     * time setView receives papers.
     */
    private TextView[] textViewList;
    private View[] views;//header ==init add
    private ImageView[] imageViewsList;//左边的小箭头

    /**
     * Starts at 0 to match the first tab, which setView styles as selected.
     */
    private int currentItem = 0; // 当前页面
    /**
     * Cached measurements where 0 means not yet measured, so they are read from the layout again
     * until a nonzero value is found.
     */
    private int scrllViewWidth = 0, scrollViewMiddle = 0;

    @Override
    protected void initView() {
        // Slide-in entry animation, paired with the slide-out used when the screen closes.
        overridePendingTransition(R.anim.slide_right_in, 0);
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.forward_epaper);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // A right-move gesture closes the screen.
        finish();
    }

    public void initUI() {
        mErrorLayout = findViewById(R.id.layout_error);
        TypefaceTextView title_view_title = findViewById(R.id.title_view_title);
        title_view_title.setText(getString(R.string.forward_epaper));
        FrameLayout title_btn_back = findViewById(R.id.title_btn_back);
        ImageView imageLeftBack = findViewById(R.id.image_left_back);
        imageLeftBack.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.ic_title_return), ColorStateList.valueOf(getResources().getColor(R.color.toolbar_icon_bg))));
        title_btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
                // Called right after finish so the slide-out animation applies to this exit.
                overridePendingTransition(0, R.anim.slide_right_out);
            }
        });
        mLoadingView = findViewById(R.id.pro_newslist);
        scrollView = findViewById(R.id.scrlllview);
        pager_layout = findViewById(R.id.pager_layout);
        layout_top = findViewById(R.id.layout_top);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The extra has the form id:rest and only the part before the first colon is used, e.g.
        // "12:abc" gives 12; a value without a colon, or with a non-numeric id, leaves
        // currentEpaperID at 0.
        String epaperAndDate = intent.getStringExtra("currentEpaper");
        if (epaperAndDate != null && !"null".equalsIgnoreCase(epaperAndDate) && epaperAndDate.length() > 0) {
            String[] str = epaperAndDate.split(":");
            if (str != null && str.length >= 2)
                try {
                    currentEpaperID = Integer.parseInt(str[0]);
                } catch (Exception e) {
                }
        }
        pager_layout.addOnPageChangeListener(onPageChangeListener);
        /// 设置adapter
        perAdapter = new PerEpaperAdapter(getSupportFragmentManager());
        pager_layout.setAdapter(perAdapter);
        // Started only after the pager and adapter exist, because the success callback calls
        // setView, which uses both.
        presenter = new HistoryPresenter();
        presenter.setView(this);
        presenter.start();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_historypaper;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public void setLoading(boolean loading) {
        mLoadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(Throwable t) {
        mErrorLayout.setVisibility(View.VISIBLE);
        // Tapping the error layout retries through refreshView; setView hides the layout again on
        // the next result.
        mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshView();
            }
        });
    }

    @Override
    public void refreshView() {
        // Rapid repeated taps are ignored; the presenter is recreated only if missing, and each
        // start issues a new list request.
        if (!ViewUtil.isFastDoubleClick()) {
            if (presenter == null) {
                presenter = new HistoryPresenter();
                presenter.setView(this);
            }
            presenter.start();
        }
    }

    @Override
    public void setView(EPaperResponse result) {
        mErrorLayout.setVisibility(View.GONE);
        // Stored before notifyDataSetChanged because PerEpaperAdapter reads the papers from this
        // field.
        ePaperResponse = result;
        if (result != null && result.papers != null && result.papers.size() > 0) {
            textViewList = new TextView[result.papers.size()];
            imageViewsList = new ImageView[result.papers.size()];
            views = new View[result.papers.size()];
            for (int i = 0; i < result.papers.size(); i++) {
                EPaperResponse.Paper paperInfo = result.papers.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.item_history_epaper, null);
                // The tab's view id is its paper index, which onItemClick hands to the pager as
                // the page number.
                view.setId(i);
                final TextView textView = view.findViewById(R.id.text);
                ImageView imageView = view.findViewById(R.id.iv_itemhistory_lefticon);
                textView.setText(paperInfo.name);
                textViewList[i] = textView;
                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClick(view, finalI);//点击第几份TAB
                    }
                });
                imageViewsList[i] = imageView;
                views[i] = view;
                layout_top.addView(view);
            }
            // The first tab is styled as selected to match the initial page 0 and currentItem.
            imageViewsList[0].setVisibility(View.VISIBLE);
            textViewList[0].setBackgroundResource(R.color.white);
            perAdapter.notifyDataSetChanged();
            // Jumps to the first page whose paper id equals the id from the intent; with no match
            // the pager stays on page 0. A page change fires onPageSelected, which restyles and
            // scrolls the tabs.
            if (currentEpaperID != 0)
                for (int i = 0; i < result.papers.size(); i++) {
                    EPaperResponse.Paper paper = result.papers.get(i);
                    if (paper.id == currentEpaperID) {
                        pager_layout.setCurrentItem(i);
                        break;
                    }
                }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (!ViewUtil.isFastDoubleClick()) {
            EPaperResponse.Paper paper = ePaperResponse.papers.get(position);
            // The view id set in setView equals the tab index, so this selects the matching page
            // and the page listener updates the tabs.
            pager_layout.setCurrentItem(view.getId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching lets late presenter callbacks skip the destroyed views.
        presenter.detachView();
    }

    @Override
    public void onSelectDateListener(String str) {
        // Passes the chosen value, in the parentId:date form built by PerEpaperFragment, back to
        // the caller under "selectData" with result code 2001, then closes with the slide-out
        // animation.
        Loger.e("onSelectDateListener : ", str);
        Intent intent = new Intent();
        intent.putExtra("selectData", str);
        setResult(2001, intent);
        finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    /**
     * Creates each page's PerEpaperFragment on demand, handing it the paper's id and code under
     * the keys that fragment reads in onCreateView.
     */
    private class PerEpaperAdapter extends FragmentPagerAdapter {

        public PerEpaperAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            Fragment fragment = new PerEpaperFragment();
            Bundle bundle = new Bundle();
            // getItem runs only for indexes below getCount, which is nonzero only once
            // ePaperResponse holds papers.
            long epaperId = ePaperResponse.papers.get(i).id;
            bundle.putLong("PER_EPAPER_ID", epaperId);
            bundle.putString("PER_EPAPER_CODE", ePaperResponse.papers.get(i).code);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return ePaperResponse != null && ePaperResponse.papers != null ? ePaperResponse.papers.size() : 0;
        }
    }

    /**
     * Resets every other tab to the gray background, gray text and hidden arrow, then shows the
     * arrow and white background on the given index, which must be a valid tab index.
     */
    private void changeTextColor(int id) {
        for (int i = 0; i < textViewList.length; i++) {
            if (i != id) {
                imageViewsList[i].setVisibility(View.GONE);
                textViewList[i].setBackgroundResource(R.color.color_histroy_gray);
                textViewList[i].setTextColor(getResources().getColor(R.color.color_histroy_text));
            }
        }
        imageViewsList[id].setVisibility(View.VISIBLE);
        textViewList[id].setBackgroundResource(R.color.white);
    }

    private void changeTextLocation(int clickPosition) {
        // Scrolls so the tab's center sits at the ScrollView's middle: y = top - middle + height /
        // 2. For a tab with top 400 and height 80 in a 600-high ScrollView, middle is 300 and y =
        // 400 - 300 + 40 = 140.
        int x = views[clickPosition].getTop() - getScrollViewMiddle() + getViewheight(views[clickPosition]) / 2;
        scrollView.smoothScrollTo(0, x);
    }

    private int getScrollViewMiddle() {
        // Computed once from the measured height and cached; while the height is still 0 the cache
        // stays 0 and is recomputed on the next call.
        if (scrollViewMiddle == 0) {
            scrollViewMiddle = getScrollViewheight() / 2;
        }
        return scrollViewMiddle;
    }

    private int getScrollViewheight() {

        // Holds the ScrollView's height, taken from its laid-out bounds.
        if (scrllViewWidth == 0) {
            scrllViewWidth = scrollView.getBottom() - scrollView.getTop();
        }
        return scrllViewWidth;
    }

    private int getViewheight(View view) {

        return view.getBottom() - view.getTop();
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Page changes come from swipes or tab clicks; tab styling and scrolling run only when
            // the page differs from the last one handled.
            if (pager_layout.getCurrentItem() != position) {
                pager_layout.setCurrentItem(position);
            }
            if (currentItem != position) {
                changeTextColor(position);
                changeTextLocation(position);
            }
            currentItem = position;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Closes with the same slide-out animation as the title back button.
        overridePendingTransition(0, R.anim.slide_right_out);
    }
}
