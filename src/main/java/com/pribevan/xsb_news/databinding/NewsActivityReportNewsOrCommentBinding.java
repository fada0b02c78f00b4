/*
 * Binds the news_activity_report_news_or_comment layout. inflate creates the layout and hands the
 * root to bind, which looks up the title bar, the reasons list, the text box and the submit button
 * by id. The root must be a LinearLayout and all four views are required, so bind throws if any of
 * them is absent.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.pribevan.mvp.widget.TitleView;
import com.pribevan.xsb_news.R;

/**
 * Binding of layout news_activity_report_news_or_comment (what the build generates from it).
 */
public final class NewsActivityReportNewsOrCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleView xsbViewTitle;

  @NonNull
  public final RecyclerView rlvContent;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final TextView tvSubmit;

  private NewsActivityReportNewsOrCommentBinding(@NonNull LinearLayout rootView, @NonNull TitleView xsbViewTitle, @NonNull RecyclerView rlvContent, @NonNull EditText edtContent, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.xsbViewTitle = xsbViewTitle;
    this.rlvContent = rlvContent;
    this.edtContent = edtContent;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsActivityReportNewsOrCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsActivityReportNewsOrCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params sized for parent without adding it.
    // addView below attaches it only when asked, and parent must be non-null then.
    View root = inflater.inflate(R.layout.news_activity_report_news_or_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsActivityReportNewsOrCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so after a break id still holds the first view not found,
    // and the remaining lookups are skipped.
    missingId: {
      id = R.id.xsb_view_title;
      TitleView xsbViewTitle = rootView.findViewById(id);
      if (xsbViewTitle == null) {
        break missingId;
      }

      id = R.id.rlv_content;
      RecyclerView rlvContent = rootView.findViewById(id);
      if (rlvContent == null) {
        break missingId;
      }

      id = R.id.edt_content;
      EditText edtContent = rootView.findViewById(id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new NewsActivityReportNewsOrCommentBinding((LinearLayout) rootView, xsbViewTitle, rlvContent, edtContent, tvSubmit);
    }
    // getResourceName turns that id into its full name, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
