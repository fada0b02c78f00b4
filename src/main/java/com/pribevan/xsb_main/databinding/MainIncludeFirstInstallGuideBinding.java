/*
 * Binds the main_include_first_install_guide layout, rooted in a ConstraintLayout, to eleven
 * required views: four LinearLayouts named for guide steps First to Forth, and seven ImageViews
 * named as jump, next and start controls. Both inflate methods end in bind, which looks the views
 * up by id one at a time and throws a NullPointerException naming the first one it cannot find.
 * Dropping or renaming any of these ids in the layout therefore makes every bind fail.
 */
package com.pribevan.xsb_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_main.R;

public final class MainIncludeFirstInstallGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Jump and next images exist only for the first three steps; the fourth step has imgForthStart
   * instead.
   */
  @NonNull
  public final ImageView imgFirstJump;

  @NonNull
  public final ImageView imgFirstNext;

  @NonNull
  public final ImageView imgForthStart;

  @NonNull
  public final ImageView imgSecondJump;

  @NonNull
  public final ImageView imgSecondNext;

  @NonNull
  public final ImageView imgThirdJump;

  @NonNull
  public final ImageView imgThirdNext;

  @NonNull
  public final LinearLayout llGuideFirst;

  @NonNull
  public final LinearLayout llGuideForth;

  @NonNull
  public final LinearLayout llGuideSecond;

  @NonNull
  public final LinearLayout llGuideThird;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * view for null.
   */
  private MainIncludeFirstInstallGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgFirstJump, @NonNull ImageView imgFirstNext,
      @NonNull ImageView imgForthStart, @NonNull ImageView imgSecondJump,
      @NonNull ImageView imgSecondNext, @NonNull ImageView imgThirdJump,
      @NonNull ImageView imgThirdNext, @NonNull LinearLayout llGuideFirst,
      @NonNull LinearLayout llGuideForth, @NonNull LinearLayout llGuideSecond,
      @NonNull LinearLayout llGuideThird) {
    this.rootView = rootView;
    this.imgFirstJump = imgFirstJump;
    this.imgFirstNext = imgFirstNext;
    this.imgForthStart = imgForthStart;
    this.imgSecondJump = imgSecondJump;
    this.imgSecondNext = imgSecondNext;
    this.imgThirdJump = imgThirdJump;
    this.imgThirdNext = imgThirdNext;
    this.llGuideFirst = llGuideFirst;
    this.llGuideForth = llGuideForth;
    this.llGuideSecond = llGuideSecond;
    this.llGuideThird = llGuideThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static MainIncludeFirstInstallGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainIncludeFirstInstallGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so a parent only supplies layout params; passing attachToParent as true
    // needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.main_include_first_install_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainIncludeFirstInstallGuideBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, with images before layouts, not in step order. For example, if
    // imgSecondNext and llGuideFirst are both absent, the message names imgSecondNext because it
    // is checked first.
    missingId: {
      id = R.id.imgFirstJump;
      ImageView imgFirstJump = (ImageView) rootView.findViewById(id);
      if (imgFirstJump == null) {
        break missingId;
      }

      id = R.id.imgFirstNext;
      ImageView imgFirstNext = (ImageView) rootView.findViewById(id);
      if (imgFirstNext == null) {
        break missingId;
      }

      id = R.id.imgForthStart;
      ImageView imgForthStart = (ImageView) rootView.findViewById(id);
      if (imgForthStart == null) {
        break missingId;
      }

      id = R.id.imgSecondJump;
      ImageView imgSecondJump = (ImageView) rootView.findViewById(id);
      if (imgSecondJump == null) {
        break missingId;
      }

      id = R.id.imgSecondNext;
      ImageView imgSecondNext = (ImageView) rootView.findViewById(id);
      if (imgSecondNext == null) {
        break missingId;
      }

      id = R.id.imgThirdJump;
      ImageView imgThirdJump = (ImageView) rootView.findViewById(id);
      if (imgThirdJump == null) {
        break missingId;
      }

      id = R.id.imgThirdNext;
      ImageView imgThirdNext = (ImageView) rootView.findViewById(id);
      if (imgThirdNext == null) {
        break missingId;
      }

      id = R.id.llGuideFirst;
      LinearLayout llGuideFirst = (LinearLayout) rootView.findViewById(id);
      if (llGuideFirst == null) {
        break missingId;
      }

      id = R.id.llGuideForth;
      LinearLayout llGuideForth = (LinearLayout) rootView.findViewById(id);
      if (llGuideForth == null) {
        break missingId;
      }

      id = R.id.llGuideSecond;
      LinearLayout llGuideSecond = (LinearLayout) rootView.findViewById(id);
      if (llGuideSecond == null) {
        break missingId;
      }

      id = R.id.llGuideThird;
      LinearLayout llGuideThird = (LinearLayout) rootView.findViewById(id);
      if (llGuideThird == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a ConstraintLayout; otherwise this throws
      // ClassCastException instead of the missing-view error.
      return new MainIncludeFirstInstallGuideBinding((ConstraintLayout) rootView, imgFirstJump,
          imgFirstNext, imgForthStart, imgSecondJump, imgSecondNext, imgThirdJump, imgThirdNext,
          llGuideFirst, llGuideForth, llGuideSecond, llGuideThird);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
