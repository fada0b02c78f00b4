/*
 * Binds the fragment_workernum_newslist layout, whose root is a SmartRefreshLayout, to typed
 * fields for a LinearLayout, a TextView, a RecyclerView and a RelativeLayout. Both inflate
 * overloads create the view tree and hand it to bind. bind resolves each child in declaration
 * order and throws a NullPointerException naming the first ID it cannot find. A successful bind
 * therefore leaves all five public fields set.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentWorkernumNewslistBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayout linearMysubWorkernum;

  @NonNull
  public final TextView mysub;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Holds the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relativeTop;

  private FragmentWorkernumNewslistBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout linearMysubWorkernum, @NonNull TextView mysub,
      @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout relativeTop) {
    this.rootView = rootView;
    this.linearMysubWorkernum = linearMysubWorkernum;
    this.mysub = mysub;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.relativeTop = relativeTop;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkernumNewslistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkernumNewslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params; the false flag keeps the inflater from
    // attaching the view.
    View root = inflater.inflate(R.layout.fragment_workernum_newslist, parent, false);
    // A precondition: with attachToParent true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkernumNewslistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any lookup that returns null jumps out of this block with id set; only a complete set of
    // views reaches the constructor call.
    missingId: {
      LinearLayout linearMysubWorkernum = rootView.findViewById(R.id.linear_mysub_workernum);
      if (linearMysubWorkernum == null) {
        id = R.id.linear_mysub_workernum;
        break missingId;
      }

      TextView mysub = rootView.findViewById(R.id.mysub);
      if (mysub == null) {
        id = R.id.mysub;
        break missingId;
      }

      RecyclerView recycler = rootView.findViewById(R.id.recycler);
      if (recycler == null) {
        id = R.id.recycler;
        break missingId;
      }

      // The cast runs only after the first three lookups succeed, so a missing child among them is
      // reported before a root of the wrong type would raise a ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      RelativeLayout relativeTop = rootView.findViewById(R.id.relative_top);
      if (relativeTop == null) {
        id = R.id.relative_top;
        break missingId;
      }

      return new FragmentWorkernumNewslistBinding((SmartRefreshLayout) rootView,
          linearMysubWorkernum, mysub, recycler, refreshLayout, relativeTop);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
