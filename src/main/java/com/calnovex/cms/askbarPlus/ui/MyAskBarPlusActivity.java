/*
 * Loads the user's question list and followed list at page 0 through one presenter, shows a
 * loading view meanwhile, and waits until both callbacks have arrived. If either list has entries
 * it builds two tab fragments, questions first and follows second, hands each its list through its
 * arguments bundle, and shows them in a ViewPager. If both are empty it instead adds a
 * recommendation column fragment. The two tab labels and the pager stay in step through
 * setMyAskBarTopIndicator, called from tab clicks and page changes.
 */
package com.calnovex.cms.askbarPlus.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.grrb.news.R;
import com.calnovex.cms.askbarPlus.bean.MyAskBarFollowsBean;
import com.calnovex.cms.askbarPlus.bean.MyAskBarQuestionBean;
import com.calnovex.cms.askbarPlus.presenter.MyAskBarPresenterIml;
import com.calnovex.cms.askbarPlus.view.MyAskBarFollowsView;
import com.calnovex.cms.askbarPlus.view.MyAskBarQuestionView;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAskBarPlusActivity extends BaseActivity implements ViewPager.OnPageChangeListener, MyAskBarFollowsView, MyAskBarQuestionView {

    @Bind(R.id.my_askbar_plus_recommend_list)
    FrameLayout myAskbarPlusRecommendList;
    @Bind(R.id.my_askbar_data_list)
    LinearLayout myAskbarDataList;
    @Bind(R.id.ll_my_askbar_plus_loading)
    View llMyAskbarPlusLoading;
    @Bind(R.id.tv_my_askbar_plus_question)
    TextView tvMyAskbarPlusQuestion;
    @Bind(R.id.tv_my_askbar_plus_follow)
    TextView tvMyAskbarPlusFollow;
    @Bind(R.id.my_askbar_plus_question_follow)
    LinearLayout myAskbarPlusQuestionFollow;
    @Bind(R.id.vp_my_askbar_plus)
    ViewPager vpMyAskbarPlus;
    private String title;
    /**
     * Stays 0 in this class, so both initial requests ask for the first page.
     */
    private int pageNum = 0;
    private String uid = "-1";
    /**
     * Set by each list callback, even for a null or empty result, so an empty answer still counts
     * as arrived.
     */
    private boolean isGetQuestionList = false;
    private boolean isGetFollowsList = false;
    private List<MyAskBarFollowsBean.ListEntity> myAskBarFollowsBeanList = new ArrayList<MyAskBarFollowsBean.ListEntity>();
    private List<MyAskBarQuestionBean.ListEntity> myAskBarQuestionBeanList = new ArrayList<MyAskBarQuestionBean.ListEntity>();
    private MyAskBarPlusViewPagerAdapter myAskBarPlusViewPagerAdapter;
    /**
     * Index order defines the tabs: 0 is questions, 1 is follows, matching the indicator ids and
     * onClick.
     */
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
    private MyAskBarQuestionListFragment myAskBarQuestionListFragment;
    private MyAskBarFollowsListFragment myAskBarFollowsListFragment;
    private MyAskBarPresenterIml myAskBarPresenterIml;

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return title;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Title shown by ActivityTitle.
        title = bundle.getString("columnName");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_askbar_plus;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only later requests see this uid; initData has already sent the first ones.
        if (getAccountInfo() != null) {
            uid = "" + getAccountInfo().getUid();
        }
    }

    @Override
    protected void initView() {
        myAskbarDataList.setVisibility(View.GONE);
        myAskbarPlusRecommendList.setVisibility(View.GONE);
        // Only the loading view shows until both lists have arrived.
        llMyAskbarPlusLoading.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        if (getAccountInfo() != null) {
            uid = "" + getAccountInfo().getUid();
        }
        myAskBarPresenterIml = new MyAskBarPresenterIml(mContext, this, this);
        myAskBarPresenterIml.getMyAskBarFollowsListData("" + pageNum, "" + uid);
        // The two requests run independently, so either callback may come first; the flags below
        // handle both orders.
        myAskBarPresenterIml.getMyAskBarQuestionListData("" + pageNum, "" + uid);
    }


    @OnClick({R.id.tv_my_askbar_plus_question,
            R.id.tv_my_askbar_plus_follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_my_askbar_plus_question:
                setMyAskBarTopIndicator(0);
                vpMyAskbarPlus.setCurrentItem(0);
                break;
            case R.id.tv_my_askbar_plus_follow:
                setMyAskBarTopIndicator(1);
                vpMyAskbarPlus.setCurrentItem(1);
                break;
        }
    }


    @Override
    public void getMyAskBarFollowsList(List<MyAskBarFollowsBean.ListEntity> myAskBarFollowsBeanList) {
        isGetFollowsList = true;
        if (myAskBarFollowsBeanList != null && myAskBarFollowsBeanList.size() > 0) {
            this.myAskBarFollowsBeanList.addAll(myAskBarFollowsBeanList);
        }
        // Example: follows arrive first, leaving the question flag false, so nothing happens; the
        // question callback then finds both flags true and builds the view.
        if (isGetFollowsList && isGetQuestionList) {
            setMyAskbarDataList();
        }
    }

    @Override
    public void getMyAskBarQuestionList(List<MyAskBarQuestionBean.ListEntity> myAskBarQuestionBeanList) {
        isGetQuestionList = true;
        if (myAskBarQuestionBeanList != null && myAskBarQuestionBeanList.size() > 0) {
            this.myAskBarQuestionBeanList.addAll(myAskBarQuestionBeanList);
        }
        if (isGetQuestionList && isGetFollowsList) {
            setMyAskbarDataList();
        }
    }

    // Called once both lists have arrived: shows them, or the recommendations if both are empty
    private synchronized void setMyAskbarDataList() {
        // Clearing both flags means another pair of callbacks is needed before this runs again.
        isGetQuestionList = false;
        isGetFollowsList = false;
        if ((myAskBarQuestionBeanList != null && myAskBarQuestionBeanList.size() > 0) ||
                myAskBarFollowsBeanList != null && myAskBarFollowsBeanList.size() > 0) {
            initMyAskBarView();
            Loger.i(TAG_LOG, TAG_LOG + "-setMyAskbarDataList-0");
        } else {
            initMyAskBarRecommendView();
            Loger.i(TAG_LOG, TAG_LOG + "-setMyAskbarDataList-1");
        }
    }

    private void initMyAskBarFragments() {
        myAskBarQuestionListFragment = new MyAskBarQuestionListFragment();
        Bundle bundleQuestionListBundle = new Bundle();
        // The casts work because both fields were created as ArrayList; the keys must match those
        // read by each fragment's getBundleExtras.
        bundleQuestionListBundle.putSerializable("my_askbar_question_list_data", (ArrayList<MyAskBarQuestionBean.ListEntity>) myAskBarQuestionBeanList);
        myAskBarQuestionListFragment.setArguments(bundleQuestionListBundle);
        myAskBarFollowsListFragment = new MyAskBarFollowsListFragment();
        Bundle bundleFollowsListBundle = new Bundle();
        bundleFollowsListBundle.putSerializable("my_askbar_follows_list_data", (ArrayList<MyAskBarFollowsBean.ListEntity>) myAskBarFollowsBeanList);
        myAskBarFollowsListFragment.setArguments(bundleFollowsListBundle);
        fragmentArrayList.add(myAskBarQuestionListFragment);
        fragmentArrayList.add(myAskBarFollowsListFragment);
    }

    private void initMyAskBarRecommendView() {
        myAskbarDataList.setVisibility(View.GONE);
        myAskbarPlusRecommendList.setVisibility(View.VISIBLE);
        llMyAskbarPlusLoading.setVisibility(View.GONE);
        FragmentManager fm = getSupportFragmentManager();
        AskBarPlusColumnListFragment askBarPlusColumnListFragment = new AskBarPlusColumnListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAddTopImage", true);
        bundle.putBoolean("isFromMyAskbar", true);
        askBarPlusColumnListFragment.setArguments(bundle);
        // commitAllowingStateLoss lets this asynchronous callback commit even after the activity
        // state was saved, at the cost of the transaction not being restored.
        fm.beginTransaction().add(R.id.my_askbar_plus_recommend_list, askBarPlusColumnListFragment).commitAllowingStateLoss();
    }

    private void initMyAskBarView() {
        myAskbarDataList.setVisibility(View.VISIBLE);
        myAskbarPlusRecommendList.setVisibility(View.GONE);
        llMyAskbarPlusLoading.setVisibility(View.GONE);
        vpMyAskbarPlus.addOnPageChangeListener(this);
        // Fragments must exist before the adapter is set, since getCount reads fragmentArrayList.
        initMyAskBarFragments();
        setMyAskBarTopIndicator(0);
        myAskBarPlusViewPagerAdapter = new MyAskBarPlusViewPagerAdapter(getSupportFragmentManager());
        vpMyAskbarPlus.setAdapter(myAskBarPlusViewPagerAdapter);
    }

    private void setMyAskBarTopIndicator(int id) {
        // Index 0 highlights the question tab; any other value highlights follows, so
        // onPageSelected(1) selects the follow tab.
        tvMyAskbarPlusQuestion.setBackgroundResource(id == 0 ? R.drawable.shape_my_askbar_plus_top_indicator_bottom : R.drawable.shape_my_askbar_plus_top_indicator_bottom_nomal);
        tvMyAskbarPlusFollow.setBackgroundResource((id != 0) ? R.drawable.shape_my_askbar_plus_top_indicator_bottom : R.drawable.shape_my_askbar_plus_top_indicator_bottom_nomal);
        tvMyAskbarPlusQuestion.setSelected(id == 0);
        tvMyAskbarPlusFollow.setSelected(id != 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab labels in step when the user swipes instead of clicking.
        setMyAskBarTopIndicator(position);
    }

    private class MyAskBarPlusViewPagerAdapter extends FragmentStatePagerAdapter {

        private MyAskBarPlusViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instances, so the tabs show the fragments that received the
            // lists.
            return fragmentArrayList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentArrayList.size();
        }

    }

    /**
     * Reads a cached flag that counts as true only when it equals "1"; missing, blank or other
     * values give false.
     */
    private void updateMyFollows() {
        boolean isUpdate = false;
        String isUpdateStr = mCache.getAsString("is_update_my_askbar_follows_list");
        if (!StringUtils.isBlank(isUpdateStr)) {
            if (isUpdateStr.equals("1")) {
                isUpdate = true;
            }
        }
        // Resetting the stored flag means a set value is acted on once.
        mCache.put("is_update_my_askbar_follows_list", 0);
        Loger.i(TAG_LOG, TAG_LOG + "-updateMyFollows-isUpdate:" + isUpdate);
        // Needs initMyAskBarView to have run, since only that creates the follows fragment.
        myAskBarFollowsListFragment.updateMyFollows(isUpdate);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
