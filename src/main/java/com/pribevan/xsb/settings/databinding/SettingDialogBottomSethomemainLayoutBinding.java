/*
 * Typed holder for setting_dialog_bottom_sethomemain_layout: a LinearLayout root with a
 * LoadingView, a RecyclerView and two RoundTextViews. Instances come only from bind, called
 * directly or through inflate. bind throws when any of the four IDs is missing, so the public
 * fields are never null.
 */
package com.pribevan.xsb.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb.settings.R;

public final class SettingDialogBottomSethomemainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final RecyclerView rcvHomeTab;

  @NonNull
  public final RoundTextView rtvComplete;

  @NonNull
  public final RoundTextView rtvRecover;

  private SettingDialogBottomSethomemainLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingView loadView, @NonNull RecyclerView rcvHomeTab,
      @NonNull RoundTextView rtvComplete, @NonNull RoundTextView rtvRecover) {
    this.rootView = rootView;
    this.loadView = loadView;
    this.rcvHomeTab = rcvHomeTab;
    this.rtvComplete = rtvComplete;
    this.rtvRecover = rtvRecover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingDialogBottomSethomemainLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so layout_ attributes on the layout's root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingDialogBottomSethomemainLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps bind's argument the inflated root rather
    // than the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_dialog_bottom_sethomemain_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingDialogBottomSethomemainLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run in field order, loadView first; if both loadView and rtvRecover are absent, the
    // message names loadView because the first break ends the search.
    missingId: {
      id = R.id.loadView;
      LoadingView loadView = rootView.findViewById(id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.rcvHomeTab;
      RecyclerView rcvHomeTab = rootView.findViewById(id);
      if (rcvHomeTab == null) {
        break missingId;
      }

      id = R.id.rtvComplete;
      RoundTextView rtvComplete = rootView.findViewById(id);
      if (rtvComplete == null) {
        break missingId;
      }

      id = R.id.rtvRecover;
      RoundTextView rtvRecover = rootView.findViewById(id);
      if (rtvRecover == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new SettingDialogBottomSethomemainLayoutBinding((LinearLayout) rootView, loadView,
          rcvHomeTab, rtvComplete, rtvRecover);
    }
    // id still holds the ID of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
