/*
 * Binds the task list panel. bind finds five required views under a ConstraintLayout root in order
 * and throws naming the first missing id. The Right variable supplies the title: setRight stores
 * it and writes getName into tvTitle at once via executePendingBindings. The list, loading view
 * and remaining views are left for the caller to fill.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.view.LoadingView;
import com.pribevan.xsb_live.R;
import com.pribevan.xsb_live.mvvm.model.bean.Right;

/**
 * Binds R.layout.live_bottom_task_detail_dialog_layout, the tasks of a recommend seat; right gives the title.
 */
public class LiveBottomTaskDetailDialogLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final LoadingView loadView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView roundTextView;

    @NonNull
    public final TextView tvTitle;

    /**
     * Null until setRight is called; getRight returns this same reference.
     */
    @Nullable
    protected Right mRight;

    private LiveBottomTaskDetailDialogLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgClose, @NonNull LoadingView loadView, @NonNull RecyclerView recyclerView, @NonNull TextView roundTextView, @NonNull TextView tvTitle) {
        super(rootView);
        this.imgClose = imgClose;
        this.loadView = loadView;
        this.recyclerView = recyclerView;
        this.roundTextView = roundTextView;
        this.tvTitle = tvTitle;
    }

    /**
     * Updates tvTitle synchronously, so call it on the main thread.
     */
    public void setRight(@Nullable Right right) {
        this.mRight = right;
        executePendingBindings();
    }

    @Nullable
    public Right getRight() {
        return mRight;
    }

    /** Writes the variables into the views, as the layout's binding expressions do. */
    public void executePendingBindings() {
        // A null Right gives setText(null), shown as empty text, so clearing the variable also
        // clears the title.
        tvTitle.setText(mRight == null ? null : mRight.getName());
    }

    @NonNull
    public static LiveBottomTaskDetailDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are ignored until the view is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveBottomTaskDetailDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params. attachToParent true with a null parent
        // throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.live_bottom_task_detail_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveBottomTaskDetailDialogLayoutBinding bind(@NonNull View rootView) {
        int id;
        // If img_close, load_view and recycler_view resolve but round_text_view does not, id stops
        // at R.id.round_text_view. tv_title is never looked up, and the message names
        // round_text_view.
        missingId: {
            id = R.id.img_close;
            ImageView imgClose = rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.load_view;
            LoadingView loadView = rootView.findViewById(id);
            if (loadView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.round_text_view;
            TextView roundTextView = rootView.findViewById(id);
            if (roundTextView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new LiveBottomTaskDetailDialogLayoutBinding((ConstraintLayout) rootView, imgClose, loadView, recyclerView, roundTextView, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
