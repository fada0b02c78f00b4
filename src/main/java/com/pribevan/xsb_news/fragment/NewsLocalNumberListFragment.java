/*
 * Hosts one top-level local-number tab. It sizes a header frame, loads the background image, and
 * then shows the tab's entries in one of two ways. A tab without children gets a single
 * NewsLocalNumberChildListFragment in a frame. A tab with children gets a ViewPager with one child
 * list per child plus a TabLayout built from their names. The header flags come from the factory
 * and are also stored in the arguments.
 */
package com.pribevan.xsb_news.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pribevan.mvp.BaseVBFragment;
import com.pribevan.utils.Utils;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.databinding.NewsFragmentLocalnumberPagerBinding;
import com.pribevan.xsb_news_common.bean.NewsMoreLocalNumberBean;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;

/**
 * 描述:地方号列表中的rv列表
 */
public class NewsLocalNumberListFragment extends BaseVBFragment<NewsFragmentLocalnumberPagerBinding> {

    /**
     * Argument key for the parcelled tab; NewsLocalNumberChildListFragment reads its own arguments
     * with the same string.
     */
    public static final String tabKey="tabKey";
    /**
     * hasTitleImg and dataSize are also kept in the arguments, so they are read back when the
     * system recreates the fragment.
     */
    private static final String hasTitleImgKey = "hasTitleImgKey";
    private static final String dataSizeKey = "dataSizeKey";
    public boolean hasTitleImg;//是否有头部背景布局，有的话，高度为news_localNumberTitleBgHeight
    /**
     * Only compared with 1, when choosing the header height.
     */
    int dataSize;//父容器数据size

    /**
     * Sets the fields directly as well as in the arguments, and initView reads the argument values
     * back over them.
     */
    public static NewsLocalNumberListFragment getInstance(NewsMoreLocalNumberBean newsMoreLocalNumberBean,boolean hasTitleImg,int dataSize) {
        NewsLocalNumberListFragment fragment = new NewsLocalNumberListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(tabKey,newsMoreLocalNumberBean);
        bundle.putBoolean(hasTitleImgKey, hasTitleImg);
        bundle.putInt(dataSizeKey, dataSize);
        fragment.setArguments(bundle);
        fragment.hasTitleImg = hasTitleImg;
        fragment.dataSize = dataSize;
        return fragment;
    }
    /**
     * Returns null when there is no argument or parcel; otherwise it returns a new bean whose
     * lists are the same objects as in the parcelled tab.
     */
    private NewsMoreLocalNumberBean getTab() {
        NewsMoreLocalNumberBean tab = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            tab = bundle.getParcelable(tabKey);
            if(tab!=null){
                NewsMoreLocalNumberBean newsMoreLocalNumberBean = new NewsMoreLocalNumberBean();
                //复制一份tab对象，place_number_child_dto就是tab的NewsLocalNumberBean列表
                newsMoreLocalNumberBean.place_number_child_dto=tab.place_number_child_dto;
                newsMoreLocalNumberBean.id=tab.id;
                newsMoreLocalNumberBean.children=tab.children;
                newsMoreLocalNumberBean.name=tab.name;
                newsMoreLocalNumberBean.status=tab.status;
                newsMoreLocalNumberBean.background_url=tab.background_url;
                tab=newsMoreLocalNumberBean;
            }
        }
        return tab;
    }

    @Override
    public void initView(NewsFragmentLocalnumberPagerBinding viewBinding) {
        NewsMoreLocalNumberBean tab = getTab();
        Bundle args = getArguments();
        if (args != null) {
            // The current field values serve as defaults if a key is missing.
            hasTitleImg = args.getBoolean(hasTitleImgKey, hasTitleImg);
            dataSize = args.getInt(dataSizeKey, dataSize);
        }
        ViewGroup.LayoutParams layoutParams = viewBinding.flTitleImg.getLayoutParams();
        // With a title image the header uses the title background height; without one, dataSize 1
        // hides it (height 0), and any other size, such as 3, uses the tab height.
        layoutParams.height= (int) (hasTitleImg?getResources().getDimension(R.dimen.news_localNumberTitleBgHeight):(dataSize==1?0:getResources().getDimension(R.dimen.news_localNumberTabHeight)));
        viewBinding.flTitleImg.setLayoutParams(layoutParams);
        // Without a tab a null URL is passed, with place_tab_bar_bg given as the fallback image.
        GlideAppUtils.disPlay(getActivity(), tab == null?null:tab.background_url, viewBinding.imgBg,R.mipmap.place_tab_bar_bg);

        viewBinding.flChildFragment.removeAllViews();
        //创建子地方号列表容器--加载宫格或列表数据
        if (tab == null || tab.children == null || tab.children.isEmpty()) {
            //没有children时，直接显示tab的NewsLocalNumberBean列表
            Utils.setVisibility(viewBinding.flChildFragment,View.VISIBLE);
            Utils.setVisibility(viewBinding.llChildFragment,View.GONE);
            // Checking the child fragment manager first keeps a recreated fragment from adding a
            // second list on top of the restored one.
            if (getChildFragmentManager().findFragmentById(R.id.flChildFragment) == null) {
                NewsLocalNumberChildListFragment fragment = NewsLocalNumberChildListFragment.getInstance(tab);
                getChildFragmentManager().beginTransaction().add(R.id.flChildFragment, fragment).commitAllowingStateLoss();
            }
        } else {
            Utils.setVisibility(viewBinding.flChildFragment,View.GONE);
            Utils.setVisibility(viewBinding.llChildFragment,View.VISIBLE);
            // FragmentPagerAdapter only calls getItem for pages not already held by the child
            // fragment manager, so restored pages are reused.
            mViewBinding.vpChildLocalNumber.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public int getCount() {
                    return tab.children.size();
                }

                @NonNull
                @Override
                public Fragment getItem(int position) {

                    // Each page receives the child at its position, so its entries come from that
                    // child's place_number_child_dto.
                    return NewsLocalNumberChildListFragment.getInstance(tab.children.get(position));
                }
                @Nullable
                @Override
                public CharSequence getPageTitle(int position) {
                    return tab.children.get(position).name;
                }
            });
            // setupWithViewPager builds one tab per page, using getPageTitle for the labels.
            mViewBinding.tbLayout.setupWithViewPager(mViewBinding.vpChildLocalNumber);
        }
    }
}
