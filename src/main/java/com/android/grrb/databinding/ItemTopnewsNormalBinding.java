/*
 * Binds the item_top_news_normal layout, which holds a big image area, a left and a right image
 * frame, a three-image strip, and source, time and title text, together with their containers.
 * bind resolves fifteen children by ID in the constructor's argument order and stops at the first
 * missing one with a NullPointerException naming that ID. The root itself is not looked up: it is
 * cast to LinearLayout and stored both as the root and as layoutItemNormal.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;
import com.android.grrb.widget.SelfadaptionImageView;

import vellavio.android.com.depends.widget.RatioFrameLayout;

public final class ItemTopnewsNormalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout contai;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final ImageView image3;

    @NonNull
    public final ImageView imageBig;

    /**
     * imageLeft and imageRight use the SelfadaptionImageView from the com.android.grrb.widget
     * package, which is a distinct type from the one in the vellavio package. The views under
     * image_left and image_right must be instances of this class or a subclass, or the assignment
     * in bind fails with a ClassCastException.
     */
    @NonNull
    public final SelfadaptionImageView imageLeft;

    @NonNull
    public final SelfadaptionImageView imageRight;

    @NonNull
    public final RatioFrameLayout layoutBigimg;

    @NonNull
    public final LinearLayout layoutItemNormal;

    @NonNull
    public final FrameLayout layoutLeft;

    @NonNull
    public final FrameLayout layoutRight;

    @NonNull
    public final LinearLayout layoutThreeimg;

    @NonNull
    public final TextView textSource;

    @NonNull
    public final TextView textTime;

    @NonNull
    public final TextView textTitle;

    /**
     * Kept as a plain View, so any view type under view_bottom is accepted; bind checks only that
     * it is present.
     */
    @NonNull
    public final View viewBottom;

    private ItemTopnewsNormalBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout contai, @NonNull ImageView image1, @NonNull ImageView image2,
            @NonNull ImageView image3, @NonNull ImageView imageBig,
            @NonNull SelfadaptionImageView imageLeft, @NonNull SelfadaptionImageView imageRight,
            @NonNull RatioFrameLayout layoutBigimg, @NonNull LinearLayout layoutItemNormal,
            @NonNull FrameLayout layoutLeft, @NonNull FrameLayout layoutRight,
            @NonNull LinearLayout layoutThreeimg, @NonNull TextView textSource,
            @NonNull TextView textTime, @NonNull TextView textTitle, @NonNull View viewBottom) {
        this.rootView = rootView;
        this.contai = contai;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.imageBig = imageBig;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.layoutBigimg = layoutBigimg;
        this.layoutItemNormal = layoutItemNormal;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.layoutThreeimg = layoutThreeimg;
        this.textSource = textSource;
        this.textTime = textTime;
        this.textTitle = textTitle;
        this.viewBottom = viewBottom;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopnewsNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopnewsNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater sees the parent only for layout parameters; attaching, if requested, is
        // done explicitly on the next lines and then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_topnews_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTopnewsNormalBinding bind(@NonNull View rootView) {
        int id;
        // With fifteen lookups, their order decides what gets reported. If both image_left and
        // text_time were missing, the block exits at image_left, the earlier one, so the message
        // names only image_left. The missing text_time appears only after that is fixed.
        missingId: {
            id = R.id.contai;
            RelativeLayout contai = rootView.findViewById(id);
            if (contai == null) {
                break missingId;
            }

            id = R.id.image_1;
            ImageView image1 = rootView.findViewById(id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.image_2;
            ImageView image2 = rootView.findViewById(id);
            if (image2 == null) {
                break missingId;
            }

            id = R.id.image_3;
            ImageView image3 = rootView.findViewById(id);
            if (image3 == null) {
                break missingId;
            }

            id = R.id.image_big;
            ImageView imageBig = rootView.findViewById(id);
            if (imageBig == null) {
                break missingId;
            }

            id = R.id.image_left;
            SelfadaptionImageView imageLeft = rootView.findViewById(id);
            if (imageLeft == null) {
                break missingId;
            }

            id = R.id.image_right;
            SelfadaptionImageView imageRight = rootView.findViewById(id);
            if (imageRight == null) {
                break missingId;
            }

            id = R.id.layout_bigimg;
            RatioFrameLayout layoutBigimg = rootView.findViewById(id);
            if (layoutBigimg == null) {
                break missingId;
            }

            // No lookup and no break here: the root is cast and reused as layoutItemNormal, so it
            // is the same object getRoot returns. A root that is not a LinearLayout throws a
            // ClassCastException at this point, after the eight lookups above have already
            // succeeded.
            LinearLayout layoutItemNormal = (LinearLayout) rootView;

            id = R.id.layout_left;
            FrameLayout layoutLeft = rootView.findViewById(id);
            if (layoutLeft == null) {
                break missingId;
            }

            id = R.id.layout_right;
            FrameLayout layoutRight = rootView.findViewById(id);
            if (layoutRight == null) {
                break missingId;
            }

            id = R.id.layout_threeimg;
            LinearLayout layoutThreeimg = rootView.findViewById(id);
            if (layoutThreeimg == null) {
                break missingId;
            }

            id = R.id.text_source;
            TextView textSource = rootView.findViewById(id);
            if (textSource == null) {
                break missingId;
            }

            id = R.id.text_time;
            TextView textTime = rootView.findViewById(id);
            if (textTime == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.view_bottom;
            View viewBottom = rootView.findViewById(id);
            if (viewBottom == null) {
                break missingId;
            }

            // The root is cast again for the first argument; this cannot fail here, since the
            // identical cast above already succeeded.
            return new ItemTopnewsNormalBinding((LinearLayout) rootView, contai, image1, image2,
                    image3, imageBig, imageLeft, imageRight, layoutBigimg, layoutItemNormal,
                    layoutLeft, layoutRight, layoutThreeimg, textSource, textTime, textTitle,
                    viewBottom);
        }
        // getResourceName converts the failing ID into its full resource name for the message; for
        // example, if only view_bottom is missing, that is the name reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
