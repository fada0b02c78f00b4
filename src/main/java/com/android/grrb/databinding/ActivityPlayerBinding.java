/*
 * Binds the activity_player layout, whose RelativeLayout root holds a single JzvdStd view. inflate
 * creates the tree without attaching it, optionally adds it to the parent, and then calls bind.
 * bind looks up jz_video and fails with that id's resource name if it is absent.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.jzvd.JzvdStd;

import com.android.grrb.R;

public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final JzvdStd jzVideo;

  private ActivityPlayerBinding(@NonNull RelativeLayout rootView, @NonNull JzvdStd jzVideo) {
    this.rootView = rootView;
    this.jzVideo = jzVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view and breaks out to report it.
    int id;
    missingId: {
      JzvdStd jzVideo = rootView.findViewById(R.id.jz_video);
      if (jzVideo == null) {
        id = R.id.jz_video;
        break missingId;
      }
      // The root is cast to RelativeLayout only after jz_video is found, so a wrong root type
      // surfaces as ClassCastException rather than as the missing-view message.
      return new ActivityPlayerBinding((RelativeLayout) rootView, jzVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
