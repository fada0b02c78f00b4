/*
 * Shows one video live. A pager holds the feed fragment and the discussion fragment, and a header
 * is driven by the feed's EventBus events. initData reads seeLiving and intentBundle, so it
 * depends on getCommentBundleExtras having stored them first. initView registers with EventBus and
 * onDestroy unregisters, which bounds when head events can arrive. Each loaded head event picks
 * the stream address that the play button sends to VideoViewActivity. The share button takes its
 * text and picture from whichever feed fragment the pager actually shows.
 */
package com.calnovex.cms.newsdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.grrb.news.R;
import com.calnovex.cms.activity.VideoViewActivity;
import com.calnovex.cms.base.CommentBaseActivity;
import com.calnovex.cms.comment.presenter.CommitCommentPresenterIml;
import com.calnovex.cms.comment.ui.CommentListFragment;
import com.calnovex.cms.common.ReadStatusHelper;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.newsdetail.bean.SeeLiving;
import com.calnovex.cms.newsdetail.fragments.DetailLivingFragment;
import com.calnovex.cms.newsdetail.model.LivingResponseEvent;
import com.calnovex.cms.sharesdk.HeaderUrlUtils;
import com.calnovex.cms.sharesdk.ShareAndBusnessUtils;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * Video live: the live's head (title, picture, a play button when it has a stream) over two pages,
 * the live feed (DetailLivingFragment) at index 0 and its discussion at index 1. The feed reports
 * its head through sticky LivingResponseEvent posts: 0 loaded, 1 the feed was scrolled up (the head
 * folds away), -1 failed.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private TextView btnLiving;
    private TextView btnDiscussing;
    private ViewPager viewPager;
    private View header;
    private ImageView headerImage;
    private TextView headerTitle;
    private View headerPlay;

    /**
     * Reassigned by the pager's instantiateItem to the instance it actually shows. After a
     * restore, these fields point at the fragments on screen rather than the ones built in
     * initData.
     */
    private DetailLivingFragment mLivingFragment;
    private CommentListFragment mDiscussFragment;
    /**
     * Pages in order, index 0 the feed and 1 the discussion; its size is the pager's page count.
     */
    private final ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
    /**
     * The live passed in the intent. initData reads its fileId, linkID and title, so a missing
     * extra there ends in a NullPointerException.
     */
    private SeeLiving seeLiving;
    /**
     * The activity's own extras bundle; initData adds keys to it and hands it to the discussion
     * fragment as that fragment's arguments.
     */
    private Bundle intentBundle;
    /**
     * The play address chosen by the last loaded head event; it is null until such an event
     * arrives.
     */
    private String streamUrl;
    /**
     * Passed to the share call as the column name.
     */
    public String columnFullName;

    /**
     * Reloads the discussion page whatever isupdate says, and does nothing if the fragment has not
     * been built yet.
     */
    @Override
    protected void updataCommentList(boolean isupdate) {
        if (mDiscussFragment != null) {
            mDiscussFragment.loadData();
        }
    }

    /**
     * The loading and error callbacks below do nothing on this screen.
     */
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

    @Override
    protected void getCommentBundleExtras(Bundle bundle) {
        // The whole bundle is kept, not only the live, because initData later gives it to the
        // discussion fragment.
        intentBundle = bundle;
        // A missing extra gives null here, and an extra of another type throws ClassCastException.
        seeLiving = (SeeLiving) bundle.getSerializable("seeLiving");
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
     * A right swipe closes the screen; a left swipe does nothing.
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
        commitCommentPresenterIml = new CommitCommentPresenterIml(this);
        btnLiving = findViewById(R.id.see_list_item_detail_btn_living);
        btnDiscussing = findViewById(R.id.see_list_item_detail_btn_discussing);
        viewPager = findViewById(R.id.viewpager_detail_fragment_content);
        header = findViewById(R.id.see_list_item_detail_header);
        headerImage = findViewById(R.id.see_list_item_detail_header_image);
        headerTitle = findViewById(R.id.see_list_item_detail_header_title);
        headerPlay = findViewById(R.id.see_list_item_detail_header_play);
        // This activity is the one listener for all six controls; onClick tells them apart by view
        // id.
        for (int id : new int[]{R.id.see_list_item_detail_btn_living, R.id.see_list_item_detail_btn_discussing, R.id.see_list_item_detail_back,
                R.id.see_list_item_detail_comment, R.id.see_list_item_detail_share, R.id.see_list_item_detail_header_play}) {
            findViewById(id).setOnClickListener(this);
        }
        // Registering delivers any sticky LivingResponseEvent already posted, so a head that
        // loaded before this call is still shown.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // The feed page shows first, so its tab starts selected; after that, onPageSelected keeps
        // the two tabs in step.
        btnLiving.setSelected(true);
        mLivingFragment = new DetailLivingFragment();
        // The feed fragment gets a fresh bundle with the live and its fileId under "aid".
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", seeLiving);
        bundle.putString("aid", seeLiving.fileId);
        mLivingFragment.setArguments(bundle);
        fragmentArrayList.add(mLivingFragment);

        mDiscussFragment = new CommentListFragment();
        // These keys are written into intentBundle itself, not into a copy.
        intentBundle.putBoolean("showSubmitFrame", true);
        intentBundle.putBoolean("canReply", false);
        // Integer.valueOf throws NumberFormatException when linkID is null or not a decimal
        // integer, and that stops initData here.
        intentBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
        intentBundle.putInt("sourceType", 1);
        intentBundle.putInt("articleType", 6);
        intentBundle.putString("topic", seeLiving.title);
        mDiscussFragment.setArguments(intentBundle);
        fragmentArrayList.add(mDiscussFragment);

        // With one page kept on each side, both pages of this two-page pager stay created, so
        // switching tabs does not rebuild either one.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(this);
        // FragmentStatePagerAdapter can hand back restored fragments without calling getItem,
        // which is why instantiateItem below swaps in what it returns.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentArrayList.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The returned fragment may be a restored instance rather than the one in the
                // list. The list and the typed fields are updated to match, or the share button
                // would read from a fragment that is not on screen.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragmentArrayList.set(position, fragment);
                // The casts rely on index 0 being the feed and index 1 the discussion, so
                // reordering pages would make them throw.
                if (position == 0) {
                    mLivingFragment = (DetailLivingFragment) fragment;
                } else if (position == 1) {
                    mDiscussFragment = (CommentListFragment) fragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return fragmentArrayList.size();
            }
        });
        // Shows the intent's title at once; a loaded head event may later replace it with the
        // feed's own title.
        headerTitle.setText(seeLiving.title);
        // fileId must also parse as an int here, or NumberFormatException is thrown.
        commitJifenUserBehavior(Integer.valueOf(seeLiving.fileId));
        if (ReadStatusHelper.isReadStatusMarked(mContext)) {
            ReadStatusHelper.newsRead(mContext, Integer.valueOf(seeLiving.fileId));
        }
    }

    /** The feed's head: shown when loaded (its title, picture and stream), folded away when scrolled up. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLivingResponse(LivingResponseEvent event) {
        // The sticky copy is removed on receipt, so a later registration, such as that of a
        // recreated activity, does not replay an old head.
        EventBus.getDefault().removeStickyEvent(event);
        // Flag 1 hides the head and stops. Every other flag, -1 included, shows it, but only 0
        // changes what it contains.
        if (event.flag == 1) {
            header.setVisibility(View.GONE);
            return;
        }
        header.setVisibility(View.VISIBLE);
        if (event.flag == 0) {
            // A blank title or picture leaves what is already shown: the intent's title, or the
            // previous picture.
            if (!StringUtils.isBlank(event.liveTitle)) {
                headerTitle.setText(event.liveTitle);
            }
            if (!StringUtils.isBlank(event.headerImgUrl)) {
                Glide.with(this).load(event.headerImgUrl).placeholder(R.drawable.image_bg_livefragment_placehold).into(headerImage);
            }
            // Prefers the HLS address, then RTMP, then the playback address. For example, a blank
            // hlsUrl with a set rtmpUrl gives the RTMP one. The playback address is taken even
            // when blank, and a null liveStream gives null.
            streamUrl = event.liveStream == null ? null
                    : !StringUtils.isBlank(event.liveStream.hlsUrl) ? event.liveStream.hlsUrl
                    : !StringUtils.isBlank(event.liveStream.rtmpUrl) ? event.liveStream.rtmpUrl : event.liveStream.playbackUrl;
            // The play button is hidden when no address was found, so a blank stream cannot be
            // started from a loaded head.
            headerPlay.setVisibility(StringUtils.isBlank(streamUrl) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.see_list_item_detail_btn_living:
                // The tab buttons only move the pager; their selected state is set in
                // onPageSelected.
                viewPager.setCurrentItem(0);
                break;
            case R.id.see_list_item_detail_btn_discussing:
                viewPager.setCurrentItem(1);
                break;
            case R.id.see_list_item_detail_back:
                finish();
                break;
            case R.id.see_list_item_detail_header_play:
                // Sends the address chosen by the last loaded head event, which is null if none
                // has arrived yet.
                Intent play = new Intent(mContext, VideoViewActivity.class);
                play.putExtra("url", streamUrl);
                startActivity(play);
                break;
            case R.id.see_list_item_detail_comment:
                // Logged-in members get the comment sheet. Others see a login prompt and go to
                // NewLoginActivity, and the sheet is not shown.
                if (readApp.isLogins) {
                    showCommentComit(false);
                    mMyBottomSheetDialog.show();
                } else {
                    Intent intent = new Intent(mContext, NewLoginActivity.class);
                    intent.putExtra("isdetail", true);
                    intent.putExtra("isRedirectLogin", true);
                    ToastUtils.showShort(mContext, getResources().getString(R.string.please_login));
                    startActivity(intent);
                }
                break;
            case R.id.see_list_item_detail_share:
                // The share link is the header URL with the fileId appended.
                String shareUrl = HeaderUrlUtils.getInstance().getHeaderUrl() + seeLiving.fileId;
                ShareAndBusnessUtils.getInstance(this).setBusnessParames(columnFullName, "" + seeLiving.fileId, "0", "3");
                // A blank abstract title or top picture from the feed fragment becomes an empty
                // string. The fragment read is the one instantiateItem last stored.
                ShareAndBusnessUtils.getInstance(this).showShare(StringUtils.isBlank(mLivingFragment.getAbstractTitle()) ? ""
                                : mLivingFragment.getAbstractTitle(), seeLiving.title, "",
                        StringUtils.isBlank(mLivingFragment.getLivingAbstractTopImage()) ? "" : mLivingFragment.getLivingAbstractTopImage(),
                        shareUrl, null);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Each page selects only its own tab, so exactly one of the two tabs is selected.
        btnLiving.setSelected(position == 0);
        btnDiscussing.setSelected(position == 1);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in initView; without it, EventBus would keep a reference to the
        // finished activity and keep delivering head events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
