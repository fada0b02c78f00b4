/*
 * Shows the signed-in user's topics, or recommendations when the user has none. initData asks the
 * presenter for the discussed and the followed topic lists. Each callback stores its results and
 * raises its own flag, and only when both flags are set does setMyTopicDataList pick a layout.
 * That layout is either a single discussion fragment, a two-tab ViewPager, or a recommendation
 * fragment. The tab labels and the pager stay in step because both onClick and onPageSelected go
 * through setMyTopicTopIndicator.
 */
package com.calnovex.cms.topicPlus.ui;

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
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.topicPlus.bean.TopicDetailDiscussListResponse;
import com.calnovex.cms.topicPlus.bean.TopicListBean;
import com.calnovex.cms.topicPlus.presenter.MyTopicPresenterIml;
import com.calnovex.cms.topicPlus.view.MyTopicDiscussView;
import com.calnovex.cms.topicPlus.view.MyTopicFollowView;
import com.calnovex.cms.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyTopicPlusActivity extends BaseActivity implements ViewPager.OnPageChangeListener, MyTopicDiscussView, MyTopicFollowView{

    @Bind(R.id.my_topic_plus_recommend_list)
    FrameLayout myTopicPlusRecommendList;
    @Bind(R.id.my_topic_data_list)
    LinearLayout myTopicDataList;
    @Bind(R.id.ll_my_topic_plus_loading)
    View llMyTopicPlusLoading;
    @Bind(R.id.tv_my_topic_plus_discuss)
    TextView tvMyTopicPlusDiscuss;
    @Bind(R.id.tv_my_topic_plus_follow)
    TextView tvMyTopicPlusFollow;
    @Bind(R.id.my_topic_plus_question_follow)
    LinearLayout myTopicPlusQuestionFollow;

    /**
     * Created in initData and detached in onDestroy.
     */
    private MyTopicPresenterIml myTopicPresenterIml;
    /**
     * Nothing in this class changes this value, so only page 0 is ever requested.
     */
    private int pageNum = 0;
    /**
     * Sent to the presenter as-is when getAccountInfo returns null.
     */
    private String uid = "-1";
    /**
     * Each flag shows that its callback has arrived. setMyTopicDataList runs once both are true
     * and clears them again.
     */
    private boolean isGetDiscussList = false;
    private boolean isGetFollowList = false;

    private String title;
    @Bind(R.id.vp_my_topic_plus)
    ViewPager vpMyTopicPlus;
    /**
     * Results are appended, never replaced. The same list objects are later put into the fragment
     * argument bundles.
     */
    private List<TopicListBean.ListBean> myTopicFollowBeanList = new ArrayList<>();
    private List<TopicDetailDiscussListResponse.ListEntity> myTopicDiscussBeanList = new ArrayList<>();
    private MyTopicPlusViewPagerAdapter myTopicPlusViewPagerAdapter;
    private MyTopicFollowFragment myTopicFollowFragment;
    private MyTopicDiscussFragment myTopicDiscussFragment;
    /**
     * Backs the pager adapter. Index 0 is the discussion fragment and index 1 the follow fragment,
     * which matches the tab positions used in onClick.
     */
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();

    private boolean isHasTopicDetail = false;
    private String myTopicTitle;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_topic_plus;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        title = extras.getString("columnName");
        isHasTopicDetail = extras.getBoolean("isHasTopicDetail");
        myTopicTitle = extras.getString("myTopicTitle");
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        // In detail mode, a non-blank myTopicTitle wins; otherwise the column title is used. For
        // example, with detail mode on and a blank myTopicTitle, the result is title.
        return isHasTopicDetail ? !StringUtils.isBlank(myTopicTitle) ? myTopicTitle : title : title;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public void getTopicFollow(TopicListBean topicListBean) {
        // The flag is set even for a null response, so a failed or empty reply still lets the page
        // leave its loading state.
        isGetFollowList = true;
        if (null != topicListBean) {
            if (null != topicListBean.getList() && topicListBean.getList().size() > 0) {
                myTopicFollowBeanList.addAll(topicListBean.getList());
            }
        }

        if (isGetFollowList && isGetDiscussList) {
            setMyTopicDataList();
        }
    }

    @Override
    public void getTopicDiscussList(TopicDetailDiscussListResponse topicDetailDiscussListResponse) {
        isGetDiscussList = true;
        // With a null response the labels keep whatever text the layout gave them.
        if (null != topicDetailDiscussListResponse) {
            if (null != topicDetailDiscussListResponse.getList() && topicDetailDiscussListResponse.getList().size() > 0) {
                myTopicDiscussBeanList.addAll(topicDetailDiscussListResponse.getList());
            }
            if (null != topicDetailDiscussListResponse.getConfig()) {
                // Each label uses its config text unless that text is null or blank, in which case
                // a fixed default label is used.
                tvMyTopicPlusDiscuss.setText(null == topicDetailDiscussListResponse.getConfig().getMyParticipate() || StringUtils.isBlank(topicDetailDiscussListResponse.getConfig().getMyParticipate()) ? "参与的话题" : topicDetailDiscussListResponse.getConfig().getMyParticipate());
                tvMyTopicPlusFollow.setText(null == topicDetailDiscussListResponse.getConfig().getMyAttention() || StringUtils.isBlank(topicDetailDiscussListResponse.getConfig().getMyAttention()) ? "关注的话题" : topicDetailDiscussListResponse.getConfig().getMyAttention());
            } else {
                tvMyTopicPlusDiscuss.setText("参与的话题");
                tvMyTopicPlusFollow.setText("关注的话题");
            }
        }

        if (isGetDiscussList && isGetFollowList) {
            setMyTopicDataList();
        }
    }

    /**
     * The flags are cleared first so the next pair of responses can trigger this method again.
     * Detail mode always shows the discussion list. Otherwise the tabs appear if either list is
     * non-empty; for example, 0 discussed and 2 followed topics still shows the tabs. Only when
     * both lists are empty are recommendations shown.
     */
    private synchronized void setMyTopicDataList() {
        isGetDiscussList = false;
        isGetFollowList = false;

        if (isHasTopicDetail) {
            initMyTopicDiscussView();
        } else {
            if ((null != myTopicDiscussBeanList && myTopicDiscussBeanList.size() > 0) || (null != myTopicFollowBeanList && myTopicFollowBeanList.size() > 0)) {
                initMyTopicView();
            } else {
                initMyTopicRecommendView();
            }
        }
    }

    private void initMyTopicFragments() {
        //参与的话题
        myTopicDiscussFragment = new MyTopicDiscussFragment();
        Bundle bundleQuestionListBundle = new Bundle();
        // The cast holds because the field is created as an ArrayList.
        bundleQuestionListBundle.putSerializable("my_topic_discuss_list_data", (ArrayList) myTopicDiscussBeanList);
        myTopicDiscussFragment.setArguments(bundleQuestionListBundle);

        //关注的话题
        myTopicFollowFragment = new MyTopicFollowFragment();
        Bundle bundleFollowsListBundle = new Bundle();
        bundleFollowsListBundle.putSerializable("my_topic_follow_list_data", (ArrayList) myTopicFollowBeanList);
        // A String is Serializable, so putSerializable accepts it here.
        bundleFollowsListBundle.putSerializable("column_name", title);
        myTopicFollowFragment.setArguments(bundleFollowsListBundle);

        fragmentArrayList.add(myTopicDiscussFragment);
        fragmentArrayList.add(myTopicFollowFragment);
    }

    private void initMyTopicRecommendView() {
        myTopicDataList.setVisibility(View.GONE);
        myTopicPlusRecommendList.setVisibility(View.VISIBLE);
        llMyTopicPlusLoading.setVisibility(View.GONE);

        FragmentManager fm = getSupportFragmentManager();
        TopicPlusColumnListFragment topicPlusColumnListFragment = new TopicPlusColumnListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAddTopImage",true);
        topicPlusColumnListFragment.setArguments(bundle);
        // commitAllowingStateLoss does not throw if the activity's state has already been saved
        // when this runs.
        fm.beginTransaction().add(R.id.my_topic_plus_recommend_list, topicPlusColumnListFragment).commitAllowingStateLoss();
    }

    private void initMyTopicDiscussView() {
        myTopicDataList.setVisibility(View.GONE);
        // Detail mode reuses the recommendation container to host a single discussion fragment
        // instead of the tabs.
        myTopicPlusRecommendList.setVisibility(View.VISIBLE);
        llMyTopicPlusLoading.setVisibility(View.GONE);

        FragmentManager fm = getSupportFragmentManager();
        myTopicDiscussFragment = new MyTopicDiscussFragment();
        Bundle bundleQuestionListBundle = new Bundle();
        bundleQuestionListBundle.putSerializable("my_topic_discuss_list_data", (ArrayList) myTopicDiscussBeanList);
        // Passes the mode on so the fragment can tell it is shown on its own.
        bundleQuestionListBundle.putBoolean("isHasTopicDetail", isHasTopicDetail);
        myTopicDiscussFragment.setArguments(bundleQuestionListBundle);
        fm.beginTransaction().add(R.id.my_topic_plus_recommend_list, myTopicDiscussFragment).commitAllowingStateLoss();
    }

    private void initMyTopicView() {
        myTopicDataList.setVisibility(View.VISIBLE);
        myTopicPlusRecommendList.setVisibility(View.GONE);
        llMyTopicPlusLoading.setVisibility(View.GONE);

        // The listener keeps the tab indicator in step when the user swipes between pages.
        vpMyTopicPlus.addOnPageChangeListener(this);
        initMyTopicFragments();
        // The pager starts on page 0, so the discussion tab is highlighted before the adapter is
        // attached.
        setMyTopicTopIndicator(0);

        myTopicPlusViewPagerAdapter = new MyTopicPlusViewPagerAdapter(getSupportFragmentManager());
        vpMyTopicPlus.setAdapter(myTopicPlusViewPagerAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (null != getAccountInfo()) {
            // Refreshes uid in case the account changed while the activity was paused. The
            // requests made in initData are not repeated.
            uid = "" + getAccountInfo().getUid();
        }
    }

    @Override
    protected void initView() {
        myTopicDataList.setVisibility(View.GONE);
        myTopicPlusRecommendList.setVisibility(View.GONE);
        // The loading view stays visible until both list callbacks have arrived.
        llMyTopicPlusLoading.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        if (null != getAccountInfo()) {
            uid = "" + getAccountInfo().getUid();
        }

        // The activity passes itself as both the discussion view and the follow view.
        myTopicPresenterIml = new MyTopicPresenterIml(mContext, this, this);
        myTopicPresenterIml.getTopicDiscussListData("" + uid, "" + pageNum);
        myTopicPresenterIml.getTopicFollowListData("" + uid, "" + pageNum);
    }

    @OnClick({R.id.tv_my_topic_plus_discuss, R.id.tv_my_topic_plus_follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_my_topic_plus_discuss:
                // The indicator is set immediately. setCurrentItem then triggers onPageSelected
                // whenever the page actually changes, which sets the same indicator again.
                setMyTopicTopIndicator(0);
                vpMyTopicPlus.setCurrentItem(0);
                break;
            case R.id.tv_my_topic_plus_follow:
                setMyTopicTopIndicator(1);
                vpMyTopicPlus.setCurrentItem(1);
                break;
        }
    }


    /**
     * Position 0 highlights the discussion tab; any other position highlights the follow tab. Each
     * tab gets a background and a matching selected state.
     */
    private void setMyTopicTopIndicator(int position) {
        tvMyTopicPlusDiscuss.setBackgroundResource(position == 0 ? R.drawable.shape_my_askbar_plus_top_indicator_bottom : R.drawable.shape_my_askbar_plus_top_indicator_bottom_nomal);
        tvMyTopicPlusFollow.setBackgroundResource(position != 0 ? R.drawable.shape_my_askbar_plus_top_indicator_bottom : R.drawable.shape_my_askbar_plus_top_indicator_bottom_nomal);

        tvMyTopicPlusDiscuss.setSelected(position == 0);
        tvMyTopicPlusFollow.setSelected(position != 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab highlight in step with pages reached by swiping.
        setMyTopicTopIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        myTopicPresenterIml.detachView();
    }

    /**
     * Serves the fragments from fragmentArrayList in order, so the page count equals the size of
     * that list.
     */
    private class MyTopicPlusViewPagerAdapter extends FragmentStatePagerAdapter {

        private MyTopicPlusViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentArrayList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentArrayList.size();
        }
    }
}
