/*
 * Butter Knife view binding that finds four required views of SplashActivity by id and stores them
 * in its fields; unbind clears those fields again. The one-argument constructor searches the
 * activity's window decor view, and unbind may be called only once per binding.
 */
package com.android.grrb.welcome.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.grrb.R;

/**
 * Binds SplashActivity's fields to views by id; every view is required.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a second call can be detected.
   */
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // string names the field in that error.
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
    target.mLayoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'mLayoutTime'", LinearLayout.class);
    target.mImageAdver = Utils.findRequiredViewAsType(source, R.id.image_advertisement, "field 'mImageAdver'", ImageView.class);
    target.mBottomRelative = Utils.findRequiredViewAsType(source, R.id.bottom_relative, "field 'mBottomRelative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Throws on a second call because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTime = null;
    target.mLayoutTime = null;
    target.mImageAdver = null;
    target.mBottomRelative = null;
  }
}
