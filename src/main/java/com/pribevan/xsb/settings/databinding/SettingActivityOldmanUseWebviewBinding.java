/*
 * Holds typed references to nine child views of setting_activity_oldman_use_webview, one of them a
 * BaseWebView, plus the ConstraintLayout root. Instances come from inflate, which inflates the
 * layout, or from bind on an existing root. bind looks up each of the nine IDs and throws if one
 * is absent, so every public field is non-null once an instance exists.
 */
package com.pribevan.xsb.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.xsb.settings.R;

/**
 * Fields are final and set only by the private constructor, which is called only from bind.
 */
public final class SettingActivityOldmanUseWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clTitleParent;

  @NonNull
  public final ImageView imgAppLogo;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RoundTextView rtvExit;

  @NonNull
  public final RoundTextView rtvTitle;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final BaseWebView webView;

  private SettingActivityOldmanUseWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ConstraintLayout clTitleParent,
      @NonNull ImageView imgAppLogo, @NonNull ImageView imgBack, @NonNull LinearLayout llTitle,
      @NonNull RoundTextView rtvExit, @NonNull RoundTextView rtvTitle, @NonNull View viewStatusBar,
      @NonNull BaseWebView webView) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.clTitleParent = clTitleParent;
    this.imgAppLogo = imgAppLogo;
    this.imgBack = imgBack;
    this.llTitle = llTitle;
    this.rtvExit = rtvExit;
    this.rtvTitle = rtvTitle;
    this.viewStatusBar = viewStatusBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent gives the inflater no parent to build LayoutParams from, so layout_
   * attributes on the layout's root element are not applied.
   */
  @NonNull
  public static SettingActivityOldmanUseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false and added by hand afterwards, so bind
   * receives the inflated root rather than the parent; a null parent with attachToParent true
   * throws at addView.
   */
  @NonNull
  public static SettingActivityOldmanUseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_activity_oldman_use_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its ID in id before calling findViewById, so when a break leaves the
   * labeled block, id names the first missing view in checking order.
   */
  @NonNull
  public static SettingActivityOldmanUseWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.clTitle;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.clTitleParent;
      ConstraintLayout clTitleParent = rootView.findViewById(id);
      if (clTitleParent == null) {
        break missingId;
      }

      id = R.id.imgAppLogo;
      ImageView imgAppLogo = rootView.findViewById(id);
      if (imgAppLogo == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rtvExit;
      RoundTextView rtvExit = rootView.findViewById(id);
      if (rtvExit == null) {
        break missingId;
      }

      id = R.id.rtvTitle;
      RoundTextView rtvTitle = rootView.findViewById(id);
      if (rtvTitle == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = rootView.findViewById(id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.webView;
      BaseWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind on a root of another type throws
      // ClassCastException even when all children exist.
      return new SettingActivityOldmanUseWebviewBinding((ConstraintLayout) rootView, clTitle,
          clTitleParent, imgAppLogo, imgBack, llTitle, rtvExit, rtvTitle, viewStatusBar, webView);
    }
    // getResourceName turns the failing ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
