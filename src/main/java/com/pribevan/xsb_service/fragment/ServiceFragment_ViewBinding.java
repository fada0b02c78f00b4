/*
 * Looks up thirteen views of ServiceFragment's layout under source and assigns each to a field of
 * the fragment, then nulls all of them again in unbind. Every lookup is required, so the
 * constructor can run only once the layout exists. A missing id or a view of another class fails
 * at once with an exception naming the field. unbind works once per binder.
 */
package com.pribevan.xsb_service.fragment;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.pribevan.view.LoadingView;
import com.pribevan.view.MyViewPager;
import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.widget.BannerIndicatorLayout;
import com.pribevan.xsb_service.widget.ServiceTabSticker;
import com.pribevan.xsb_service.widget.WeatherWidget;
import mandy.com.refreshlib.coreview.RefreshLayout;

/** ButterKnife binder of ServiceFragment (its generated class): the bound views and click handlers. */
public class ServiceFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it becomes null when unbind runs, which is how a second unbind is
     * detected.
     */
    private ServiceFragment target;

    @UiThread
    public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
        this.target = target;
        // Each lookup searches source for the id and casts the view to the given class; the quoted
        // string only names the field in the error message.
        target.rlv_column = Utils.findRequiredViewAsType(source, R.id.rlv_column, "field 'rlv_column'", RecyclerView.class);
        target.cv_banner = Utils.findRequiredViewAsType(source, R.id.cv_banner, "field 'cv_banner'", CardView.class);
        target.rv_service = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'rv_service'", RecyclerView.class);
        target.weather_widget = Utils.findRequiredViewAsType(source, R.id.weather_widget, "field 'weather_widget'", WeatherWidget.class);
        // Bound as a plain View, so a view of any class with this id is accepted.
        target.service_weather_layout = Utils.findRequiredViewAsType(source, R.id.service_weather_layout, "field 'service_weather_layout'", View.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingview, "field 'loadingView'", LoadingView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", RefreshLayout.class);
        target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", MyViewPager.class);
        target.bannerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'bannerIndicator'", BannerIndicatorLayout.class);
        target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", LinearLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        // The layout id is R.id.tanSticker, while the field is mTabSticker; the description string
        // uses the field's name.
        target.mTabSticker = Utils.findRequiredViewAsType(source, R.id.tanSticker, "field 'mTabSticker'", ServiceTabSticker.class);
        target.appBarContainer = Utils.findRequiredViewAsType(source, R.id.appBarContainer, "field 'appBarContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceFragment target = this.target;
        // A second call fails here instead of silently resetting the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so the binder itself no longer
        // holds the fragment.
        this.target = null;
        target.rlv_column = null;
        target.cv_banner = null;
        target.rv_service = null;
        target.weather_widget = null;
        target.service_weather_layout = null;
        target.loadingView = null;
        target.refreshLayout = null;
        target.vpBanner = null;
        target.bannerIndicator = null;
        target.bannerContainer = null;
        target.appBar = null;
        target.mTabSticker = null;
        target.appBarContainer = null;
    }
}
