/*
 * Holds typed references to the views of the item_camera_position_layout layout, so callers can
 * reach them without repeated lookups. Each inflate overload parses the layout and hands the root
 * to bind. bind can also be called on a view that already exists: it finds each required child by
 * id and builds the instance through the private constructor. The root must be a FrameLayout, and
 * it is stored twice, as rootView and as cameraRoot. If any child is absent, bind throws rather
 * than return a partial binding.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_live.R;

/**
 * {@code item_camera_position_layout} 布局的 ViewBinding 实现类。
 */
public final class ItemCameraPositionLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * This is the same object as rootView, because bind passes the cast root for both constructor
     * parameters.
     */
    @NonNull
    public final FrameLayout cameraRoot;

    @NonNull
    public final ImageFilterView ifvCamera;

    @NonNull
    public final ImageFilterView ifvCameraBg;

    @NonNull
    public final ImageView ivLivingLogo;

    @NonNull
    public final RoundTextView rtvCameraName;

    private ItemCameraPositionLayoutBinding(@NonNull FrameLayout rootView,
                                           @NonNull FrameLayout cameraRoot,
                                           @NonNull ImageFilterView ifvCamera,
                                           @NonNull ImageFilterView ifvCameraBg,
                                           @NonNull ImageView ivLivingLogo,
                                           @NonNull RoundTextView rtvCameraName) {
        this.rootView = rootView;
        this.cameraRoot = cameraRoot;
        this.ifvCamera = ifvCamera;
        this.ifvCameraBg = ifvCameraBg;
        this.ivLivingLogo = ivLivingLogo;
        this.rtvCameraName = rtvCameraName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCameraPositionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the returned root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCameraPositionLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so a non-null parent only supplies layout params. The
        // view is attached below, once, through addView, and the same root goes to bind either
        // way.
        View root = inflater.inflate(R.layout.item_camera_position_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCameraPositionLayoutBinding bind(@NonNull View rootView) {
        int id;

        missingId: {
            // The cast runs before any lookup, so a root that is not a FrameLayout fails with
            // ClassCastException instead of the missing-id message.
            FrameLayout root = (FrameLayout) rootView;
            // id is reassigned before each lookup, so after a break out of the labeled block it
            // still holds the id that failed.
            id = R.id.ifv_camera;
            ImageFilterView ifvCamera = rootView.findViewById(id);
            if (ifvCamera == null) {
                break missingId;
            }

            id = R.id.ifv_camera_bg;
            ImageFilterView ifvCameraBg = rootView.findViewById(id);
            if (ifvCameraBg == null) {
                break missingId;
            }

            id = R.id.iv_living_logo;
            ImageView ivLivingLogo = rootView.findViewById(id);
            if (ivLivingLogo == null) {
                break missingId;
            }

            id = R.id.rtv_camera_name;
            RoundTextView rtvCameraName = rootView.findViewById(id);
            if (rtvCameraName == null) {
                break missingId;
            }

            return new ItemCameraPositionLayoutBinding(root, root, ifvCamera, ifvCameraBg, ivLivingLogo, rtvCameraName);
        }

        // This line is reached only through a break. For example, if ifv_camera_bg is absent,
        // getResourceName gives a name of the form package:id/ifv_camera_bg, and the message names
        // that view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
