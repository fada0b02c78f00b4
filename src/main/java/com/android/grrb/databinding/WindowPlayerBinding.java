/*
 * Holds typed references to the controls of the window_player layout, which sit under a
 * RelativeLayout root: the close, next, personvoice, play/pause and timer images plus a content
 * text view. inflate creates the layout and hands the root to bind, and bind can also wrap a view
 * inflated elsewhere. bind searches for the six views by id in a fixed order and throws at the
 * first absent one, so a binding is returned only when every field is non-null.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class WindowPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView personvoice;

  @NonNull
  public final ImageView playPause;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final ImageView timer;

  private WindowPlayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull ImageView next, @NonNull ImageView personvoice, @NonNull ImageView playPause,
      @NonNull TextView textContent, @NonNull ImageView timer) {
    this.rootView = rootView;
    this.close = close;
    this.next = next;
    this.personvoice = personvoice;
    this.playPause = playPause;
    this.textContent = textContent;
    this.timer = timer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view, so bind always receives the layout root. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.window_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the view that failed. For example, a layout lacking play_pause fails
    // with that name, and text_content and timer are never searched.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.personvoice;
      ImageView personvoice = rootView.findViewById(id);
      if (personvoice == null) {
        break missingId;
      }

      id = R.id.play_pause;
      ImageView playPause = rootView.findViewById(id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = rootView.findViewById(id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.timer;
      ImageView timer = rootView.findViewById(id);
      if (timer == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root must be a RelativeLayout, or the cast
      // throws ClassCastException.
      return new WindowPlayerBinding((RelativeLayout) rootView, close, next, personvoice, playPause,
          textContent, timer);
    }
    // getResourceName converts the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
