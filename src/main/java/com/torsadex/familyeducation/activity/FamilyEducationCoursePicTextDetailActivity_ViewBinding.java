/*
 * Binds FamilyEducationCoursePicTextDetailActivity's view fields and the tv_goStudy click when
 * constructed, and undoes all of it in unbind. The activity owns the fields and this object only
 * writes them. One binding instance must be unbound at most once.
 */
package com.torsadex.familyeducation.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.webview.BaseWebView;
import com.torsadex.familyeducation.R;

/** ButterKnife binder of FamilyEducationCoursePicTextDetailActivity (its generated class): the bound views and click handlers. */
public class FamilyEducationCoursePicTextDetailActivity_ViewBinding implements Unbinder {
    private FamilyEducationCoursePicTextDetailActivity target;
    private View view_tv_goStudy;

    @UiThread
    public FamilyEducationCoursePicTextDetailActivity_ViewBinding(FamilyEducationCoursePicTextDetailActivity target) {
        // Searches from the window's decor view, so every view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FamilyEducationCoursePicTextDetailActivity_ViewBinding(final FamilyEducationCoursePicTextDetailActivity target, View source) {
        this.target = target;
        // Each lookup finds the id under source and casts it to the given type. It throws with the
        // quoted description if the id is missing or the type differs.
        target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", View.class);
        target.web_content = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'web_content'", BaseWebView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
        target.tv_goStudy = Utils.findRequiredViewAsType(source, R.id.tv_goStudy, "field 'tv_goStudy'", RoundTextView.class);
        // Looks up tv_goStudy again, untyped, and keeps it here so that unbind can remove the
        // listener without touching the target's field.
        view_tv_goStudy = Utils.findRequiredView(source, R.id.tv_goStudy, "method 'onClick'");
        // A debouncing listener ignores further clicks until the main thread re-enables it, so a
        // rapid double tap reaches onClick once.
        view_tv_goStudy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of silently nulling fields
        // again.
        FamilyEducationCoursePicTextDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ll_parent = null;
        target.web_content = null;
        target.loadingView = null;
        target.tv_goStudy = null;
        // Removing the listener drops the view's reference back to the activity through the
        // anonymous class.
        view_tv_goStudy.setOnClickListener(null);
        view_tv_goStudy = null;
    }
}
