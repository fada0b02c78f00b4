package com.pribevan.xsb_mine.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the included last divider line of the profile page (a plain view, no children bound).
 */
public final class LastLineBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private LastLineBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LastLineBinding bind(@NonNull View rootView) {
        return new LastLineBinding(rootView);
    }
}
