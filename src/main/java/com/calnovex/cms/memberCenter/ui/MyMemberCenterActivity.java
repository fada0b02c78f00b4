/*
 * Hosts one member-center list, chosen by an int type passed in the start extras. getBundleExtras
 * stores the extras, and initData reads the type from them, sets the title text and adds the
 * matching fragment to the container. The comment type (1) shows MyCommentListFragment and the
 * collect type (4) shows MyCollectFragment. The private-letter type (7) and any other value get
 * neither a title string nor a fragment.
 */
package com.calnovex.cms.memberCenter.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import butterknife.Bind;

import com.grrb.news.R;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.memberCenter.ui.fragments.MyCollectFragment;
import com.calnovex.cms.memberCenter.ui.fragments.MyCommentListFragment;

public class MyMemberCenterActivity extends BaseActivity {

    /**
     * 用于跳入时传递用户中心的类型
     */
    public static final String MEMBER_CENTER_TYPE = "mctype";
    /**
     * 评论
     */
    public static final int MEMBER_CENTER_TYPE_COMMENT = 0x001;

    /**
     * 收藏
     */
    public static final int MEMBER_CNETER_TYPE_COLLECT = 0x004;

    /**
     * 私信
     */
    public static final int MEMBER_CENTER_TYPE_PRIVATELETTER = 0x007;

    private int mMemberCenterType;// 用户中心的类型标识

    private FragmentManager fm;
    private Bundle bundle = null;

    @Bind(R.id.tv_home_title)
    TextView tvHomeTitle;

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.person_center);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        bundle = extras;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.member_center_activity_fullscreen;

    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // bundle must be non-null by now; a missing key falls back to the comment type.
        mMemberCenterType = bundle.getInt(MEMBER_CENTER_TYPE, MEMBER_CENTER_TYPE_COMMENT);
        fm = getSupportFragmentManager();
        setTitleBar(mMemberCenterType);
        setFragment(mMemberCenterType);
    }

    private void setTitleBar(int type) {
        String titleString = null;
        switch (type) {
            case MEMBER_CENTER_TYPE_COMMENT:
                titleString = getString(R.string.my_comment);
                break;
            case MEMBER_CNETER_TYPE_COLLECT:
                titleString = getString(R.string.my_save);
                break;
        }
        // For types other than comment and collect titleString is still null, and TextView shows
        // an empty title for null.
        tvHomeTitle.setText(titleString);
    }

    private void setFragment(int type) {
        // After recreation the fragment manager restores the earlier fragment into the container,
        // so a new one is added only when the container is empty, which keeps two lists from
        // stacking.
        Fragment fragment = fm.findFragmentById(R.id.fl_member_center_container);
        if (fragment == null) {
            switch (type) {
                case MEMBER_CENTER_TYPE_COMMENT:
                    fragment = new MyCommentListFragment();
                    break;
                case MEMBER_CNETER_TYPE_COLLECT:
                    fragment = new MyCollectFragment();
                    break;
            }
            // For the private-letter type or an unknown value no fragment is created and the
            // container stays empty.
            if (fragment != null) {
                fm.beginTransaction().add(R.id.fl_member_center_container, fragment).commit();
            }
        }
    }

}
