/*
 * Binds the eight HomeFragment view fields to their layout views by ID and clears them again. Each
 * lookup in the constructor fails if the view is missing or has another type. unbind may run only
 * once, because target is already null on a second call.
 */
package com.android.grrb.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.grrb.R;
import com.flyco.tablayout.SlidingTabLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view and casts it to the given class; the field text is
    // used in the error message if either step fails.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mTextCustomColumn = Utils.findRequiredViewAsType(source, R.id.text_customcolumn, "field 'mTextCustomColumn'", TextView.class);
    target.mTextReports = Utils.findRequiredViewAsType(source, R.id.text_digitalreports, "field 'mTextReports'", TextView.class);
    target.mImageA = Utils.findRequiredViewAsType(source, R.id.image_a, "field 'mImageA'", ImageView.class);
    target.mImageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'mImageSearch'", ImageView.class);
    target.mTabParent = Utils.findRequiredViewAsType(source, R.id.tab_parent, "field 'mTabParent'", LinearLayout.class);
    target.mTopStatusBar = Utils.findRequiredViewAsType(source, R.id.relative_statusbar, "field 'mTopStatusBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind, or one after the bindings are cleared, stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.mViewPager = null;
    target.mTablayout = null;
    target.mTextCustomColumn = null;
    target.mTextReports = null;
    target.mImageA = null;
    target.mImageSearch = null;
    target.mTabParent = null;
    target.mTopStatusBar = null;
  }
}
