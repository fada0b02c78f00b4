/*
 * Shows one child fragment in R.id.fl_content, chosen by the isFragmentTypeKey argument: 1 gives a
 * NewsFragment, and any other value gives a SubordinateFragment, which is a LocalFragment unless
 * isLocalFragmentKey is false. initView reuses a child already in that container or creates one,
 * and wires the parent's header views into a news child. loadData starts the child's first load
 * once, guarded by hasLoad. notifyFragmentFlash passes a refresh to the news child, or to the page
 * currently shown inside the column fragment's pager.
 */
package com.pribevan.xsb_news.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.pribevan.subordinate.fragment.SubordinateFragment;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.NormalUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_local.fragment.LocalFragment;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.databinding.NewsFragmentNewsTitleWithTabBinding;
import com.pribevan.xsb_news.presenter.NewsFragmentPresenter;
import com.pribevan.xsb_news_common.bean.NewsTab;

/**
 * 栏目Tab：内嵌新闻fragment或栏目fragment
 */
public class NewsLocalTabFragment extends NewsTabFragment {
    /**
     * Set only when isFragmentType is 1 and stays null otherwise, which is why loadData and
     * notifyFragmentFlash check the type before they use it.
     */
    public NewsFragment<?> childNewsFragment;
    /**
     * Column child, set only in the non-news branch of initView.
     */
    SubordinateFragment<?> fragment;
    String id;
    /**
     * Bundle.getInt returns 0 when arguments or the key are missing, so a fragment without
     * arguments takes the column branch.
     */
    int isFragmentType;
    public final static String isFragmentTypeKey = "isFragmentTypeKey";
    /**
     * Stays true when arguments are null or the key is absent, so the default column child is a
     * LocalFragment.
     */
    boolean isLocalFragment;
    public final static String isLocalFragmentKey = "isLocalFragmentKey";

    @Override
    public void initView(View view, NewsFragmentPresenter presenter) {
        newsFragment= NormalUtils.Companion.getINewsFragmentByRecursion(getParentFragment());
        NewsTab tab = getTab();
        Bundle arguments = getArguments();
        if (arguments != null) {
            isFragmentType = arguments.getInt(isFragmentTypeKey);//1是新闻的fragment,否则是栏目fragment
        }

        // A child already in fl_content, for example one the child manager restored after the
        // fragment was recreated, is reused so that a second copy is not added.
        Fragment existing = getChildFragmentManager().findFragmentById(R.id.fl_content);
        if (isFragmentType == 1) {
            // If the existing child is of another type, a new NewsFragment is made here and later
            // replaces it in the transaction below.
            childNewsFragment = existing instanceof NewsFragment ? (NewsFragment<?>) existing : new NewsFragment();
            // The header wiring runs only when the direct parent is a NewsTitleTabFragment whose
            // binding is still set; otherwise the child gets none of these parent views.
            if (getParentFragment() instanceof NewsTitleTabFragment) {
                NewsTitleTabFragment parentFragment =  (NewsTitleTabFragment) getParentFragment();
                NewsFragmentNewsTitleWithTabBinding mBinding = parentFragment.getMBinding();
                if (mBinding != null) {
                    LogUtils.log("-------------NewsLocalTabFragment-------->"+(tab == null ? "1212121":tab.show_nav_bg));
                    childNewsFragment.setParentChangeImgHeader(mBinding.imgBannerBg);
                    childNewsFragment.setParentChangeTitleView(parentFragment.newsTitleView);
                    childNewsFragment.setInitViewGetTab(false);
                    // The nav background shows unless the tab is present and its show_nav_bg is 0;
                    // for example, show_nav_bg 2 gives true and 0 gives false.
                    childNewsFragment.setNewsTitleTabFragmentShowNavBg(tab ==null || tab.show_nav_bg!=0);
                }
            }
        } else {
            isLocalFragment = arguments == null || arguments.getBoolean(isLocalFragmentKey, true);
            id = arguments == null ? null : arguments.getString("id");
            String name = arguments == null ? null : arguments.getString("name");
            // An existing SubordinateFragment is kept whatever isLocalFragment says; a new child
            // is a LocalFragment only when isLocalFragment is true.
            fragment = existing instanceof SubordinateFragment ? (SubordinateFragment<?>) existing
                    : isLocalFragment ? new LocalFragment() : new SubordinateFragment();
            // Name and id reach the child through setTitle, so the bundle below carries only the
            // isNewsTab flag.
            fragment.setTitle(name, id, true);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isNewsTab", true);
            fragment.setArguments(bundle);
        }
        // Exactly one of the two fields is set by the branch above, so the shown fragment always
        // matches isFragmentType.
        Fragment target = isFragmentType == 1 ? childNewsFragment : fragment;
        // No transaction is run when the chosen child is already the one in the container.
        if (target != existing) {
            FragmentTransaction childFragmentManagerTransaction = getChildFragmentManager().beginTransaction();
            childFragmentManagerTransaction.replace(R.id.fl_content, target);
            // commitAllowingStateLoss lets the replace run even after state is saved; the change
            // is then not kept if that saved state is restored.
            childFragmentManagerTransaction.commitAllowingStateLoss();
        }

        Utils.setVisibility(npv_placeHolder, View.GONE);//去掉占位符
    }

    @Override
    public void loadData(LoadType type) {
        // The nav title is set up on every call except a FLASH load, and a null type counts as not
        // FLASH.
        if (getNewsFragment()!=null&& !(type == LoadType.FLASH)) {
            getNewsFragment().initNavTitle(this);
        }
        // hasLoad limits the child's first load to one call until it is reset.
        if(!hasLoad){
            if (isFragmentType == 1 ) {
                if(childNewsFragment!=null){
                    childNewsFragment.getNewsTab();//调用tab接口
                }
            }else{
                if(fragment!=null){
                    fragment.initViewAfter();
                }
            }
            hasLoad =true;
        }
    }

    @Override
    public void notifyFragmentFlash() {
        if (isFragmentType == 1) {
            if(childNewsFragment!=null) {
                childNewsFragment.notifyFragmentFlash();
            }
        } else {
            if (fragment!=null){
                // Only the page the column's ViewPager currently shows is refreshed, and nothing
                // happens until both the pager and its adapter exist.
                ViewPager mvp_news = fragment.mvp_news;
                if(mvp_news!=null&& fragment.pagerAdapter!=null) {
                    int currentItem = mvp_news.getCurrentItem();
                    // The adapter can return null for a position whose page has not been created,
                    // hence the check.
                    NewsTabFragment newsTabFragment = fragment.pagerAdapter.getFragment(currentItem);
                    if (newsTabFragment != null) {
                        newsTabFragment.notifyFragmentFlash();
                    }
                }
            }
        }
    }



}
