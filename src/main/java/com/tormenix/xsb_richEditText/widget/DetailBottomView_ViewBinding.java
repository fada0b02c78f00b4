/*
 * ButterKnife view binding for DetailBottomView. The constructor finds the four required child
 * views by id and assigns them to the target's fields. It wires the comment, like and favorite
 * views to their click handlers through debouncing listeners, while tv_comment gets no listener.
 * unbind reverses all of this once and throws if it is called again.
 */
package com.tormenix.xsb_richEditText.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.item.ImgTextLayout;

public class DetailBottomView_ViewBinding implements Unbinder {
    private DetailBottomView target;

    /**
     * Kept so that unbind can detach the listeners after the target's fields are nulled.
     */
    private View commentContainerView;
    private View zanView;
    private View favoriteView;

    @UiThread
    public DetailBottomView_ViewBinding(DetailBottomView target) {
        // A custom view is its own source, so its children are looked up inside itself.
        this(target, target);
    }

    @UiThread
    public DetailBottomView_ViewBinding(final DetailBottomView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.fl_comment, "field 'mInputCommentContainer' and method 'onInputComment'");
        target.mInputCommentContainer = Utils.castView(view, R.id.fl_comment, "field 'mInputCommentContainer'", RelativeLayout.class);
        commentContainerView = view;
        // Rapid repeat clicks are suppressed here, on top of the ClickTracker check inside each
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onInputComment(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.itl_bottom_zan, "field 'mCommentInfoContainer' and method 'onPrise'");
        target.mCommentInfoContainer = Utils.castView(view, R.id.itl_bottom_zan, "field 'mCommentInfoContainer'", ImgTextLayout.class);
        zanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPrise(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_favorite, "field 'mFavoriteView' and method 'onFavorite'");
        target.mFavoriteView = Utils.castView(view, R.id.menu_favorite, "field 'mFavoriteView'", ImageView.class);
        favoriteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onFavorite(clicked);
            }
        });
        // The comment label is only bound, with no click handler.
        target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailBottomView target = this.target;
        // A second unbind fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInputCommentContainer = null;
        target.mCommentInfoContainer = null;
        target.mFavoriteView = null;
        target.tv_comment = null;

        commentContainerView.setOnClickListener(null);
        commentContainerView = null;
        zanView.setOnClickListener(null);
        zanView = null;
        favoriteView.setOnClickListener(null);
        favoriteView = null;
    }
}
