/*
 * Binds the fragment_all_column layout, whose root is itself a RecyclerView, so bind does no child
 * lookups and simply casts the root.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class FragmentAllColumnBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    /**
     * Same instance as rootView, so getRoot and recycler return one object.
     */
    @NonNull
    public final RecyclerView recycler;

    private FragmentAllColumnBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAllColumnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAllColumnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is handled below, so bind always gets the inflated RecyclerView;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_all_column, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAllColumnBinding bind(@NonNull View rootView) {
        // An explicit null check is needed because there is no lookup that would fail first. A
        // non-null root of another type throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RecyclerView recycler = (RecyclerView) rootView;

        return new FragmentAllColumnBinding((RecyclerView) rootView, recycler);
    }
}
