/*
 * Extends the parent activity binding with two views of the video detail screen. Both lookups are
 * required, so a layout missing either id throws while binding. The one-argument constructor binds
 * against the window's decor view, and unbind clears these two fields before handing over to the
 * parent's unbind.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.pribevan.xsb_news.R;

public class NewsDetailVideoActivity_ViewBinding extends NewsDetailActivity_ViewBinding {

    /**
     * Kept apart from the parent's target so this class can guard its own unbind.
     */
    private NewsDetailVideoActivity activity;

    @UiThread
    public NewsDetailVideoActivity_ViewBinding(NewsDetailVideoActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public NewsDetailVideoActivity_ViewBinding(NewsDetailVideoActivity activity, View source) {
        super(activity, source);
        this.activity = activity;

        activity.rtv_video_title = Utils.findRequiredViewAsType(source, R.id.rtv_video_title, "field 'rtv_video_title'", TextView.class);
        activity.pipContainer = Utils.findRequiredViewAsType(source, R.id.pip_container, "field 'pipContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        NewsDetailVideoActivity target = this.activity;
        // Throws on a second call before the parent's unbind is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.rtv_video_title = null;
        target.pipContainer = null;

        // Called last, so the parent's fields are cleared only after this class's fields.
        super.unbind();
    }
}
