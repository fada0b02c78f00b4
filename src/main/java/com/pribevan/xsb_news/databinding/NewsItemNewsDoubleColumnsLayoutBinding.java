/*
 * Wraps the double-column news card layout, whose root is a CardView, and exposes the cover image,
 * status icon, live-status row and four rounded text views as typed fields. The inflate overloads
 * read the layout resource and pass the root to bind. bind resolves seven children in a fixed
 * order and constructs the binding only when every one is found. A missing child stops the lookups
 * at that point and raises an exception naming it, so an existing binding holds no null fields.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news.R;

public final class NewsItemNewsDoubleColumnsLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the root to CardView only at construction, after every child
     * lookup has succeeded, so a root of another type fails with ClassCastException there.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CircleImageView imgNews;

    @NonNull
    public final ImageView imgStatus;

    @NonNull
    public final LinearLayout llLiveStatus;

    @NonNull
    public final RoundTextView rtvNewsStatus;

    @NonNull
    public final RoundTextView rtvNewsTag;

    @NonNull
    public final RoundTextView rtvTitle;

    @NonNull
    public final RoundTextView rtvVideoTime;

    private NewsItemNewsDoubleColumnsLayoutBinding(@NonNull CardView rootView,
            @NonNull CircleImageView imgNews, @NonNull ImageView imgStatus,
            @NonNull LinearLayout llLiveStatus, @NonNull RoundTextView rtvNewsStatus,
            @NonNull RoundTextView rtvNewsTag, @NonNull RoundTextView rtvTitle,
            @NonNull RoundTextView rtvVideoTime) {
        this.rootView = rootView;
        this.imgNews = imgNews;
        this.imgStatus = imgStatus;
        this.llLiveStatus = llLiveStatus;
        this.rtvNewsStatus = rtvNewsStatus;
        this.rtvNewsTag = rtvNewsTag;
        this.rtvTitle = rtvTitle;
        this.rtvVideoTime = rtvVideoTime;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsItemNewsDoubleColumnsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsItemNewsDoubleColumnsLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given it only supplies layout parameters here. Attaching is done by
        // hand afterwards so that bind always receives this layout's own root rather than the
        // parent, which an attaching inflate would return.
        View root = inflater.inflate(R.layout.news_item_news_double_columns_layout, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsItemNewsDoubleColumnsLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int viewId;
        id: {
            viewId = R.id.imgNews;
            CircleImageView imgNews = rootView.findViewById(viewId);
            if (imgNews == null) {
                break id;
            }

            viewId = R.id.imgStatus;
            ImageView imgStatus = rootView.findViewById(viewId);
            if (imgStatus == null) {
                // Lookup order decides which ID is reported. If both imgStatus and rtvTitle were
                // absent, this break reports imgStatus and rtvTitle is never searched.
                break id;
            }

            viewId = R.id.llLiveStatus;
            LinearLayout llLiveStatus = rootView.findViewById(viewId);
            if (llLiveStatus == null) {
                break id;
            }

            viewId = R.id.rtvNewsStatus;
            RoundTextView rtvNewsStatus = rootView.findViewById(viewId);
            if (rtvNewsStatus == null) {
                break id;
            }

            viewId = R.id.rtvNewsTag;
            RoundTextView rtvNewsTag = rootView.findViewById(viewId);
            if (rtvNewsTag == null) {
                break id;
            }

            viewId = R.id.rtvTitle;
            RoundTextView rtvTitle = rootView.findViewById(viewId);
            if (rtvTitle == null) {
                break id;
            }

            viewId = R.id.rtvVideoTime;
            RoundTextView rtvVideoTime = rootView.findViewById(viewId);
            if (rtvVideoTime == null) {
                break id;
            }

            return new NewsItemNewsDoubleColumnsLayoutBinding((CardView) rootView, imgNews, imgStatus,
                    llLiveStatus, rtvNewsStatus, rtvNewsTag, rtvTitle, rtvVideoTime);
        }
        // Reached only by a break. viewId still holds the ID that failed, so getResourceName
        // yields its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
