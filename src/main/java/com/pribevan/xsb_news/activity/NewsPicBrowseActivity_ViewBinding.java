/*
 * Looks up the save image in the given root view, stores it in the activity's img_save field and
 * clears that field again on unbind.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pribevan.xsb_news.R;

/** Binds the views and clicks of NewsPicBrowseActivity (what ButterKnife would generate). */
public class NewsPicBrowseActivity_ViewBinding implements Unbinder {
    private NewsPicBrowseActivity target;

    @UiThread
    public NewsPicBrowseActivity_ViewBinding(final NewsPicBrowseActivity target, View source) {
        this.target = target;
        target.img_save = Utils.findRequiredViewAsType(source, R.id.img_save, "field 'img_save'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsPicBrowseActivity target = this.target;
        // Because target is cleared first, any later unbind throws here, so the binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.img_save = null;
    }
}
