/*
 * Binds the tab settings activity layout, which has a ConstraintLayout root and nineteen required
 * views. These include a ViewPager2 banner, empty-state views, a loading view, a MotionLayout, tag
 * selection controls and a TitleView. Both inflate overloads produce the view and pass it to bind.
 * bind searches the whole tree under the root for each ID in a fixed sequence. The binding is
 * constructed only after every search succeeds, so once an instance exists all its fields are
 * non-null.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pribevan.mvp.widget.TitleView;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

public final class TabsSetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * ViewPager2 banner found anywhere in the inflated tree. findViewById searches all
     * descendants, not just the root's direct children.
     */
    @NonNull
    public final ViewPager2 bannerTabs;

    @NonNull
    public final ConstraintLayout clEmpty;

    /**
     * fl1 and fl2 are typed ConstraintLayout, so the views with these IDs must be
     * ConstraintLayouts or the assignment from findViewById fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout fl1;

    @NonNull
    public final ConstraintLayout fl2;

    @NonNull
    public final FrameLayout flBanner;

    /**
     * A ConstraintLayout Guideline only positions other views and draws nothing, yet bind still
     * treats it as required.
     */
    @NonNull
    public final Guideline guideline;

    /**
     * ImageFilterView comes from the ConstraintLayout utils package. Both image fields must use
     * this class for their IDs.
     */
    @NonNull
    public final ImageFilterView imageView1;

    @NonNull
    public final ImageFilterView imageView2;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final LinearLayout llCheckTag;

    @NonNull
    public final LoadingView loading;

    /**
     * MotionLayout extends ConstraintLayout. Views nested inside it are still found by the
     * root-level searches below.
     */
    @NonNull
    public final MotionLayout motion;

    @NonNull
    public final ImageView tagCheckBox;

    @NonNull
    public final RoundTextView tvConfirm;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final RoundTextView tvTagName;

    /**
     * viewCurrent1 and viewCurrent2 are plain View fields, so only the presence of these IDs is
     * enforced.
     */
    @NonNull
    public final View viewCurrent1;

    @NonNull
    public final View viewCurrent2;

    @NonNull
    public final TitleView xsbViewTitle;

    private TabsSetBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 bannerTabs,
            @NonNull ConstraintLayout clEmpty, @NonNull ConstraintLayout fl1,
            @NonNull ConstraintLayout fl2, @NonNull FrameLayout flBanner,
            @NonNull Guideline guideline, @NonNull ImageFilterView imageView1,
            @NonNull ImageFilterView imageView2, @NonNull ImageView ivEmpty,
            @NonNull LinearLayout llCheckTag, @NonNull LoadingView loading,
            @NonNull MotionLayout motion, @NonNull ImageView tagCheckBox,
            @NonNull RoundTextView tvConfirm, @NonNull TextView tvEmpty,
            @NonNull RoundTextView tvTagName, @NonNull View viewCurrent1,
            @NonNull View viewCurrent2, @NonNull TitleView xsbViewTitle) {
        this.rootView = rootView;
        this.bannerTabs = bannerTabs;
        this.clEmpty = clEmpty;
        this.fl1 = fl1;
        this.fl2 = fl2;
        this.flBanner = flBanner;
        this.guideline = guideline;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.ivEmpty = ivEmpty;
        this.llCheckTag = llCheckTag;
        this.loading = loading;
        this.motion = motion;
        this.tagCheckBox = tagCheckBox;
        this.tvConfirm = tvConfirm;
        this.tvEmpty = tvEmpty;
        this.tvTagName = tvTagName;
        this.viewCurrent1 = viewCurrent1;
        this.viewCurrent2 = viewCurrent2;
        this.xsbViewTitle = xsbViewTitle;
    }

    /**
     * Returns the ConstraintLayout that is the top of the inflated layout. Callers pass it to
     * setContentView or add it to a container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabsSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment. The root then gets no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabsSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater. The view is added by hand below, so a
        // true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.xsb_mine_activity_tabs_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabsSetBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block used as a single exit for all nineteen null checks. Any break skips
        // construction and falls through to the exception with id still set to the failed lookup.
        missingId: {
            // Lookups run in this order, so when several views are absent, only the first one in
            // this sequence is reported.
            id = R.id.bannerTabs;
            ViewPager2 bannerTabs = rootView.findViewById(id);
            if (bannerTabs == null) {
                break missingId;
            }

            id = R.id.clEmpty;
            ConstraintLayout clEmpty = rootView.findViewById(id);
            if (clEmpty == null) {
                break missingId;
            }

            id = R.id.fl1;
            ConstraintLayout fl1 = rootView.findViewById(id);
            if (fl1 == null) {
                break missingId;
            }

            id = R.id.fl2;
            ConstraintLayout fl2 = rootView.findViewById(id);
            if (fl2 == null) {
                break missingId;
            }

            id = R.id.flBanner;
            FrameLayout flBanner = rootView.findViewById(id);
            if (flBanner == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.imageView1;
            ImageFilterView imageView1 = rootView.findViewById(id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageFilterView imageView2 = rootView.findViewById(id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.ivEmpty;
            ImageView ivEmpty = rootView.findViewById(id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.llCheckTag;
            LinearLayout llCheckTag = rootView.findViewById(id);
            if (llCheckTag == null) {
                break missingId;
            }

            id = R.id.loading;
            LoadingView loading = rootView.findViewById(id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.motion;
            MotionLayout motion = rootView.findViewById(id);
            if (motion == null) {
                break missingId;
            }

            id = R.id.tagCheckBox;
            ImageView tagCheckBox = rootView.findViewById(id);
            if (tagCheckBox == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            RoundTextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = rootView.findViewById(id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tvTagName;
            RoundTextView tvTagName = rootView.findViewById(id);
            if (tvTagName == null) {
                break missingId;
            }

            id = R.id.viewCurrent1;
            View viewCurrent1 = rootView.findViewById(id);
            if (viewCurrent1 == null) {
                break missingId;
            }

            id = R.id.viewCurrent2;
            View viewCurrent2 = rootView.findViewById(id);
            if (viewCurrent2 == null) {
                break missingId;
            }

            id = R.id.xsb_view_title;
            TitleView xsbViewTitle = rootView.findViewById(id);
            if (xsbViewTitle == null) {
                break missingId;
            }

            // The root cast needs a ConstraintLayout. All nineteen found views are passed in
            // constructor order, which must match the field assignments above.
            return new TabsSetBinding((ConstraintLayout) rootView, bannerTabs, clEmpty, fl1, fl2,
                    flBanner, guideline, imageView1, imageView2, ivEmpty, llCheckTag, loading,
                    motion, tagCheckBox, tvConfirm, tvEmpty, tvTagName, viewCurrent1, viewCurrent2,
                    xsbViewTitle);
        }
        // Builds the message from the resource name of the ID held when the block was left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
