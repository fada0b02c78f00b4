/*
 * Binds the dialog_splash_image layout, a FrameLayout root holding one ImageView, imageContent.
 * Both inflate overloads feed into bind, which finds imageContent by ID and throws
 * NullPointerException naming that ID when it is absent.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class DialogSplashImageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageContent;

    private DialogSplashImageBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView imageContent) {
        this.rootView = rootView;
        this.imageContent = imageContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSplashImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSplashImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root LayoutParams of the parent's
        // type. If attachToParent is true with a null parent, the call fails at addView.
        View root = inflater.inflate(R.layout.dialog_splash_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSplashImageBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its ID left in id.
        int id;
        missingId: {
            id = R.id.image_content;
            ImageView imageContent = rootView.findViewById(id);
            if (imageContent == null) {
                break missingId;
            }

            // There is only one lookup, so reaching this line means imageContent exists. The root
            // must also be a FrameLayout, or the cast throws ClassCastException.
            return new DialogSplashImageBinding((FrameLayout) rootView, imageContent);
        }
        // getResourceName gives the package:type/entry name of image_content for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
