/*
 * Binds the activity_splash layout, whose root is a RelativeLayout rather than a LinearLayout, so
 * getRoot and the cast in bind use that type. bind looks up five required views of mixed widget
 * classes in order and passes them to the private constructor. The first id not found ends binding
 * with a NullPointerException that names it, and a view of the wrong class fails with
 * ClassCastException at its lookup.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;
import com.android.grrb.widget.CustomFourCornerRoundImageView;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFourCornerRoundImageView b;

  @NonNull
  public final RelativeLayout bottomRelative;

  @NonNull
  public final ImageView imageAdvertisement;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final TextView textTime;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFourCornerRoundImageView b, @NonNull RelativeLayout bottomRelative,
      @NonNull ImageView imageAdvertisement, @NonNull LinearLayout layoutTime,
      @NonNull TextView textTime) {
    this.rootView = rootView;
    this.b = b;
    this.bottomRelative = bottomRelative;
    this.imageAdvertisement = imageAdvertisement;
    this.layoutTime = layoutTime;
    this.textTime = textTime;
  }

  /**
   * Covariant override: it returns RelativeLayout, so callers get the concrete root type without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the optional parent only supplies layout params, and attaching
    // happens through addView below. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.b;
      // The declared type makes findViewById cast to the custom widget class, so a view with this
      // id but of another class throws ClassCastException rather than failing the null check.
      CustomFourCornerRoundImageView b = rootView.findViewById(id);
      if (b == null) {
        break missingId;
      }

      id = R.id.bottom_relative;
      RelativeLayout bottomRelative = rootView.findViewById(id);
      if (bottomRelative == null) {
        break missingId;
      }

      id = R.id.image_advertisement;
      ImageView imageAdvertisement = rootView.findViewById(id);
      if (imageAdvertisement == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayout layoutTime = rootView.findViewById(id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      // Casts the passed root to RelativeLayout; binding a view of another root class throws
      // ClassCastException here.
      return new ActivitySplashBinding((RelativeLayout) rootView, b, bottomRelative,
          imageAdvertisement, layoutTime, textTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
