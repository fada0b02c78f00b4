/*
 * Binds the dialog_webview_image_longclick layout, a LinearLayout root holding a View field a and
 * three TextViews: textSave, textZxing and textCancel. Either inflate overload ends in bind, which
 * resolves the four children by ID and throws NullPointerException naming the first absent one.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class DialogWebviewImageLongclickBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View a;

    @NonNull
    public final TextView textCancel;

    @NonNull
    public final TextView textSave;

    @NonNull
    public final TextView textZxing;

    /**
     * Private; only bind calls it, after confirming each view exists.
     */
    private DialogWebviewImageLongclickBinding(@NonNull LinearLayout rootView, @NonNull View a,
            @NonNull TextView textCancel, @NonNull TextView textSave, @NonNull TextView textZxing) {
        this.rootView = rootView;
        this.a = a;
        this.textCancel = textCancel;
        this.textSave = textSave;
        this.textZxing = textZxing;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWebviewImageLongclickBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWebviewImageLongclickBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent contributes LayoutParams only. Attaching is done separately, so bind receives the
        // inflated root.
        View root = inflater.inflate(R.layout.dialog_webview_image_longclick, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWebviewImageLongclickBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its ID left in id.
        int id;
        missingId: {
            id = R.id.a;
            View a = rootView.findViewById(id);
            if (a == null) {
                break missingId;
            }

            // text_cancel is also an ID name in dialog_share. R.id entries with the same name
            // share one value, but findViewById searches only this root's tree, so the two layouts
            // do not clash.
            id = R.id.text_cancel;
            TextView textCancel = rootView.findViewById(id);
            if (textCancel == null) {
                break missingId;
            }

            id = R.id.text_save;
            TextView textSave = rootView.findViewById(id);
            if (textSave == null) {
                break missingId;
            }

            id = R.id.text_zxing;
            TextView textZxing = rootView.findViewById(id);
            if (textZxing == null) {
                break missingId;
            }

            // The root is not checked as a LinearLayout until this cast, so a different root type
            // surfaces here as ClassCastException.
            return new DialogWebviewImageLongclickBinding((LinearLayout) rootView, a, textCancel,
                    textSave, textZxing);
        }
        // Names the ID left by the break, for example text_save when it is the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
