/*
 * Binds the dialog_update_version layout, a LinearLayout root holding a close ImageView, a
 * MaterialProgressBar, a nested LinearLayout and four TextViews. Callers reach bind either
 * directly or through the inflate overloads. bind resolves all seven children by ID in a fixed
 * order and returns a holder whose fields never change afterwards. If any child is absent, no
 * binding is built, and a NullPointerException names the first missing ID.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class DialogUpdateVersionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgUpdateClose;

    /**
     * Typed as LinearLayout, so the view at ll_update_bottom_ok_cancel must be a LinearLayout or a
     * subclass. findViewById infers the target type, and a mismatch fails with ClassCastException
     * at the assignment in bind.
     */
    @NonNull
    public final LinearLayout llUpdateBottomOkCancel;

    /**
     * This type comes from the materialprogressbar library, so the layout must declare that widget
     * class, or a subclass of it, at md_progress_update.
     */
    @NonNull
    public final MaterialProgressBar mdProgressUpdate;

    @NonNull
    public final TextView tvUpdateCancel;

    @NonNull
    public final TextView tvUpdateClose;

    @NonNull
    public final TextView tvUpdateContent;

    @NonNull
    public final TextView tvUpdateOk;

    /**
     * Private constructor; bind guarantees every argument is non-null before calling it.
     */
    private DialogUpdateVersionBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgUpdateClose, @NonNull LinearLayout llUpdateBottomOkCancel,
            @NonNull MaterialProgressBar mdProgressUpdate, @NonNull TextView tvUpdateCancel,
            @NonNull TextView tvUpdateClose, @NonNull TextView tvUpdateContent,
            @NonNull TextView tvUpdateOk) {
        this.rootView = rootView;
        this.imgUpdateClose = imgUpdateClose;
        this.llUpdateBottomOkCancel = llUpdateBottomOkCancel;
        this.mdProgressUpdate = mdProgressUpdate;
        this.tvUpdateCancel = tvUpdateCancel;
        this.tvUpdateClose = tvUpdateClose;
        this.tvUpdateContent = tvUpdateContent;
        this.tvUpdateOk = tvUpdateOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root LinearLayout gets no LayoutParams from the XML until the caller
        // adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, and parent only shapes the LayoutParams. The next
        // lines add the view themselves when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_update_version, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUpdateVersionBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its ID left in id.
        int id;
        missingId: {
            // Checked first. If img_update_close and tv_update_ok are both absent, the message
            // names only img_update_close.
            id = R.id.img_update_close;
            ImageView imgUpdateClose = rootView.findViewById(id);
            if (imgUpdateClose == null) {
                break missingId;
            }

            id = R.id.ll_update_bottom_ok_cancel;
            LinearLayout llUpdateBottomOkCancel = rootView.findViewById(id);
            if (llUpdateBottomOkCancel == null) {
                break missingId;
            }

            id = R.id.md_progress_update;
            MaterialProgressBar mdProgressUpdate = rootView.findViewById(id);
            if (mdProgressUpdate == null) {
                break missingId;
            }

            id = R.id.tv_update_cancel;
            TextView tvUpdateCancel = rootView.findViewById(id);
            if (tvUpdateCancel == null) {
                break missingId;
            }

            id = R.id.tv_update_close;
            TextView tvUpdateClose = rootView.findViewById(id);
            if (tvUpdateClose == null) {
                break missingId;
            }

            id = R.id.tv_update_content;
            TextView tvUpdateContent = rootView.findViewById(id);
            if (tvUpdateContent == null) {
                break missingId;
            }

            id = R.id.tv_update_ok;
            TextView tvUpdateOk = rootView.findViewById(id);
            if (tvUpdateOk == null) {
                break missingId;
            }

            // All seven lookups have succeeded, and the root cast to LinearLayout is the last
            // check.
            return new DialogUpdateVersionBinding((LinearLayout) rootView, imgUpdateClose,
                    llUpdateBottomOkCancel, mdProgressUpdate, tvUpdateCancel, tvUpdateClose,
                    tvUpdateContent, tvUpdateOk);
        }
        // Converts the int ID left by the break into its readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
