/*
 * Gives typed access to the views of the dialog_danmaku_setting layout: two OptionSelectorView
 * widgets, a close container, a switch icon and four RoundTextView labels. inflate inflates the
 * layout and hands its root to bind, which looks up each id in a fixed order and casts it to its
 * declared class. On success every public field is final and non-null. On the first missing id,
 * bind throws a NullPointerException naming that id.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_live.R;
import com.pribevan.xsb_live.widget.OptionSelectorView;

public final class DialogDanmakuSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * amountSelector and areaSelector share a type but come from the distinct ids amount_selector
     * and area_selector, so each field refers to its own view.
     */
    @NonNull
    public final OptionSelectorView amountSelector;

    @NonNull
    public final OptionSelectorView areaSelector;

    /**
     * flCloseDialog is a FrameLayout, and the view with id fl_close_dialog must be one, or the
     * cast in bind throws ClassCastException.
     */
    @NonNull
    public final FrameLayout flCloseDialog;

    @NonNull
    public final ImageView openSwitcher;

    /**
     * The four RoundTextView fields come from four separate ids, and all four are required by
     * bind.
     */
    @NonNull
    public final RoundTextView rtvDanmakuAmount;

    @NonNull
    public final RoundTextView rtvDanmakuArea;

    @NonNull
    public final RoundTextView rtvSwitcher;

    @NonNull
    public final RoundTextView rtvTitle;

    /**
     * Private, so callers cannot build a binding with null fields. bind reaches this only after
     * all eight lookups succeed.
     */
    private DialogDanmakuSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull OptionSelectorView amountSelector, @NonNull OptionSelectorView areaSelector,
            @NonNull FrameLayout flCloseDialog, @NonNull ImageView openSwitcher,
            @NonNull RoundTextView rtvDanmakuAmount, @NonNull RoundTextView rtvDanmakuArea,
            @NonNull RoundTextView rtvSwitcher, @NonNull RoundTextView rtvTitle) {
        this.rootView = rootView;
        this.amountSelector = amountSelector;
        this.areaSelector = areaSelector;
        this.flCloseDialog = flCloseDialog;
        this.openSwitcher = openSwitcher;
        this.rtvDanmakuAmount = rtvDanmakuAmount;
        this.rtvDanmakuArea = rtvDanmakuArea;
        this.rtvSwitcher = rtvSwitcher;
        this.rtvTitle = rtvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDanmakuSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have no parent to build LayoutParams from
        // until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDanmakuSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so that the dialog root itself is returned. When
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.dialog_danmaku_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDanmakuSettingBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failing one can be named in the exception.
        int id;
        // The labeled block lets each null check jump straight to the throw below, while the
        // success path returns from inside the block.
        missingId: {
            id = R.id.amount_selector;
            OptionSelectorView amountSelector = (OptionSelectorView) rootView.findViewById(id);
            if (amountSelector == null) {
                break missingId;
            }

            id = R.id.area_selector;
            OptionSelectorView areaSelector = (OptionSelectorView) rootView.findViewById(id);
            if (areaSelector == null) {
                break missingId;
            }

            id = R.id.fl_close_dialog;
            FrameLayout flCloseDialog = (FrameLayout) rootView.findViewById(id);
            if (flCloseDialog == null) {
                break missingId;
            }

            id = R.id.open_switcher;
            ImageView openSwitcher = (ImageView) rootView.findViewById(id);
            if (openSwitcher == null) {
                break missingId;
            }

            id = R.id.rtv_danmaku_amount;
            RoundTextView rtvDanmakuAmount = (RoundTextView) rootView.findViewById(id);
            if (rtvDanmakuAmount == null) {
                break missingId;
            }

            id = R.id.rtv_danmaku_area;
            RoundTextView rtvDanmakuArea = (RoundTextView) rootView.findViewById(id);
            if (rtvDanmakuArea == null) {
                break missingId;
            }

            id = R.id.rtv_switcher;
            RoundTextView rtvSwitcher = (RoundTextView) rootView.findViewById(id);
            if (rtvSwitcher == null) {
                break missingId;
            }

            id = R.id.rtv_title;
            RoundTextView rtvTitle = (RoundTextView) rootView.findViewById(id);
            if (rtvTitle == null) {
                break missingId;
            }

            // Requires the root to be a ConstraintLayout. Any other root class throws
            // ClassCastException after all eight lookups have succeeded.
            return new DialogDanmakuSettingBinding((ConstraintLayout) rootView, amountSelector, areaSelector,
                    flCloseDialog, openSwitcher, rtvDanmakuAmount, rtvDanmakuArea, rtvSwitcher,
                    rtvTitle);
        }
        // For example, if rtv_switcher is missing but every id before it is found, id holds
        // R.id.rtv_switcher at the break. The message then ends with a name of the form
        // package:id/rtv_switcher.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
