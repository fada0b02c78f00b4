/*
 * Wraps the challenge-theme layout so callers get typed references to its eleven named child views
 * instead of repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind, which resolves each child by ID and stops at the first one absent. The object holds only
 * final references, so it reflects the tree as it was when bound.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.RoundEditTextView;
import com.pribevan.view.RoundTextView;

public final class ActivityNewChallengeThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardIcon;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RoundEditTextView etThemeName;

  @NonNull
  public final RoundEditTextView etThemeShortCut;

  /**
   * Typed as a plain View, so only View methods are reachable here without a cast.
   */
  @NonNull
  public final View imgBg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageFilterView ivIconTag;

  @NonNull
  public final RoundTextView tvClose;

  @NonNull
  public final RoundTextView tvConfirm;

  @NonNull
  public final RoundTextView tvJoinRange;

  @NonNull
  public final RoundTextView tvJoinRangeTitle;

  private ActivityNewChallengeThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardIcon, @NonNull ConstraintLayout clContent,
      @NonNull RoundEditTextView etThemeName, @NonNull RoundEditTextView etThemeShortCut,
      @NonNull View imgBg, @NonNull ImageView ivIcon, @NonNull ImageFilterView ivIconTag,
      @NonNull RoundTextView tvClose, @NonNull RoundTextView tvConfirm,
      @NonNull RoundTextView tvJoinRange, @NonNull RoundTextView tvJoinRangeTitle) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.clContent = clContent;
    this.etThemeName = etThemeName;
    this.etThemeShortCut = etThemeShortCut;
    this.imgBg = imgBg;
    this.ivIcon = ivIcon;
    this.ivIconTag = ivIconTag;
    this.tvClose = tvClose;
    this.tvConfirm = tvConfirm;
    this.tvJoinRange = tvJoinRange;
    this.tvJoinRangeTitle = tvJoinRangeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewChallengeThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewChallengeThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, which is
    // what bind must receive, while a non-null parent still supplies matching layout params;
    // attaching is then done by hand. If attachToParent is true, parent must not be null, or
    // addView fails.
    View root = inflater.inflate(R.layout.activity_new_challenge_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewChallengeThemeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found; views are checked in this fixed order and only that first miss is reported.
    missingId: {
      id = R.id.cardIcon;
      CardView cardIcon = rootView.findViewById(id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.etThemeName;
      RoundEditTextView etThemeName = rootView.findViewById(id);
      if (etThemeName == null) {
        break missingId;
      }

      id = R.id.etThemeShortCut;
      RoundEditTextView etThemeShortCut = rootView.findViewById(id);
      if (etThemeShortCut == null) {
        break missingId;
      }

      id = R.id.imgBg;
      View imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivIconTag;
      ImageFilterView ivIconTag = rootView.findViewById(id);
      if (ivIconTag == null) {
        break missingId;
      }

      id = R.id.tvClose;
      RoundTextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      RoundTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvJoinRange;
      RoundTextView tvJoinRange = rootView.findViewById(id);
      if (tvJoinRange == null) {
        break missingId;
      }

      id = R.id.tvJoinRangeTitle;
      RoundTextView tvJoinRangeTitle = rootView.findViewById(id);
      if (tvJoinRangeTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityNewChallengeThemeBinding((ConstraintLayout) rootView, cardIcon, clContent,
          etThemeName, etThemeShortCut, imgBg, ivIcon, ivIconTag, tvClose, tvConfirm, tvJoinRange,
          tvJoinRangeTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry form, so a missing etThemeName gives a message ending in id/etThemeName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
