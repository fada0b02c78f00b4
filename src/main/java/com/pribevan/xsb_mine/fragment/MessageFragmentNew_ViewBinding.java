/*
 * Sets the fragment's rv_data field from the source view on construction and clears it again in
 * unbind.
 */
package com.pribevan.xsb_mine.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pribevan.xsb_mine.R;

/** ButterKnife binder of MessageFragmentNew (its generated class): the bound views and click handlers. */
public class MessageFragmentNew_ViewBinding implements Unbinder {
    private MessageFragmentNew target;

    @UiThread
    public MessageFragmentNew_ViewBinding(final MessageFragmentNew target, View source) {
        this.target = target;
        // Throws if source has no rv_data view or that view is not a RecyclerView.
        target.rv_data = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rv_data'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageFragmentNew target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rv_data = null;
    }
}
