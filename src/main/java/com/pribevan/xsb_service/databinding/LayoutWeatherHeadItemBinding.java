/*
 * Gives typed access to the weather header layout's views so callers use fields instead of
 * repeated lookups. Both inflate overloads build the tree from R.layout.layout_weather_head_item,
 * optionally attach it to a parent, and pass it to bind. bind looks up each child by ID and throws
 * a NullPointerException naming the first ID it cannot find. The root view must itself be a
 * ShadowLayout, which serves both as getRoot() and as serviceWeatherLayoutShadow. All fields are
 * final and set once in the private constructor, so a binding always refers to a single view tree.
 */
package com.pribevan.xsb_service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.widget.shadow.ShadowLayout;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_service.R;

public final class LayoutWeatherHeadItemBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot(); bind passes the same object that it also stores
   * in serviceWeatherLayoutShadow.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView serviceIvWeatherLogo;

  @NonNull
  public final RoundTextView serviceRtv1;

  @NonNull
  public final RoundTextView serviceRtv2;

  @NonNull
  public final RoundTextView serviceRtvC;

  @NonNull
  public final RoundTextView serviceRtvState;

  @NonNull
  public final RoundTextView serviceTvCity;

  @NonNull
  public final RoundTextView serviceTvDegree;

  @NonNull
  public final RoundTextView serviceTvHigh;

  @NonNull
  public final RoundTextView serviceTvLow;

  @NonNull
  public final RoundTextView serviceTvQuality;

  @NonNull
  public final ConstraintLayout serviceWeatherLayout;

  /**
   * Not found by ID: bind sets it to the root cast to ShadowLayout, so it is the same instance as
   * rootView.
   */
  @NonNull
  public final ShadowLayout serviceWeatherLayoutShadow;

  /**
   * Private, so instances come only from bind, and inflate reaches the constructor through bind;
   * by then every lookup has returned a non-null view.
   */
  private LayoutWeatherHeadItemBinding(@NonNull ShadowLayout rootView,
      @NonNull ImageView serviceIvWeatherLogo, @NonNull RoundTextView serviceRtv1,
      @NonNull RoundTextView serviceRtv2, @NonNull RoundTextView serviceRtvC,
      @NonNull RoundTextView serviceRtvState, @NonNull RoundTextView serviceTvCity,
      @NonNull RoundTextView serviceTvDegree, @NonNull RoundTextView serviceTvHigh,
      @NonNull RoundTextView serviceTvLow, @NonNull RoundTextView serviceTvQuality,
      @NonNull ConstraintLayout serviceWeatherLayout,
      @NonNull ShadowLayout serviceWeatherLayoutShadow) {
    this.rootView = rootView;
    this.serviceIvWeatherLogo = serviceIvWeatherLogo;
    this.serviceRtv1 = serviceRtv1;
    this.serviceRtv2 = serviceRtv2;
    this.serviceRtvC = serviceRtvC;
    this.serviceRtvState = serviceRtvState;
    this.serviceTvCity = serviceTvCity;
    this.serviceTvDegree = serviceTvDegree;
    this.serviceTvHigh = serviceTvHigh;
    this.serviceTvLow = serviceTvLow;
    this.serviceTvQuality = serviceTvQuality;
    this.serviceWeatherLayout = serviceWeatherLayout;
    this.serviceWeatherLayoutShadow = serviceWeatherLayoutShadow;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and its layout parameters are not resolved
    // against a parent; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested. The parent, if any,
    // still supplies layout parameters for the root, and addView attaches it below. With
    // attachToParent true and a null parent, the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_weather_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherHeadItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so when a break leaves this block, id names
    // the view that was missing. Lookups stop at the first null: if service_rtv_2 is absent, the
    // views after it are never searched and only that ID is reported.
    missingId: {
      id = R.id.service_iv_weather_logo;
      // findViewById searches the root and all of its descendants, so these views may sit at any
      // depth under the root.
      ImageView serviceIvWeatherLogo = rootView.findViewById(id);
      if (serviceIvWeatherLogo == null) {
        break missingId;
      }

      id = R.id.service_rtv_1;
      RoundTextView serviceRtv1 = rootView.findViewById(id);
      if (serviceRtv1 == null) {
        break missingId;
      }

      id = R.id.service_rtv_2;
      RoundTextView serviceRtv2 = rootView.findViewById(id);
      if (serviceRtv2 == null) {
        break missingId;
      }

      id = R.id.service_rtv_c;
      RoundTextView serviceRtvC = rootView.findViewById(id);
      if (serviceRtvC == null) {
        break missingId;
      }

      id = R.id.service_rtv_state;
      RoundTextView serviceRtvState = rootView.findViewById(id);
      if (serviceRtvState == null) {
        break missingId;
      }

      id = R.id.service_tv_city;
      RoundTextView serviceTvCity = rootView.findViewById(id);
      if (serviceTvCity == null) {
        break missingId;
      }

      id = R.id.service_tv_degree;
      RoundTextView serviceTvDegree = rootView.findViewById(id);
      if (serviceTvDegree == null) {
        break missingId;
      }

      id = R.id.service_tv_high;
      RoundTextView serviceTvHigh = rootView.findViewById(id);
      if (serviceTvHigh == null) {
        break missingId;
      }

      id = R.id.service_tv_low;
      RoundTextView serviceTvLow = rootView.findViewById(id);
      if (serviceTvLow == null) {
        break missingId;
      }

      id = R.id.service_tv_quality;
      RoundTextView serviceTvQuality = rootView.findViewById(id);
      if (serviceTvQuality == null) {
        break missingId;
      }

      id = R.id.service_weather_layout;
      ConstraintLayout serviceWeatherLayout = rootView.findViewById(id);
      if (serviceWeatherLayout == null) {
        break missingId;
      }

      // Cast rather than looked up; if the layout's root is not a ShadowLayout, this throws a
      // ClassCastException instead of the missing-ID error.
      ShadowLayout serviceWeatherLayoutShadow = (ShadowLayout) rootView;

      return new LayoutWeatherHeadItemBinding((ShadowLayout) rootView, serviceIvWeatherLogo,
          serviceRtv1, serviceRtv2, serviceRtvC, serviceRtvState, serviceTvCity, serviceTvDegree,
          serviceTvHigh, serviceTvLow, serviceTvQuality, serviceWeatherLayout,
          serviceWeatherLayoutShadow);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its readable
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
