/*
 * Shows a topic article whose content is split into several subject groups, one pager tab per
 * group. initView takes the article from the intent when one was passed, otherwise it fetches the
 * article by id through loadNewsDetail. Either path ends in initDataWithArticle, which fills share
 * data and the header and then builds the pager. The starting tab index is kept in currentPositin
 * and applied when the pager is built. After a collection request succeeds, the article's followed
 * state is handed back to the calling screen as the activity result.
 */
package com.pribevan.xsb_news.activity;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pribevan.xsb_core_net.NetGo;
import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.adapter.NewsTopicTabAdapter;
import com.pribevan.xsb_news.bean.NewsDetailBean;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.pribevan.xsb_news.request.GetNewsDetailRequest;
import com.pribevan.xsb_news.response.NewsDetailResponse;

public class NewsDetailTopic_NewMoreActivity extends NewsDetailTopic_NewActivity<NewsDetailPresenter> {

    // 一个专题拆分成多个专题
    @BindView(R2.id.toolbar_layout)//标题部分
            CollapsingToolbarLayout toolbar_layout;
    @BindView(R2.id.vtl_vTab)
            ViewPagerTabLayout vtl_vTab;
    @BindView(R2.id.mvp_news)//viewpager
    public ViewPager mvp_news;
    /**
     * Marked nullable, so every use checks for null first; when the view is present, it offers a
     * retry that reruns the whole load.
     */
    @BindView(R2.id.lv_loading)
    @Nullable
    LoadingView lv_loading;
    /**
     * Index of the tab to open first; initView makes sure it is never -1 before initViewPager
     * reads it.
     */
    int currentPositin;

    @Override
    public void initView(NewsDetailPresenter mPresenter) {

        article = (NewsDetailBean) getIntent().getParcelableExtra("articleKey");
        currentPositin = JumpUtils.getInt("newsBeanKey", getIntent());
        // A -1 result falls back to the position extra; if that is also -1, the next check sets 0,
        // so the first tab opens.
        if (currentPositin == -1) {
            currentPositin = JumpUtils.getInt("position", getIntent());
        }
        if (currentPositin == -1) {//防止currentPosition必须为>-1的数
            currentPositin = 0;
        }
        //上个界面传过来的bean
        if (null != article) {
            articleId = article.id_2;//稿件Id
            mRequest = new GetNewsDetailRequest(articleId);
            // The passed article is shown at once; the request is still built so that mRequest is
            // set on both paths.
            initDataWithArticle();
        } else {
            //走单独的接口
            articleId = JumpUtils.getString("id", getIntent());//稿件Id
            mRequest = new GetNewsDetailRequest(articleId);
            if (null != lv_loading) {
                // Retrying calls the same load with LOAD, so the progress dialog is shown again.
                lv_loading.setListener(v -> {
                    loadNewsDetail(LoadType.LOAD);
                    return false;
                });
            }
            loadNewsDetail(LoadType.LOAD);
        }
        // Runs on both paths, once the branch has set articleId and mRequest.
        initSameData();
    }

    public void initDataWithArticle() {
        initShareBean(article);
        displayHeaderData(article);
        initViewPager();
    }

    public void initViewPager() {
        // One tab per entry of the article's subject_groups, so article must already be non-null
        // here.
        NewsTopicTabAdapter adpater = new NewsTopicTabAdapter(NewsDetailTopic_NewMoreActivity.this.getSupportFragmentManager(), article.subject_groups);
        mvp_news.setAdapter(adpater);
        // Opens the tab chosen in initView before the tab strip is linked to this pager.
        mvp_news.setCurrentItem(currentPositin);
        vtl_vTab.setupWithViewPager(mvp_news);
    }

    /**
     * 加载稿件信息
     */
    public void loadNewsDetail(LoadType loadType) {
        if (loadType == LoadType.LOAD) {
            showProgressDialog("正在加载...");
        }
        // On success, the fetched article replaces the field and the screen is built from it
        // exactly as if it had been passed in; on failure, the dialog is dismissed and the
        // presenter shows the error using the bottom bar and the loading view.
        NetGo.go(NewsApplication.getApiService().getNewsDetail(mRequest),
                (NewsDetailResponse newsDetailResponse) -> {
                    article = newsDetailResponse.article;
                    initDataWithArticle();
                    disMissProgress();
                    return null;
                }, (msg, errorCode) -> {
                    disMissProgress();
                    NewsDetailPresenter.getNewsDetailFail(ll_bottom, lv_loading, errorCode, msg, articleId, this, false);
                    return null;
                });
    }

    @Override

    @MvpNetResult(netRequestCode = 2, isSuccess = false)
    public void newsCollectionFail(String msg, int code) {
        super.newsCollectionFail(msg, code);

    }

    @Override
    @MvpNetResult(netRequestCode = 2)
    public void newsCollectionSuccess(BaseResponse baseResponse) {
        super.newsCollectionSuccess(baseResponse);
        // Returns the article's current followed flag as 1 or 0 so the opening screen can update
        // its own state.
        setResult(RESULT_OK,new Intent().putExtra("followed",article.followed?1:0));
    }

    public void setAppBarCanScroll(int flags) {
        // The new flags take effect only once the params are set back on the view; passing 0, for
        // example, clears every flag so the collapsing header stops scrolling.
        AppBarLayout.LayoutParams toolbarLayoutParams = (AppBarLayout.LayoutParams) toolbar_layout.getLayoutParams();
        toolbarLayoutParams.setScrollFlags(flags);
        toolbar_layout.setLayoutParams(toolbarLayoutParams);
    }
}
