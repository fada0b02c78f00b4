/*
 * Binds eleven views of HomeActivity. The constructor looks each view up by resource id under a
 * root view and assigns it to the activity's matching field, and unbind sets all of them back to
 * null. The binding holds the activity until unbind, which may be called only once; a second call
 * throws because target is already cleared.
 */
package com.android.grrb;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    /**
     * Uses the window's decor view as the root, so the activity's layout must already be set for
     * the lookups to find their views.
     */
    public HomeActivity_ViewBinding(HomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view has a different type.
        // The quoted field name is used in that error message.
        target.mImageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'mImageBack'", ImageView.class);
        target.mImageA = Utils.findRequiredViewAsType(source, R.id.image_a, "field 'mImageA'", ImageView.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
        target.mLinearSearch = Utils.findRequiredViewAsType(source, R.id.linear_search, "field 'mLinearSearch'", LinearLayout.class);
        target.mImageDate = Utils.findRequiredViewAsType(source, R.id.image_date, "field 'mImageDate'", ImageView.class);
        target.mImageCamera = Utils.findRequiredViewAsType(source, R.id.image_camera, "field 'mImageCamera'", ImageView.class);
        target.mImageOk = Utils.findRequiredViewAsType(source, R.id.image_ok, "field 'mImageOk'", ImageView.class);
        target.mBottomNavigation = Utils.findRequiredViewAsType(source, R.id.navigation_bottom, "field 'mBottomNavigation'", LinearLayout.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'mContentView'", FrameLayout.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mTopStatusBar = Utils.findRequiredViewAsType(source, R.id.relative_statusbar, "field 'mTopStatusBar'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields is what makes any later unbind call fail the
        // check above.
        this.target = null;

        target.mImageBack = null;
        target.mImageA = null;
        target.mTitleText = null;
        target.mLinearSearch = null;
        target.mImageDate = null;
        target.mImageCamera = null;
        target.mImageOk = null;
        target.mBottomNavigation = null;
        target.mContentView = null;
        target.mDrawerLayout = null;
        target.mTopStatusBar = null;
    }
}
