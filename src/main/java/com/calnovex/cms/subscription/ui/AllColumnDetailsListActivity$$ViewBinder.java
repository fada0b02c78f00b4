/*
 * Connects the activity's annotated view fields to the inflated layout and later releases them.
 * bind looks up each of nine layout ids in source through the ButterKnife finder. The finder fails
 * with the quoted field name when an id is absent. Each found view is cast to the field's declared
 * type and assigned. unbind sets the same nine fields back to null, so bind must run after the
 * layout is set and no field may be read after unbind.
 */
package com.calnovex.cms.subscription.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.widget.ListViewOfNews;

public class AllColumnDetailsListActivity$$ViewBinder<T extends AllColumnDetailsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup; each found view is stored in its field before the next lookup
        // overwrites this variable.
        View view;
        view = finder.findRequiredView(source, R.id.listView_all_column_details_fragment, "field 'listView_all_column_details_fragment'");
        target.listView_all_column_details_fragment = finder.castView(view, R.id.listView_all_column_details_fragment, "field 'listView_all_column_details_fragment'");
        view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
        target.contentInitProgressbar = finder.castView(view, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
        view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
        target.layout_error = finder.castView(view, R.id.layout_error, "field 'layout_error'");
        view = finder.findRequiredView(source, R.id.title_name_all_column_subscribe, "field 'title_name_all_column_subscribe'");
        target.title_name_all_column_subscribe = finder.castView(view, R.id.title_name_all_column_subscribe, "field 'title_name_all_column_subscribe'");
        view = finder.findRequiredView(source, R.id.title_name_small_all_column_subscribe, "field 'title_name_small_all_column_subscribe'");
        target.title_name_small_all_column_subscribe = finder.castView(view, R.id.title_name_small_all_column_subscribe, "field 'title_name_small_all_column_subscribe'");
        view = finder.findRequiredView(source, R.id.title_icon_all_column_subscribe, "field 'title_icon_all_column_subscribe'");
        target.title_icon_all_column_subscribe = finder.castView(view, R.id.title_icon_all_column_subscribe, "field 'title_icon_all_column_subscribe'");
        view = finder.findRequiredView(source, R.id.img_bg_allColumn, "field 'img_bg_allColumn'");
        target.img_bg_allColumn = finder.castView(view, R.id.img_bg_allColumn, "field 'img_bg_allColumn'");
        // topView and toolbar are declared as plain View, so the found view is assigned directly
        // with no castView step.
        view = finder.findRequiredView(source, R.id.relative_bg_all_column, "field 'topView'");
        target.topView = view;
        view = finder.findRequiredView(source, R.id.toorbar, "field 'toolbar'");
        target.toolbar = view;
    }

    @Override
    public void unbind(T target) {
        // Clears every reference that bind set, so the activity no longer holds the view hierarchy
        // once unbound; the order mirrors bind but carries no meaning.
        target.listView_all_column_details_fragment = null;
        target.contentInitProgressbar = null;
        target.layout_error = null;
        target.title_name_all_column_subscribe = null;
        target.title_name_small_all_column_subscribe = null;
        target.title_icon_all_column_subscribe = null;
        target.img_bg_allColumn = null;
        target.topView = null;
        target.toolbar = null;
    }
}
