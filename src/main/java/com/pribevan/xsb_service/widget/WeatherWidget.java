/*
 * Shows one Weather in a card: the constructors inflate the layout binding into this frame, and
 * setWeatherData copies the weather's text fields onto the bound views and loads its icon with
 * Glide.
 */
package com.pribevan.xsb_service.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.pribevan.xsb_service.bean.Weather;
import com.pribevan.xsb_service.databinding.LayoutWeatherHeadItemBinding;
import com.selrovel.core.common.glide.GlideApp;

/**
 * The weather card of the service page: city, temperature, range, state and air quality.
 */
public class WeatherWidget extends FrameLayout {
    private final LayoutWeatherHeadItemBinding binding;

    public WeatherWidget(Context context) {
        this(context, null);
    }

    public WeatherWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToParent true, the inflated layout becomes this FrameLayout's child, so the
        // binding's views are live as soon as construction ends.
        binding = LayoutWeatherHeadItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * weather must not be null, because its fields are read without a check.
     */
    public void setWeatherData(Weather weather, Activity activity) {
        binding.serviceTvCity.setText(weather.city);
        binding.serviceTvDegree.setText(weather.degree);
        binding.serviceTvHigh.setText(weather.high);
        binding.serviceTvLow.setText(weather.low);
        binding.serviceRtvState.setText(weather.state);
        binding.serviceTvQuality.setText(weather.quality);
        // Glide.with throws on a destroyed activity, so the icon load is skipped when the activity
        // is null or destroyed; the text fields are still set.
        if (activity != null && !activity.isDestroyed()) GlideApp.with(activity).load(weather.icon).into(binding.serviceIvWeatherLogo);
    }
}
