/*
 * Hosts the comment list screen. It binds its views, adds one CommentListFragment configured from
 * the launching intent's extras, and creates the presenter used for submitting comments. The
 * comment button either opens the submit sheet directly, or first sends the user to log in or bind
 * a phone, depending on resource flags and login state. The base class's loading callbacks toggle
 * a progress bar. updataCommentList reloads the fragment's data whatever flag it is given.
 */
package com.calnovex.cms.comment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.grrb.news.R;
import com.calnovex.cms.base.CommentBaseActivity;
import com.calnovex.cms.comment.presenter.CommitCommentPresenterIml;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.memberCenter.ui.NewRegisterActivity2;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentActivity extends CommentBaseActivity {
    /**
     * Both fields point at the same extras Bundle. Only intentBundle is used in this class, as the
     * fragment's arguments.
     */
    private Bundle intentBundle, commitBundle;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.img_btn_comment)
    ImageView imgBtnComment;
    @Bind(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @Bind(R.id.tv_home_title)
    TypefaceTextView tv_home_title;

    public CommentListFragment commentListFragment;

    /**
     * img_back is listed but falls through to default, and initView hides it anyway.
     */
    @OnClick({R.id.img_back, R.id.img_btn_comment, R.id.img_left_navagation_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
                finish();
                break;
            case R.id.img_btn_comment:
                // When guest commenting is enabled in resources, the submit sheet opens without
                // any login check.
                if (getResources().getBoolean(R.bool.is_guest_comment)) {
                    showCommentComit(false);
                    mMyBottomSheetDialog.show();
                } else {
                    Intent intent = new Intent();
                    if (readApp.isLogins) {
                        //手机号绑定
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
                        intent.setClass(mContext, NewLoginActivity.class);
                    }
                    // only navigate when a target screen was chosen
                    if (intent.getComponent() != null) {
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * initView passes intentBundle to a newly created fragment, so that fragment gets null
     * arguments if this method has not run first.
     */
    @Override
    protected void getCommentBundleExtras(Bundle extras) {
        intentBundle = extras;
        commitBundle = extras;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.comment_activity;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return "评论";
    }

    @Override
    public void leftMoveEvent() {

    }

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
        imgBack.setVisibility(View.GONE);
        tv_home_title.setText("评论");
        FragmentManager fm = getSupportFragmentManager();
        // Looking up the container first reuses a fragment the FragmentManager restored, such as
        // after rotation, instead of adding a second one. Only a newly created fragment receives
        // the extras.
        commentListFragment = (CommentListFragment) fm.findFragmentById(R.id.comment_fragment_container);
        if (commentListFragment == null) {
            commentListFragment = new CommentListFragment();
            commentListFragment.setArguments(intentBundle);
            fm.beginTransaction().add(R.id.comment_fragment_container, commentListFragment).commit();
        }
        // Assigns the presenter field declared in the base class, with this activity acting as its
        // view.
        commitCommentPresenterIml = new CommitCommentPresenterIml(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so that updataCommentList skips the reload once the activity is destroyed.
        commentListFragment = null;
    }

    @Override
    protected void updataCommentList(boolean isUpdata) {
        if(commentListFragment!=null) {
            commentListFragment.loadData();
        }
    }
}
