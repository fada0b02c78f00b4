/*
 * Shows local numbers grouped by top-level classification, with one pager page and one tab per
 * group. initView reads the preselected group from the intent, starts the loading view and calls
 * getData. getData fetches the groups through NetGo, drops the empty ones and passes the rest to
 * getMoreLocalNumberSuccess. That method builds the pager adapter, inflates one of two tab layouts
 * and jumps to the preselected group. The SWBuilder field and start time each visible period
 * between onResume and onPause. The back button logs a click event and the right button opens
 * local number search.
 */
package com.pribevan.xsb_news.activity;

import android.text.TextUtils;
import android.view.View;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.BaseVBActivity;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.xsb_core_net.NetGo;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.adapter.NewsLocalNumberListPagerAdapter;
import com.pribevan.xsb_news.databinding.NewsActivityLocalnumberListBinding;
import com.pribevan.xsb_news.response.NewsMoreLocalNumberResponse;
import com.pribevan.xsb_news_common.bean.NewsMoreLocalNumberBean;
import com.pribevan.xsb_statistics.SWBuilder;
import com.pribevan.xsb_statistics.SWUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地方号列表页
 */
public class NewsLocalNumberListActivity extends BaseVBActivity<NewsActivityLocalnumberListBinding> {
    NewsMoreLocalNumberBean moreLocalNumberBean;
    NewsLocalNumberListPagerAdapter pagerAdapter;
    boolean hasTitleImg;//二级地方号是否有资讯流列表的title的背景
    /**
     * Set in onResume and read in onPause, so each reported stay covers one resumed period of the
     * page.
     */
    long start;
    SWBuilder builder = Utils.createSWBuilder("地方号列表页", "A0010","PageStay","地方号列表页");


    @Override
    public CharSequence getTitleViewTitle() {
        // A String stored under the place_number_title tag replaces the default title; any other
        // value, including none, falls back to "地方号".
        Object placeTitle = XSBCoreApplication.getInstance().getTag(R.id.place_number_title, false);
        if (placeTitle instanceof String){
            return placeTitle.toString();//设置地方号自定义的title
        }
        return "地方号";
    }

    @Override
    protected void onLeftOneClick(View v) {
        super.onLeftOneClick(v);
        SWBuilder clickBuilder = SWBuilder.create("点击返回", "130006", null, "地方号列表页").put("clickTabName", "返回");
        SWUtil.onEvent(clickBuilder);
    }

    /**
     * 查询地方号列表
     */
    public void getData() {
        NetGo.go(NewsApplication.getApiService().getLocalNumberList(), response -> {
            // A fresh response object is built so the list passed on is never null; when the
            // server's list is null the pager simply gets an empty list.
            NewsMoreLocalNumberResponse datas=new NewsMoreLocalNumberResponse();
            datas.local_number_classfications=new ArrayList<>();
            //过滤掉没有地方号的一级地方号
            if (response.local_number_classfications!=null){
                // A group is kept when it has second-level children or direct place numbers; of
                // groups A (children only), B (neither) and C (place numbers only), A and C
                // remain, in their original order.
                for (int i=0;i<response.local_number_classfications.size();i++){
                    NewsMoreLocalNumberBean numberBean = response.local_number_classfications.get(i);
                    if (!Utils.isEmpty(numberBean.children)){
                        datas.local_number_classfications.add(numberBean);//如果有二级地方号就加入列表
                    }else if (!Utils.isEmpty(numberBean.place_number_child_dto)){
                        datas.local_number_classfications.add(numberBean);//如果有地方号就加入列表
                    }
                }
            }
            getMoreLocalNumberSuccess(datas);
            return null;
        }, (s, integer) -> {
            getMoreLocalNumberFail(s, integer);
            return null;
        });
    }

    public void getMoreLocalNumberFail(String errorMsg, int errorCode) {
        Utils.showError(mViewBinding.lvLoading, errorMsg, errorCode);
    }

    public void getMoreLocalNumberSuccess(NewsMoreLocalNumberResponse response) {
        List<NewsMoreLocalNumberBean> datas = response.local_number_classfications;
        if (datas != null) {
            // One group with a non-empty background_url is enough to switch the whole page to the
            // image-background tab style; the flag is also handed to the adapter.
            if (datas.stream().anyMatch(newsMoreLocalNumberBean -> !TextUtils.isEmpty(newsMoreLocalNumberBean.background_url))) {
                hasTitleImg = true;
            }
        }
        pagerAdapter = new NewsLocalNumberListPagerAdapter(getSupportFragmentManager());
        pagerAdapter.hasTitleImg = hasTitleImg;
        pagerAdapter.setData(response.local_number_classfications);
        mViewBinding.mvpNews.setAdapter(pagerAdapter);
        ViewPagerTabLayout tab;

        // Only the ViewStub matching hasTitleImg is inflated and used as the tab strip; the other
        // stays as it is.
        if (hasTitleImg) {
            tab = (ViewPagerTabLayout) mViewBinding.vsTabImgBg.inflate();
        } else {
            tab = (ViewPagerTabLayout) mViewBinding.vsTabNoImgBg.inflate();

        }
        tab.setupWithViewPager(mViewBinding.mvpNews);

        // With a single group the tab strip is hidden, since there is nothing to switch between.
        Utils.setVisibility(tab, Utils.size(response.local_number_classfications) > 1 ? View.VISIBLE : View.GONE);
        //定位到点击的Tab
        int index = response.local_number_classfications.indexOf(moreLocalNumberBean);
        if (index != -1) {
            mViewBinding.mvpNews.setCurrentItem(index);
        }
        mViewBinding.lvLoading.stopLoading();
    }

    @Override
    protected void onRightOneClick(View v) {
        JumpUtils.activityJump(this, R.string.news_NewsLocalNumberSearchActivity);
    }




    @Override
    protected void onResume() {
        super.onResume();
        start = System.currentTimeMillis();
        Utils.onPageStatisticsStart(builder);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Utils.onPageStatisticsEnd(builder,start);
    }

    @Override
    public void initView(NewsActivityLocalnumberListBinding binding) {
        getIntent().getStringExtra("NewsLocalNumberChannelActivityKey");//地方号来源的栏目名称
        // Stored before getData runs so it is in place when the success handler looks up which tab
        // to select.
        moreLocalNumberBean = getIntent().getParcelableExtra("NewsLocalNumberChannelPositionActivityKey");//选中的地方号
        String title = getString(R.string.NewsLocalNumberListActivityTitle);
        if (!TextUtils.isEmpty(title)&&titleView!=null) {
            titleView.setTitle(title);
        }
        binding.lvLoading.startLoading("正在加载");
        binding.lvLoading.setListener(new LoadingView.ReloadListener() {
            @Override
            public boolean reLoad(View v) {
                getData();
                return true;
            }
        });
        getData();

    }


}
