/*
 * Binds NewsDetailWebActivity's bottom bar, placeholder and web container on top of
 * BaseWebActivity_ViewBinding, and routes five bottom-bar views to the activity's onClick. Only
 * fl_webContent is required. Every other field may be null when the layout lacks its id, and that
 * view's listener is then skipped. unbind clears this level's fields and listeners, then calls the
 * parent's.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.web.BaseWebActivity_ViewBinding;
import com.pribevan.widget.NewsDetailPlaceholderView;
import com.pribevan.xsb_news.R;

/** Binds the views and clicks of NewsDetailWebActivity (what ButterKnife would generate). */
public class NewsDetailWebActivity_ViewBinding extends BaseWebActivity_ViewBinding {
    /**
     * This level's own reference to the bound activity. It is nulled by unbind so that a second
     * call is caught.
     */
    private NewsDetailWebActivity target;
    /**
     * The listener holders are kept for unbind; each stays null when its view is absent.
     */
    private View view_itl_comment;
    private View view_itl_bottom_zan;
    private View view_itl_collection;
    private View view_rtv_bottom_comment;
    private View view_itl_bottom_share;

    @UiThread
    public NewsDetailWebActivity_ViewBinding(final NewsDetailWebActivity target, View source) {
        // The parent binding runs first.
        super(target, source);
        this.target = target;
        // Optional lookups give null instead of an exception when the id is missing.
        target.itl_bottom_zan = Utils.findOptionalViewAsType(source, R.id.itl_bottom_zan, "field 'itl_bottom_zan'", ImgTextLayout.class);
        target.itl_comment = Utils.findOptionalViewAsType(source, R.id.itl_comment, "field 'itl_comment'", ImgTextLayout.class);
        target.rtv_bottom_comment = Utils.findOptionalViewAsType(source, R.id.rtv_bottom_comment, "field 'rtv_bottom_comment'", RoundTextView.class);
        target.itl_collection = Utils.findOptionalViewAsType(source, R.id.itl_collection, "field 'itl_collection'", ImgTextLayout.class);
        target.itl_bottom_share = Utils.findOptionalViewAsType(source, R.id.itl_bottom_share, "field 'itl_bottom_share'", ImgTextLayout.class);
        target.ll_bottom = Utils.findOptionalViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.newsDetailPlaceHolder = Utils.findOptionalViewAsType(source, R.id.newsDetailPlaceHolder, "field 'newsDetailPlaceHolder'", NewsDetailPlaceholderView.class);
        // This is the one required view: without fl_webContent, construction throws.
        target.fl_webContent = Utils.findRequiredViewAsType(source, R.id.fl_webContent, "field 'fl_webContent'", FrameLayout.class);
        // Looked up again as a plain view; the listener is attached only when it is found.
        view_itl_comment = source.findViewById(R.id.itl_comment);
        // A debounced listener drops a repeat tap that arrives before it re-enables. All five
        // views share target.onClick, which must distinguish them by id.
        if (view_itl_comment != null) view_itl_comment.setOnClickListener(new DebouncingOnClickListener() {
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
        view_itl_collection = source.findViewById(R.id.itl_collection);
        if (view_itl_collection != null) view_itl_collection.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view_rtv_bottom_comment = source.findViewById(R.id.rtv_bottom_comment);
        if (view_rtv_bottom_comment != null) view_rtv_bottom_comment.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last of the five, itl_bottom_share, goes through the same onClick.
        view_itl_bottom_share = source.findViewById(R.id.itl_bottom_share);
        if (view_itl_bottom_share != null) view_itl_bottom_share.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetailWebActivity target = this.target;
        // A second unbind fails fast here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so any later unbind hits the check above.
        this.target = null;
        target.itl_bottom_zan = null;
        target.itl_comment = null;
        target.rtv_bottom_comment = null;
        target.itl_collection = null;
        target.itl_bottom_share = null;
        // ll_bottom and the placeholder have no listener; they are only cleared.
        target.ll_bottom = null;
        target.newsDetailPlaceHolder = null;
        target.fl_webContent = null;
        // The listeners are removed so these views stop referencing the activity through the
        // anonymous listeners.
        if (view_itl_comment != null) view_itl_comment.setOnClickListener(null);
        view_itl_comment = null;
        if (view_itl_bottom_zan != null) view_itl_bottom_zan.setOnClickListener(null);
        view_itl_bottom_zan = null;
        if (view_itl_collection != null) view_itl_collection.setOnClickListener(null);
        view_itl_collection = null;
        if (view_rtv_bottom_comment != null) view_rtv_bottom_comment.setOnClickListener(null);
        view_rtv_bottom_comment = null;
        if (view_itl_bottom_share != null) view_itl_bottom_share.setOnClickListener(null);
        view_itl_bottom_share = null;
        // The parent unbind runs last.
        super.unbind();
    }
}
