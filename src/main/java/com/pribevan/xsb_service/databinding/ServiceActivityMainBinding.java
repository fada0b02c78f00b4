/*
 * Binds the main activity layout, whose root is a LinearLayout that contains one required
 * FrameLayout with ID serviceFragment. inflate builds the layout, attaches it only when asked, and
 * then calls bind. bind finds the FrameLayout and casts the root. If the frame is missing, it
 * throws a NullPointerException that names the ID.
 */
package com.pribevan.xsb_service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_service.R;

public final class ServiceActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.serviceFragment anywhere under the root; a binding is never created without it.
   */
  @NonNull
  public final FrameLayout serviceFragment;

  private ServiceActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout serviceFragment) {
    this.rootView = rootView;
    this.serviceFragment = serviceFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens separately so that bind
    // always receives the inflated root itself.
    View root = inflater.inflate(R.layout.service_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block through break means the lookup failed, and id still holds the
    // serviceFragment ID for the message below.
    missingId: {
      id = R.id.serviceFragment;
      FrameLayout serviceFragment = rootView.findViewById(id);
      if (serviceFragment == null) {
        break missingId;
      }

      // The root is cast, not checked: a root other than a LinearLayout throws a
      // ClassCastException.
      return new ServiceActivityMainBinding((LinearLayout) rootView, serviceFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
