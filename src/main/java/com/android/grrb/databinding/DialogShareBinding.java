/*
 * Wraps the dialog_share layout, whose root is a LinearLayout, in an object that holds typed
 * references to seven ImageView icons, seven RelativeLayout containers and the textCancel
 * TextView. Callers can inflate the layout through one of the two inflate overloads or pass an
 * existing view tree to bind. Both inflate overloads end in bind, which looks up each child by ID
 * and fails fast if any is absent. Once built, the fields never change, so a caller can keep the
 * binding for as long as it keeps the view tree.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class DialogShareBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot, which narrows the ViewBinding return type
     * to LinearLayout so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each ImageView field has a RelativeLayout field with the same suffix, such as imageQq and
     * relativeQq, but bind looks each one up independently by its own ID, so nothing here ties a
     * pair together.
     */
    @NonNull
    public final ImageView imageJb;

    @NonNull
    public final ImageView imageLink;

    @NonNull
    public final ImageView imageQq;

    @NonNull
    public final ImageView imageQqzone;

    @NonNull
    public final ImageView imageSina;

    @NonNull
    public final ImageView imageWechat;

    @NonNull
    public final ImageView imageWechatFrinds;

    @NonNull
    public final RelativeLayout relativeJb;

    @NonNull
    public final RelativeLayout relativeLink;

    @NonNull
    public final RelativeLayout relativeQq;

    @NonNull
    public final RelativeLayout relativeQqzone;

    @NonNull
    public final RelativeLayout relativeSina;

    @NonNull
    public final RelativeLayout relativeWechat;

    @NonNull
    public final RelativeLayout relativeWechatFrinds;

    /**
     * Looked up last in bind, so its absence is reported only when every other view was found.
     */
    @NonNull
    public final TextView textCancel;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null; the constructor only stores them.
     */
    private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageJb,
            @NonNull ImageView imageLink, @NonNull ImageView imageQq, @NonNull ImageView imageQqzone,
            @NonNull ImageView imageSina, @NonNull ImageView imageWechat,
            @NonNull ImageView imageWechatFrinds, @NonNull RelativeLayout relativeJb,
            @NonNull RelativeLayout relativeLink, @NonNull RelativeLayout relativeQq,
            @NonNull RelativeLayout relativeQqzone, @NonNull RelativeLayout relativeSina,
            @NonNull RelativeLayout relativeWechat, @NonNull RelativeLayout relativeWechatFrinds,
            @NonNull TextView textCancel) {
        this.rootView = rootView;
        this.imageJb = imageJb;
        this.imageLink = imageLink;
        this.imageQq = imageQq;
        this.imageQqzone = imageQqzone;
        this.imageSina = imageSina;
        this.imageWechat = imageWechat;
        this.imageWechatFrinds = imageWechatFrinds;
        this.relativeJb = relativeJb;
        this.relativeLink = relativeLink;
        this.relativeQq = relativeQq;
        this.relativeQqzone = relativeQqzone;
        this.relativeSina = relativeSina;
        this.relativeWechat = relativeWechat;
        this.relativeWechatFrinds = relativeWechatFrinds;
        this.textCancel = textCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater builds no LayoutParams for the root from the XML, and the
        // view stays detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to
        // parent without attaching. Attaching by hand afterwards means bind always receives the
        // layout root rather than parent, which inflate would return if it attached itself.
        View root = inflater.inflate(R.layout.dialog_share, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView is called on
        // null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its ID left in id.
        int id;
        missingId: {
            // IDs are checked in a fixed order and the block exits at the first gap. If image_link
            // and text_cancel were both absent, only image_link's name would reach the exception.
            id = R.id.image_jb;
            ImageView imageJb = rootView.findViewById(id);
            if (imageJb == null) {
                break missingId;
            }

            id = R.id.image_link;
            ImageView imageLink = rootView.findViewById(id);
            if (imageLink == null) {
                break missingId;
            }

            id = R.id.image_qq;
            ImageView imageQq = rootView.findViewById(id);
            if (imageQq == null) {
                break missingId;
            }

            id = R.id.image_qqzone;
            ImageView imageQqzone = rootView.findViewById(id);
            if (imageQqzone == null) {
                break missingId;
            }

            id = R.id.image_sina;
            ImageView imageSina = rootView.findViewById(id);
            if (imageSina == null) {
                break missingId;
            }

            id = R.id.image_wechat;
            ImageView imageWechat = rootView.findViewById(id);
            if (imageWechat == null) {
                break missingId;
            }

            id = R.id.image_wechat_frinds;
            ImageView imageWechatFrinds = rootView.findViewById(id);
            if (imageWechatFrinds == null) {
                break missingId;
            }

            id = R.id.relative_jb;
            RelativeLayout relativeJb = rootView.findViewById(id);
            if (relativeJb == null) {
                break missingId;
            }

            id = R.id.relative_link;
            RelativeLayout relativeLink = rootView.findViewById(id);
            if (relativeLink == null) {
                break missingId;
            }

            id = R.id.relative_qq;
            RelativeLayout relativeQq = rootView.findViewById(id);
            if (relativeQq == null) {
                break missingId;
            }

            id = R.id.relative_qqzone;
            RelativeLayout relativeQqzone = rootView.findViewById(id);
            if (relativeQqzone == null) {
                break missingId;
            }

            id = R.id.relative_sina;
            RelativeLayout relativeSina = rootView.findViewById(id);
            if (relativeSina == null) {
                break missingId;
            }

            id = R.id.relative_wechat;
            RelativeLayout relativeWechat = rootView.findViewById(id);
            if (relativeWechat == null) {
                break missingId;
            }

            id = R.id.relative_wechat_frinds;
            RelativeLayout relativeWechatFrinds = rootView.findViewById(id);
            if (relativeWechatFrinds == null) {
                break missingId;
            }

            id = R.id.text_cancel;
            TextView textCancel = rootView.findViewById(id);
            if (textCancel == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a dialog_share root that is not a LinearLayout
            // throws ClassCastException here instead of the missing-view error.
            return new DialogShareBinding((LinearLayout) rootView, imageJb, imageLink, imageQq,
                    imageQqzone, imageSina, imageWechat, imageWechatFrinds, relativeJb, relativeLink,
                    relativeQq, relativeQqzone, relativeSina, relativeWechat, relativeWechatFrinds,
                    textCancel);
        }
        // Reached only through a break. getResourceName turns the int ID into its
        // package:type/entry form, so the message names the absent view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
