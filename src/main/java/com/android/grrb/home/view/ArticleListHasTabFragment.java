/*
 * Shows one column's page: a pinned-article banner above a tab strip whose pages each list one
 * sub-column. The column id arrives in the arguments, initNet asks the sub-columns presenter for
 * that column, and the success callback builds both the banner and the pager from the response.
 * Each child ArticleListFragment gets this fragment as its refresh listener, so a refresh from any
 * tab reruns the whole request and rebuilds the banner and pager.
 */
package com.android.grrb.home.view;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.grrb.R;
import com.android.grrb.base.BaseFragment;
import com.android.grrb.home.adapter.HomeViewPagerAdapter;
import com.android.grrb.home.bean.AllColumnMessage;
import com.android.grrb.home.bean.Article;
import com.android.grrb.home.bean.ColumnBean;
import com.android.grrb.home.bean.SubColumns;
import com.android.grrb.home.inter.RefreshNotifyListener;
import com.android.grrb.home.listener.ArticleRouteListener;
import com.android.grrb.home.present.GetSubColumnsPresent;
import com.android.grrb.home.viewholder.HomeTopBannerViewholder;
import com.android.grrb.utils.Loger;
import com.android.grrb.utils.MultipleImageItemUtils;
import com.android.grrb.welcome.callback.RequestCallback;
import com.flyco.tablayout.SlidingTabLayout;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import vellavio.android.com.live.player_aliba.utils.SharedPreferencesUtil;

public class ArticleListHasTabFragment extends BaseFragment implements RefreshNotifyListener {
    @BindView(R.id.banner_view)
    BannerViewPager<Article> mTopBannerView;
    @BindView(R.id.indicator_view)
    FigureIndicatorView mIndicatorView;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    public static ArticleListHasTabFragment newInstance(Bundle bundle) {
        ArticleListHasTabFragment mFragment = new ArticleListHasTabFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    int mCid;

    @Override
    protected void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        // A missing key yields 0 from Bundle.getInt, and that 0 is then sent as the column id.
        mCid = bundle.getInt("intent_cid");
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_article_has_tab;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The banner spans the screen width, with a height derived from the image width helper and
        // the ratio stored as a string resource; a non-numeric string makes Float.valueOf throw
        // NumberFormatException.
        String mRatio = mActivity.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
        float mRatioFloat = Float.valueOf(mRatio);
        int mImageHeight = MultipleImageItemUtils.getImageViewHeight(MultipleImageItemUtils.getImageViewWidth(mActivity, 1, 40), mRatioFloat);
        int mScreenWidth = MultipleImageItemUtils.getScreenWidth(mActivity);
        LinearLayout.LayoutParams mBannerParams = new LinearLayout.LayoutParams(mScreenWidth, mImageHeight);
        mTopBannerView.setLayoutParams(mBannerParams);
    }

    GetSubColumnsPresent mPresent;

    @Override
    protected void initNet() {
        super.initNet();
        // The presenter is created once and reused on every later reload through notifyRefresh.
        if (null == mPresent) {
            mPresent = new GetSubColumnsPresent();
        }
        getSubColumns();
    }

    private void getSubColumns() {
        // Requests the column with the fixed arguments 1 and "desc"; over() runs on both success
        // and failure.
        mPresent.getSubColumns(mCid, 1, "desc", new RequestCallback<SubColumns>() {
            @Override
            public void onSuccess(SubColumns subColumns) {
                ColumnBean mBasicColoum = subColumns.getColumn();
                int mTopNum = mBasicColoum.getTopCount();
                String mDescription = mBasicColoum.getDescription();
                // The description is stored under a fixed key, so each load overwrites the one
                // saved before.
                SharedPreferencesUtil.saveString("sp_key_subcolumns_", mDescription);
                Log.e("description--", mDescription);

                List<AllColumnMessage> mList = subColumns.getList();
                initViewData(subColumns);

                over();
            }

            @Override
            public void onFail(String errorString) {
                Loger.e("123", "列表加载错误---------" + errorString);
                over();
            }
        });
    }


    private void initViewData(SubColumns subColumns) {
        ColumnBean mColoum = subColumns.getColumn();
        List<Article> mTopArticles = subColumns.getArticles();
        List<AllColumnMessage> mList = subColumns.getList();
        // topCount decides whether a banner is built at all; zero or a negative value skips it and
        // leaves only the tabs.
        int mTopNum = mColoum.getTopCount();

        if (mTopNum > 0) {
            List<Article> mTopBannerData = new ArrayList<>();
            // The banner count is capped at the number of sub-columns and of pinned articles.
            if (mTopNum >= mList.size() || mTopNum > mTopArticles.size()) {
                // Example: topCount 5 with 3 sub-columns and 4 pinned articles becomes min(3, 4) =
                // 3; topCount 2 with the same lists fails both tests and stays 2.
                mTopNum = Math.min(mList.size(), mTopArticles.size());
            }
            for (int i = 0; i < mTopNum; i++) {
                mTopBannerData.add(mTopArticles.get(i));
            }
            // The banner does not loop, autoplays every 3000 ms with 1000 ms page scrolls, uses
            // 10dp page margins and reveal widths, and drives the bound FigureIndicatorView.
            mTopBannerView.setInterval(3000)
                    .setCanLoop(false)
                    .setAutoPlay(true)
                    .setIndicatorSliderColor(Color.parseColor("#935656"), Color.parseColor("#FF4C39"))
                    .setIndicatorGravity(4)
                    .setScrollDuration(1000)
                    .setAdapter(new HomeTopBannerViewholder())
                    .setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dp_10))
                    .setRevealWidth(getResources().getDimensionPixelOffset(R.dimen.dp_10))
                    .setPageStyle(2)
                    .setIndicatorView(mIndicatorView)
                    .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                        @Override
                        public void onPageClick(View clickedView, int position) {
                            //实现item点击方法
                            Article mArticle = mTopBannerData.get(position);
                            // The position indexes the same list passed to create, so each page
                            // maps to the pinned article it shows.
                            ArticleRouteListener mListener = new ArticleRouteListener(mArticle);
                            mListener.onClick(mActivity);
                        }
                    })
                    .create(mTopBannerData);
        }

        // Child fragments go through the child fragment manager, one tab per sub-column in list
        // order, each titled with its column name.
        HomeViewPagerAdapter mVPAdapter = new HomeViewPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < mList.size(); i++) {
            Bundle mBundle = new Bundle();
            mBundle.putInt("intent_cid", mList.get(i).getColumn().getColumnID());
            // Each child receives its sub-column id under the same "intent_cid" key this fragment
            // reads, plus intent_refresh set to false.
            mBundle.putBoolean("intent_refresh", false);
            ArticleListFragment mArticleFragment = ArticleListFragment.newInstance(mBundle);
            mVPAdapter.addFragment(mArticleFragment, mList.get(i).getColumn().getColumnName());
            mArticleFragment.setRefreshNotifyListener(this);
        }
        mViewpager.setAdapter(mVPAdapter);
        mTablayout.setViewPager(mViewpager);
        // Marks the first tab as selected so the strip's highlight matches the pager's first page.
        mTablayout.onPageSelected(0);
    }

    @Override
    public void notifyRefresh() {
        // Reruns the full request, which replaces the pager adapter with a new set of child
        // fragments.
        initNet();
    }
}
