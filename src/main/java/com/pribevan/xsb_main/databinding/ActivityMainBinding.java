/*
 * Binds the activity_main layout, whose root is a FrameLayout, to ten typed view fields. They
 * cover the main container, a content area, a download progress panel with its bar, texts and
 * close icon, and a stub for a first-install guide. Both inflate paths end in bind, which finds
 * each required view in a fixed order and stops at the first one missing, throwing a
 * NullPointerException with that view's resource name.
 */
package com.pribevan.xsb_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_main.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView downloadProgressClose;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Not looked up by id: bind fills it with the root view itself, so flMain and getRoot() return
   * the same FrameLayout.
   */
  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final ConstraintLayout llProgress;

  @NonNull
  public final FrameLayout newsMainFlMain;

  @NonNull
  public final LinearLayout newsMainLlDownloadProgress;

  @NonNull
  public final ProgressBar pbDownUpdate;

  @NonNull
  public final RoundTextView tvDownProgress;

  @NonNull
  public final RoundTextView tvMainDownText;

  /**
   * bind can find the stub only while it is still in the view tree, because an inflated ViewStub
   * replaces itself with its layout.
   */
  @NonNull
  public final ViewStub vsFirstInstallGuide;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView downloadProgressClose, @NonNull FrameLayout flContent,
      @NonNull FrameLayout flMain, @NonNull ConstraintLayout llProgress,
      @NonNull FrameLayout newsMainFlMain, @NonNull LinearLayout newsMainLlDownloadProgress,
      @NonNull ProgressBar pbDownUpdate, @NonNull RoundTextView tvDownProgress,
      @NonNull RoundTextView tvMainDownText, @NonNull ViewStub vsFirstInstallGuide) {
    this.rootView = rootView;
    this.downloadProgressClose = downloadProgressClose;
    this.flContent = flContent;
    this.flMain = flMain;
    this.llProgress = llProgress;
    this.newsMainFlMain = newsMainFlMain;
    this.newsMainLlDownloadProgress = newsMainLlDownloadProgress;
    this.pbDownUpdate = pbDownUpdate;
    this.tvDownProgress = tvDownProgress;
    this.tvMainDownText = tvMainDownText;
    this.vsFirstInstallGuide = vsFirstInstallGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; the view is added by hand only when
    // asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here with id naming the failed view, and lookups run in
    // declaration order, so the error names the first view missing. For example, if both
    // fl_content and pbDownUpdate are absent, the message names fl_content.
    missingId: {
      id = R.id.downloadProgressClose;
      ImageView downloadProgressClose = (ImageView) rootView.findViewById(id);
      if (downloadProgressClose == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = (FrameLayout) rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so this step can never trigger the
      // missing-view error.
      FrameLayout flMain = (FrameLayout) rootView;

      id = R.id.llProgress;
      ConstraintLayout llProgress = (ConstraintLayout) rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.news_main_fl_main;
      FrameLayout newsMainFlMain = (FrameLayout) rootView.findViewById(id);
      if (newsMainFlMain == null) {
        break missingId;
      }

      id = R.id.news_main_llDownloadProgress;
      LinearLayout newsMainLlDownloadProgress = (LinearLayout) rootView.findViewById(id);
      if (newsMainLlDownloadProgress == null) {
        break missingId;
      }

      id = R.id.pbDownUpdate;
      ProgressBar pbDownUpdate = (ProgressBar) rootView.findViewById(id);
      if (pbDownUpdate == null) {
        break missingId;
      }

      id = R.id.tvDownProgress;
      RoundTextView tvDownProgress = (RoundTextView) rootView.findViewById(id);
      if (tvDownProgress == null) {
        break missingId;
      }

      id = R.id.tvMainDownText;
      RoundTextView tvMainDownText = (RoundTextView) rootView.findViewById(id);
      if (tvMainDownText == null) {
        break missingId;
      }

      id = R.id.vsFirstInstallGuide;
      ViewStub vsFirstInstallGuide = (ViewStub) rootView.findViewById(id);
      if (vsFirstInstallGuide == null) {
        break missingId;
      }

      // A root that is not a FrameLayout already fails at the flMain cast above with
      // ClassCastException, before this constructor call.
      return new ActivityMainBinding((FrameLayout) rootView, downloadProgressClose, flContent,
          flMain, llProgress, newsMainFlMain, newsMainLlDownloadProgress, pbDownUpdate,
          tvDownProgress, tvMainDownText, vsFirstInstallGuide);
    }
    // getResourceName gives the package-qualified name of the id, and that name becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
