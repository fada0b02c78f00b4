/*
 * Binds FontSettingActivity's four view fields when constructed and clears them on unbind. The
 * one-argument constructor searches the window's decor view, so the activity's content must
 * already be set.
 */
package com.pribevan.xsb.settings.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pribevan.mvp.R;
import com.pribevan.xsb.choiceview.SingleChoiceView;

/** ButterKnife binder of FontSettingActivity (its generated class): the bound views and click handlers. */
public class FontSettingActivity_ViewBinding implements Unbinder {
    private FontSettingActivity target;

    @UiThread
    public FontSettingActivity_ViewBinding(FontSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FontSettingActivity_ViewBinding(final FontSettingActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.mFontChoiceView = Utils.findRequiredViewAsType(source, R.id.mFontChoiceView, "field 'mFontChoiceView'", SingleChoiceView.class);
        target.mFontTitle = Utils.findRequiredViewAsType(source, R.id.mFontTitle, "field 'mFontTitle'", View.class);
        target.mDivider = Utils.findRequiredViewAsType(source, R.id.mDivider, "field 'mDivider'", View.class);
        target.mFontSizeChoiceView = Utils.findRequiredViewAsType(source, R.id.mFontSizeChoiceView, "field 'mFontSizeChoiceView'", SingleChoiceView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FontSettingActivity target = this.target;
        // Unbinding twice throws, since the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mFontChoiceView = null;
        target.mFontTitle = null;
        target.mDivider = null;
        target.mFontSizeChoiceView = null;
    }
}
