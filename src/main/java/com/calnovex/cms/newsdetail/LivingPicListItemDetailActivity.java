/*
 * Shows one live item as a two-page ViewPager, a live picture page and a comment list, switched by
 * two tab buttons, with back, comment and share buttons in the header. getCommentBundleExtras
 * stores the extras and the SeeLiving item. initData depends on both, as it builds the fragment
 * list that the pager adapter reads and then records read status and user behaviour for the item's
 * fileId. Tabs and pager are kept in step in both directions: a tab click sets the pager's current
 * item, and a swipe reaches onPageSelected, which updates the tab selection. The adapter writes
 * the fragments it actually attaches back into the list and the two fragment fields, so the
 * comment reload and share code act on the fragments on screen.
 */
package com.calnovex.cms.newsdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.grrb.news.R;
import com.calnovex.cms.base.CommentBaseActivity;
import com.calnovex.cms.comment.presenter.CommitCommentPresenterIml;
import com.calnovex.cms.comment.ui.CommentListFragment;
import com.calnovex.cms.common.ReadStatusHelper;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.memberCenter.ui.NewRegisterActivity2;
import com.calnovex.cms.newsdetail.bean.SeeLiving;
import com.calnovex.cms.newsdetail.fragments.DetailLivingPicFragment;
import com.calnovex.cms.newsdetail.model.UserBehaviorService;
import com.calnovex.cms.sharesdk.HeaderUrlUtils;
import com.calnovex.cms.sharesdk.ShareAndBusnessUtils;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;

import java.util.ArrayList;

/**
 * The activity serves as the click handler for its bound views and as the pager's page-change
 * listener, which initData registers.
 */
public class LivingPicListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {


