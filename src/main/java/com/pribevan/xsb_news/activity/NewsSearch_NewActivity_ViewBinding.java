/*
 * Fills the extra view fields that NewsSearch_NewActivity adds on top of those bound by
 * NewsSearchActivity_ViewBinding, and clears them again. The constructor lets the parent bind its
 * views first, then looks up thirteen views by id in source. unbind reverses that order: it clears
 * this class's fields before calling the parent's unbind. No click listeners are attached at this
 * level.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.widget.ScrollTextSwitcher;
import com.pribevan.xsb_news.R;

/** Binds the views and clicks of NewsSearch_NewActivity (what ButterKnife would generate). */
public class NewsSearch_NewActivity_ViewBinding extends NewsSearchActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private NewsSearch_NewActivity target;

    @UiThread
    public NewsSearch_NewActivity_ViewBinding(final NewsSearch_NewActivity target, View source) {
        // The parent binds its fields before any of the lookups below.
        super(target, source);
        this.target = target;
        // A required lookup throws an exception naming the field if the id is absent from source,
        // and the AsType variants also cast to the given class. The layout must therefore supply
        // each of these ids with a matching view type.
        target.ll_TopContent = Utils.findRequiredView(source, R.id.ll_TopContent, "field 'll_TopContent'");
        target.rcv_service = Utils.findRequiredViewAsType(source, R.id.rcv_service, "field 'rcv_service'", RecyclerView.class);
        target.rcv_forum_topic = Utils.findRequiredViewAsType(source, R.id.rcv_forum_topic, "field 'rcv_forum_topic'", RecyclerView.class);
        target.scrollTextSwitcher = Utils.findRequiredViewAsType(source, R.id.scrollTextSwitcher, "field 'scrollTextSwitcher'", ScrollTextSwitcher.class);
        target.vtl_vTab = Utils.findRequiredViewAsType(source, R.id.vtl_vTab, "field 'vtl_vTab'", ViewPagerTabLayout.class);
        target.rbCondition = Utils.findRequiredView(source, R.id.rbCondition, "field 'rbCondition'");
        target.rbConditionAll = Utils.findRequiredViewAsType(source, R.id.rbConditionAll, "field 'rbConditionAll'", RoundTextView.class);
        target.rbConditionTitle = Utils.findRequiredViewAsType(source, R.id.rbConditionTitle, "field 'rbConditionTitle'", RoundTextView.class);
        target.rbConditionContent = Utils.findRequiredViewAsType(source, R.id.rbConditionContent, "field 'rbConditionContent'", RoundTextView.class);
        target.rbConditionAutoType = Utils.findRequiredViewAsType(source, R.id.rbConditionAutoType, "field 'rbConditionAutoType'", RoundTextView.class);
        target.rbConditionTimeType = Utils.findRequiredViewAsType(source, R.id.rbConditionTimeType, "field 'rbConditionTimeType'", RoundTextView.class);
        target.viewConditionTypeLine = Utils.findRequiredView(source, R.id.viewConditionTypeLine, "field 'viewConditionTypeLine'");
        target.rbConditionAuthor = Utils.findRequiredViewAsType(source, R.id.rbConditionAuthor, "field 'rbConditionAuthor'", RoundTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsSearch_NewActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ll_TopContent = null;
        target.rcv_service = null;
        target.rcv_forum_topic = null;
        target.scrollTextSwitcher = null;
        target.vtl_vTab = null;
        target.rbCondition = null;
        target.rbConditionAll = null;
        target.rbConditionTitle = null;
        target.rbConditionContent = null;
        target.rbConditionAutoType = null;
        target.rbConditionTimeType = null;
        target.viewConditionTypeLine = null;
        target.rbConditionAuthor = null;
        // Called last, so the parent's fields and its own target are cleared after this class's.
        super.unbind();
    }
}
