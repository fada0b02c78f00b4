/*
 * Wires NewsVoiceAlbumActivity's view fields and click handlers to the views inside source, and
 * undoes both in unbind. The constructor looks up every field by id, most as required views and
 * two as optional ones. It then attaches a debounced listener to seven views, each forwarding to
 * the activity's single onClick. The views that got listeners are kept in fields of their own, so
 * unbind can detach exactly those listeners after nulling the activity's fields. The target field
 * doubles as the guard that lets unbind run only once.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.MyViewPager;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.widget.NewsDetailPlaceholderView;
import com.pribevan.widget.NewsVoiceAlbumPagerView;
import com.pribevan.xsb_news.R;

/** Binds the views and clicks of NewsVoiceAlbumActivity (what ButterKnife would generate). */
public class NewsVoiceAlbumActivity_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind; null afterwards marks the binding as released.
     */
    private NewsVoiceAlbumActivity target;
    /**
     * References to the seven clickable views, held only so unbind can remove their listeners.
     * Each is null if its id was not found in source.
     */
    private View view_rtv_collection;
    private View view_img_back;
    private View view_img_share;
    private View view_itl_collection;
    private View view_itl_bottom_zan;
    private View view_rtv_bottom_comment;
    private View view_itl_bottom_share;

    @UiThread
    public NewsVoiceAlbumActivity_ViewBinding(final NewsVoiceAlbumActivity target, View source) {
        this.target = target;
        // img_share and rtv_collection are bound here as fields and looked up again below for
        // click handling; both lookups return the same view.
        target.img_share = Utils.findRequiredView(source, R.id.img_share, "field 'img_share'");
        target.cl_scrollContent = Utils.findRequiredView(source, R.id.cl_scrollContent, "field 'cl_scrollContent'");
        target.ll_title = Utils.findRequiredView(source, R.id.ll_title, "field 'll_title'");
        target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", NewsVoiceAlbumPagerView.class);
        target.head_illustration = Utils.findRequiredViewAsType(source, R.id.head_illustration, "field 'head_illustration'", MyViewPager.class);
        target.civ_img = Utils.findRequiredViewAsType(source, R.id.civ_img, "field 'civ_img'", ImageView.class);
        target.sl_scroll = Utils.findRequiredViewAsType(source, R.id.sl_scroll, "field 'sl_scroll'", ScrollView.class);
        target.rtv_name = Utils.findRequiredViewAsType(source, R.id.rtv_name, "field 'rtv_name'", RoundTextView.class);
        target.rtv_playNum = Utils.findRequiredViewAsType(source, R.id.rtv_playNum, "field 'rtv_playNum'", RoundTextView.class);
        target.rtv_introduction = Utils.findRequiredViewAsType(source, R.id.rtv_introduction, "field 'rtv_introduction'", RoundTextView.class);
        target.rtv_collection = Utils.findRequiredViewAsType(source, R.id.rtv_collection, "field 'rtv_collection'", RoundTextView.class);
        target.rtv_title = Utils.findRequiredViewAsType(source, R.id.rtv_title, "field 'rtv_title'", TextView.class);
        target.rtv_bottom_comment = Utils.findRequiredViewAsType(source, R.id.rtv_bottom_comment, "field 'rtv_bottom_comment'", RoundTextView.class);
        target.itl_bottom_share = Utils.findRequiredViewAsType(source, R.id.itl_bottom_share, "field 'itl_bottom_share'", ImgTextLayout.class);
        target.itl_collection = Utils.findRequiredViewAsType(source, R.id.itl_collection, "field 'itl_collection'", ImgTextLayout.class);
        // itl_comment is bound as a field but gets no click listener in this class.
        target.itl_comment = Utils.findRequiredViewAsType(source, R.id.itl_comment, "field 'itl_comment'", ImgTextLayout.class);
        target.itl_bottom_zan = Utils.findRequiredViewAsType(source, R.id.itl_bottom_zan, "field 'itl_bottom_zan'", ImgTextLayout.class);
        target.lv_loading = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'lv_loading'", LoadingView.class);
        // Optional lookups return null instead of throwing when the id is missing, so activity
        // code must null-check fl_content and newsDetailPlaceHolder.
        target.fl_content = Utils.findOptionalViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
        target.newsDetailPlaceHolder = Utils.findOptionalViewAsType(source, R.id.newsDetailPlaceHolder, "field 'newsDetailPlaceHolder'", NewsDetailPlaceholderView.class);
        target.vtl_vTab = Utils.findRequiredViewAsType(source, R.id.vtl_vTab, "field 'vtl_vTab'", ViewPagerTabLayout.class);
        target.fl_illustration = Utils.findRequiredView(source, R.id.fl_illustration, "field 'fl_illustration'");
        // Click targets are found with plain findViewById and null-checked, so a layout without
        // one of these ids simply gets no handler for it.
        view_rtv_collection = source.findViewById(R.id.rtv_collection);
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it with a post to the main thread. A second click on any of these views
        // before that post runs is dropped.
        if (view_rtv_collection != null) view_rtv_collection.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven handlers call the same onClick, so the activity must branch on the id
                // of the view it receives.
                target.onClick(p0);
            }
        });
        view_img_back = source.findViewById(R.id.img_back);
        if (view_img_back != null) view_img_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view_img_share = source.findViewById(R.id.img_share);
        if (view_img_share != null) view_img_share.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view_itl_collection = source.findViewById(R.id.itl_collection);
        if (view_itl_collection != null) view_itl_collection.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view_itl_bottom_zan = source.findViewById(R.id.itl_bottom_zan);
        if (view_itl_bottom_zan != null) view_itl_bottom_zan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view_rtv_bottom_comment = source.findViewById(R.id.rtv_bottom_comment);
        if (view_rtv_bottom_comment != null) view_rtv_bottom_comment.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The comment entry at the bottom goes through the same shared onClick and
                // debounce as the other six views.
                target.onClick(p0);
            }
        });
        view_itl_bottom_share = source.findViewById(R.id.itl_bottom_share);
        if (view_itl_bottom_share != null) view_itl_bottom_share.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Last of the seven listeners; each one captures target, which is why unbind
                // removes them all.
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsVoiceAlbumActivity target = this.target;
        // A second call throws because target was already nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Fields are nulled in the same order they were bound, dropping the activity's references
        // to every view.
        target.img_share = null;
        target.cl_scrollContent = null;
        target.ll_title = null;
        target.vp_content = null;
        target.ll_content = null;
        target.head_illustration = null;
        target.civ_img = null;
        target.sl_scroll = null;
        target.rtv_name = null;
        target.rtv_playNum = null;
        target.rtv_introduction = null;
        target.rtv_collection = null;
        target.rtv_title = null;
        target.rtv_bottom_comment = null;
        target.itl_bottom_share = null;
        target.itl_collection = null;
        target.itl_comment = null;
        target.itl_bottom_zan = null;
        target.lv_loading = null;
        target.fl_content = null;
        target.newsDetailPlaceHolder = null;
        target.vtl_vTab = null;
        target.fl_illustration = null;
        // Each listener is removed before its view reference is dropped, so the views no longer
        // hold a listener that calls into the activity.
        if (view_rtv_collection != null) view_rtv_collection.setOnClickListener(null);
        view_rtv_collection = null;
        if (view_img_back != null) view_img_back.setOnClickListener(null);
        view_img_back = null;
        if (view_img_share != null) view_img_share.setOnClickListener(null);
        view_img_share = null;
        if (view_itl_collection != null) view_itl_collection.setOnClickListener(null);
        view_itl_collection = null;
        if (view_itl_bottom_zan != null) view_itl_bottom_zan.setOnClickListener(null);
        view_itl_bottom_zan = null;
        if (view_rtv_bottom_comment != null) view_rtv_bottom_comment.setOnClickListener(null);
        view_rtv_bottom_comment = null;
        if (view_itl_bottom_share != null) view_itl_bottom_share.setOnClickListener(null);
        // After this line the binding holds no views and no target, and any further unbind throws.
        view_itl_bottom_share = null;
    }
}