    @Bind(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;
    @Bind(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;
    @Bind(R.id.see_list_item_detail_fragment_content)
    FrameLayout seeListItemDetailFragmentContent;
    @Bind(R.id.viewpager_detail_fragment_content)
    ViewPager viewpagerDetailFragmentContent;
    @Bind(R.id.see_list_item_detail_back)
    ImageView seeListItemDetailBack;
    @Bind(R.id.see_list_item_detail_comment)
    ImageView seeListItemDetailComment;
    @Bind(R.id.see_list_item_detail_share)
    ImageView seeListItemDetailShare;
    private FragmentManager mFragmentManager;

    /**
     * Page 0. After the adapter instantiates it, this points at the attached instance, and
     * shareShow reads its title and image from it.
     */
    private DetailLivingPicFragment mLivingFragment;
    /**
     * Page 1. updataCommentList reloads it, and the adapter replaces it with the attached instance
     * in the same way as the live page.
     */
    private CommentListFragment mDiscussFragment;

    /**
     * Read from the "seeLiving" extra; fileId and linkID are strings that initData and
     * initFragment turn into ints with Integer.valueOf.
     */
    private SeeLiving seeLiving;
    private boolean isFromMyComment = false;
    private boolean isFromGeTui = false;

    /**
     * Holds the activity's own extras bundle, which is then passed as the comment fragment's
     * arguments, so the keys initFragment adds end up in that same bundle.
     */
    private Bundle intentBundle;

    private LivingDetailViewPageAdapter livingDetailViewPageAdapter;
    /**
     * Backs the adapter. Insertion order fixes the positions: the live fragment is 0 and the
     * discussion fragment is 1.
     */
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
    /**
     * Passed as the first business parameter when sharing.
     */
    public String columnFullName;




    @Override
    protected void updataCommentList(boolean isupdate) {
        // Reloads the comment page whenever it exists; the isupdate flag does not affect what
        // happens.
        if(mDiscussFragment!=null){
            mDiscussFragment.loadData();
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String str) {

    }

    @Override
    public void showException(String str) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * getBoolean returns false for an absent key, so both flags default to false. seeLiving must
     * be present because initFragment and initData read its fields directly.
     */
    @Override
    protected void getCommentBundleExtras(Bundle bundle) {
        intentBundle = bundle;
        seeLiving = (SeeLiving) (bundle.getSerializable("seeLiving"));
        isFromMyComment = (boolean) bundle.getBoolean("isMyComment");
        isFromGeTui = (boolean) bundle.getBoolean("isFromGeTui");
        columnFullName = bundle.getString("columnFullName");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.living_list_item_detail_activity;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return "直播";
    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * A right move closes the activity; a left move has no effect.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initView() {
        // Fills the base-class presenter field and passes this activity to the presenter.
        commitCommentPresenterIml = new CommitCommentPresenterIml(this);
    }


    @Override
    protected void initData() {



        // Marks the live tab because the pager opens on item 0.
        seeListItemDetailBtnLiving.setSelected(true);
        // Must run before setAdapter, because getCount returns the list size and the list is empty
        // until initFragment fills it.
        initFragment();
        // With two pages, a limit of 1 keeps the page that is not shown alive as well.
        viewpagerDetailFragmentContent.setOffscreenPageLimit(1);

        viewpagerDetailFragmentContent.addOnPageChangeListener(this);
        livingDetailViewPageAdapter = new LivingDetailViewPageAdapter(getSupportFragmentManager());
        viewpagerDetailFragmentContent.setAdapter(livingDetailViewPageAdapter);

        // Parses fileId, for example "123" becomes 123; a non-numeric id throws
        // NumberFormatException here.
        commitJifenUserBehavior(Integer.valueOf(seeLiving.fileId));
        markReadStatus();
        UserBehaviorService.getInstance().postUserBehaviorLive( "" + seeLiving.fileId, "0", "0", "0");


    }



    /**
     * The live fragment gets a new bundle holding the item and its fileId as "aid". The comment
     * fragment gets intentBundle with newsid parsed from linkID (for example "456" becomes 456),
     * sourceType 1, articleType 6, the item title as topic, a visible submit frame and replies
     * turned off.
     */
    private void initFragment() {

        mLivingFragment = new DetailLivingPicFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", seeLiving);
        bundle.putString("aid", seeLiving.fileId);
        intentBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
        intentBundle.putInt("sourceType", 1);
        intentBundle.putInt("articleType", 6);
        intentBundle.putString("topic", seeLiving.title);
        mLivingFragment.setArguments(bundle);

        // Added first so that it is page 0, the position that onClick and onPageSelected treat as
        // the live tab.
        fragmentArrayList.add(mLivingFragment);

        mDiscussFragment = new CommentListFragment();
        intentBundle.putBoolean("showSubmitFrame", true);
        intentBundle.putBoolean("canReply", false);
        intentBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
        intentBundle.putInt("sourceType", 1);
        intentBundle.putInt("articleType", 6);
        intentBundle.putString("topic", seeLiving.title);
        mDiscussFragment.setArguments(intentBundle);

        fragmentArrayList.add(mDiscussFragment);

    }

    private void setDefaultFragment() {
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        mLivingFragment = new DetailLivingPicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("aid", seeLiving.fileId);
        bundle.putSerializable("seeLiving", seeLiving);
        intentBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
        intentBundle.putInt("sourceType", 1);
        intentBundle.putInt("articleType", 6);
        intentBundle.putString("topic", seeLiving.title);
        intentBundle.putString("columnFullName",columnFullName);
        mLivingFragment.setArguments(bundle);
        transaction.add(R.id.see_list_item_detail_fragment_content, mLivingFragment, "mLivingFragment");

        transaction.commit();

        commitJifenUserBehavior(Integer.valueOf(seeLiving.fileId));
        markReadStatus();
        UserBehaviorService.getInstance().postUserBehavior( "" + seeLiving.fileId, "0", "0", "0");

    }

    @Override
    @OnClick({R.id.see_list_item_detail_btn_living, R.id.see_list_item_detail_btn_discussing, R.id.see_list_item_detail_back, R.id.see_list_item_detail_comment, R.id.see_list_item_detail_share})
    public void onClick(View view) {
        // A tab click selects its button and moves the pager; the pager then calls onPageSelected,
        // which sets the same selection again.
        switch (view.getId()) {
            case R.id.see_list_item_detail_btn_living://直播
                // The first argument is always the live button; index 0 selects it and index 1
                // selects the discussion button.
                changeButtonState(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
                viewpagerDetailFragmentContent.setCurrentItem(0);
                break;
            case R.id.see_list_item_detail_btn_discussing://讨论
                changeButtonState(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 1);
                viewpagerDetailFragmentContent.setCurrentItem(1);
                break;
            case R.id.see_list_item_detail_back:
                finish();
                break;
            case R.id.see_list_item_detail_comment:
                Intent intent = new Intent();
                // Logged-in users whose uType is above 0, whose mobile is blank, and whose
                // isMustBingPhone resource equals "1" are sent to NewRegisterActivity2 to bind a
                // phone. Other logged-in users get the comment sheet. Logged-out users are sent to
                // NewLoginActivity.
                if (readApp.isLogins) {
                    if (getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(mContext, NewRegisterActivity2.class);
                        ToastUtils.showShort(mContext, getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        showCommentComit(false);
                        mMyBottomSheetDialog.show();
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    bundle.putBoolean("isRedirectLogin", true);
                    intent.putExtras(bundle);
                    intent.setClass(mContext, NewLoginActivity.class);
                    ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.please_login));
                }
                // The intent has a component only when setClass ran, so the comment-sheet path
                // starts no activity.
                if (intent.getComponent() != null) startActivity(intent);
                break;
            case R.id.see_list_item_detail_share:
                shareShow();

                break;
        }
    }


    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Mirrors a swipe on the tabs; a position other than 0 or 1 leaves both tabs as they are.
        if (arg0 == 0) {//直播
            seeListItemDetailBtnLiving.setSelected(true);
            seeListItemDetailBtnDiscussing.setSelected(false);
        } else if (arg0 == 1) {//讨论
            seeListItemDetailBtnLiving.setSelected(false);
            seeListItemDetailBtnDiscussing.setSelected(true);
        }
    }


    private void markReadStatus() {
        // newsRead runs only when isReadStatusMarked returns true, recording the item's fileId.
        if (ReadStatusHelper.isReadStatusMarked(mContext)) {
            ReadStatusHelper.newsRead(mContext, Integer.valueOf(seeLiving.fileId));
        }
    }

    /**
     * selectedId 0 selects the first view and clears the second, 1 does the reverse, and any other
     * value changes nothing.
     */
    private void changeButtonState(TextView defaultTextView, TextView selectedTextView, int selectedId) {
        switch (selectedId) {
            case 0:
                defaultTextView.setSelected(true);
                selectedTextView.setSelected(false);
                break;
            case 1:
                defaultTextView.setSelected(false);
                selectedTextView.setSelected(true);
                break;
        }
    }

    public void shareShow() {
        // Appends the fileId to the header URL, for example a header URL followed by "123".
        String shareUrl = HeaderUrlUtils.getInstance().getHeaderUrl() +seeLiving.fileId;

        // Sets the business parameters before showShare, so they apply to this share call.
        ShareAndBusnessUtils.getInstance(this).setBusnessParames(columnFullName,"" + seeLiving.fileId, "0", "3");

        // A blank abstract title or top image from the live fragment becomes "", and the item
        // title is always passed as the second argument.
        ShareAndBusnessUtils.getInstance(this).showShare(StringUtils.isBlank(mLivingFragment.getAbstractTitle()) ? ""
                        : mLivingFragment.getAbstractTitle(), seeLiving.title, "",
                StringUtils.isBlank(mLivingFragment.getLivingAbstractTopImage()) ? ""
                        : mLivingFragment.getLivingAbstractTopImage(), shareUrl, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * FragmentStatePagerAdapter can restore saved fragments instead of calling getItem. For that
     * reason instantiateItem overrides the step that returns the fragment.
     */
    private class LivingDetailViewPageAdapter extends
            FragmentStatePagerAdapter {

        public LivingDetailViewPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentArrayList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns either a restored fragment or the result of getItem for this
            // position.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Storing the attached instance keeps later getItem calls and the two fragment fields
            // on the fragment that is actually shown. The casts rely on the order of positions 0
            // and 1.
            fragmentArrayList.set(position, fragment);
            if (position == 0) {
                mLivingFragment = (DetailLivingPicFragment) fragment;
            } else if (position == 1) {
                mDiscussFragment = (CommentListFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return fragmentArrayList.size();
        }

    }


}
