/*
 * Binds one task row. bind resolves seven required views under a ConstraintLayout root in a fixed
 * order and throws naming the first absent id. The TaskBean variable feeds only tvTaskName:
 * setTask stores it and writes the name at once through executePendingBindings. This binding never
 * fills the other views, so the caller sets them.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pribevan.xsb_live.R;
import com.pribevan.xsb_live.mvvm.model.bean.TaskBean;

/**
 * Binds R.layout.activity_live_task_item, one task of a recommend seat; task gives its name.
 */
public class ActivityLiveTaskItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnTask;

    @NonNull
    public final TextView btnTaskStatus;

    /**
     * A ConstraintLayout Group reapplies its visibility to its referenced views on every layout.
     * Showing or hiding those views one by one can be overridden while the group itself keeps its
     * own visibility.
     */
    @NonNull
    public final Group groupWatch;

    @NonNull
    public final ImageView ivTaskTitle;

    @NonNull
    public final TextView tvTaskName;

    @NonNull
    public final TextView tvTotalTime;

    @NonNull
    public final TextView tvWatched;

    /**
     * Null until setTask is called; getTask returns this same reference.
     */
    @Nullable
    protected TaskBean mTask;

    private ActivityLiveTaskItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnTask, @NonNull TextView btnTaskStatus, @NonNull Group groupWatch, @NonNull ImageView ivTaskTitle, @NonNull TextView tvTaskName, @NonNull TextView tvTotalTime, @NonNull TextView tvWatched) {
        super(rootView);
        this.btnTask = btnTask;
        this.btnTaskStatus = btnTaskStatus;
        this.groupWatch = groupWatch;
        this.ivTaskTitle = ivTaskTitle;
        this.tvTaskName = tvTaskName;
        this.tvTotalTime = tvTotalTime;
        this.tvWatched = tvWatched;
    }

    /**
     * Writes to tvTaskName synchronously on the calling thread, so call it on the main thread. A
     * null task clears the name.
     */
    public void setTask(@Nullable TaskBean task) {
        this.mTask = task;
        executePendingBindings();
    }

    @Nullable
    public TaskBean getTask() {
        return mTask;
    }

    /** Writes the variables into the views, as the layout's binding expressions do. */
    public void executePendingBindings() {
        // getTaskName is read only here. A later change inside the same TaskBean reaches
        // tvTaskName only when setTask or executePendingBindings runs again. A null task gives
        // setText(null), which shows empty text.
        tvTaskName.setText(mTask == null ? null : mTask.getTaskName());
    }

    @NonNull
    public static ActivityLiveTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveTaskItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching the view. attachToParent true needs
        // a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_live_task_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveTaskItemBinding bind(@NonNull View rootView) {
        int id;
        // With btn_task and btn_task_status present but group_watch absent, the break leaves id at
        // R.id.group_watch. The message names group_watch, and the last four ids are never
        // checked.
        missingId: {
            id = R.id.btn_task;
            TextView btnTask = rootView.findViewById(id);
            if (btnTask == null) {
                break missingId;
            }

            id = R.id.btn_task_status;
            TextView btnTaskStatus = rootView.findViewById(id);
            if (btnTaskStatus == null) {
                break missingId;
            }

            id = R.id.group_watch;
            Group groupWatch = rootView.findViewById(id);
            if (groupWatch == null) {
                break missingId;
            }

            id = R.id.iv_task_title;
            ImageView ivTaskTitle = rootView.findViewById(id);
            if (ivTaskTitle == null) {
                break missingId;
            }

            id = R.id.tv_task_name;
            TextView tvTaskName = rootView.findViewById(id);
            if (tvTaskName == null) {
                break missingId;
            }

            id = R.id.tv_total_time;
            TextView tvTotalTime = rootView.findViewById(id);
            if (tvTotalTime == null) {
                break missingId;
            }

            id = R.id.tv_watched;
            TextView tvWatched = rootView.findViewById(id);
            if (tvWatched == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout.
            return new ActivityLiveTaskItemBinding((ConstraintLayout) rootView, btnTask, btnTaskStatus, groupWatch, ivTaskTitle, tvTaskName, tvTotalTime, tvWatched);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
