/*
 * Adds the album grid, its close button and two containers to what
 * NewsDetailVideoActivity_ViewBinding binds for NewsDetailVideoAlbumActivity. All four lookups are
 * required, so a layout lacking any of these ids throws during construction. No click is wired at
 * this level.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.pribevan.xsb_news.R;

/** Binds the views and clicks of NewsDetailVideoAlbumActivity (what ButterKnife would generate). */
public class NewsDetailVideoAlbumActivity_ViewBinding extends NewsDetailVideoActivity_ViewBinding {
    private NewsDetailVideoAlbumActivity target;

    @UiThread
    public NewsDetailVideoAlbumActivity_ViewBinding(final NewsDetailVideoAlbumActivity target, View source) {
        // The parent binding runs first; its fields and clicks are set before the album views.
        super(target, source);
        this.target = target;
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.ll_videoAlbum = Utils.findRequiredViewAsType(source, R.id.ll_videoAlbum, "field 'll_videoAlbum'", LinearLayout.class);
        target.xrv_VideoAlbumGrid = Utils.findRequiredViewAsType(source, R.id.xrv_VideoAlbumGrid, "field 'xrv_VideoAlbumGrid'", RecyclerView.class);
        target.img_VideoAlbumClose = Utils.findRequiredViewAsType(source, R.id.img_VideoAlbumClose, "field 'img_VideoAlbumClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetailVideoAlbumActivity target = this.target;
        // A second unbind throws here, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ll_content = null;
        target.ll_videoAlbum = null;
        target.xrv_VideoAlbumGrid = null;
        target.img_VideoAlbumClose = null;
        // The parent unbind runs last, after this level's fields are cleared.
        super.unbind();
    }
}
