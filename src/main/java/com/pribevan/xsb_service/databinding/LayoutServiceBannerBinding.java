/*
 * Binds a banner layout: a LinearLayout root containing a banner container, a CardView, a
 * MyViewPager, a BannerIndicatorLayout and a WeatherWidget. bind looks up five children by id in
 * the order banner_container, banner_indicator, cv_banner, vp_banner, weather_widget. Any absent
 * one aborts the bind with a NullPointerException naming it. serviceWeatherLayout is not looked
 * up; it is the root cast to LinearLayout. Both inflate overloads use layout_service_banner and
 * end in the same bind.
 */
package com.pribevan.xsb_service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.MyViewPager;
import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.widget.BannerIndicatorLayout;
import com.pribevan.xsb_service.widget.WeatherWidget;

public final class LayoutServiceBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final BannerIndicatorLayout bannerIndicator;

  @NonNull
  public final CardView cvBanner;

  @NonNull
  public final LinearLayout serviceWeatherLayout;

  @NonNull
  public final MyViewPager vpBanner;

  @NonNull
  public final WeatherWidget weatherWidget;

  private LayoutServiceBannerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bannerContainer, @NonNull BannerIndicatorLayout bannerIndicator,
      @NonNull CardView cvBanner, @NonNull LinearLayout serviceWeatherLayout,
      @NonNull MyViewPager vpBanner, @NonNull WeatherWidget weatherWidget) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bannerIndicator = bannerIndicator;
    this.cvBanner = cvBanner;
    this.serviceWeatherLayout = serviceWeatherLayout;
    this.vpBanner = vpBanner;
    this.weatherWidget = weatherWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServiceBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching. The optional addView below handles attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_service_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceBannerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one throw, because id is set before each
    // findViewById. For example, if the first three lookups succeed and vp_banner is missing, the
    // exception names vp_banner and weather_widget is never searched.
    missingId: {
      id = R.id.banner_container;
      LinearLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.banner_indicator;
      BannerIndicatorLayout bannerIndicator = rootView.findViewById(id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.cv_banner;
      CardView cvBanner = rootView.findViewById(id);
      if (cvBanner == null) {
        break missingId;
      }

      // serviceWeatherLayout and the private rootView refer to the same LinearLayout. This cast
      // does not change id, so a wrong root type throws ClassCastException rather than the
      // missing-id error.
      LinearLayout serviceWeatherLayout = (LinearLayout) rootView;

      id = R.id.vp_banner;
      MyViewPager vpBanner = rootView.findViewById(id);
      if (vpBanner == null) {
        break missingId;
      }

      // The weather widget is looked up last, so it is reported missing only after all earlier
      // children were found.
      id = R.id.weather_widget;
      WeatherWidget weatherWidget = rootView.findViewById(id);
      if (weatherWidget == null) {
        break missingId;
      }

      // All six public fields are non-null once this returns, matching their @NonNull annotations.
      return new LayoutServiceBannerBinding((LinearLayout) rootView, bannerContainer,
          bannerIndicator, cvBanner, serviceWeatherLayout, vpBanner, weatherWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
