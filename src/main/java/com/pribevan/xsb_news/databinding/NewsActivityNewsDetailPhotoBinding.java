/*
 * Binds the news_activity_news_detail_photo layout to typed references for its FrameLayout root
 * and 15 child views, and also exposes that root as the public field flRoot. Inflation ends in
 * bind, which casts the root first, then finds each child by ID in a fixed order. It builds the
 * instance only when all children are present. The first missing child aborts the search with an
 * exception naming its ID.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.widget.TitleView;
import com.pribevan.view.LoadingView;
import com.pribevan.view.MyViewPager;
import com.pribevan.view.RoundTextView;
import com.pribevan.widget.NewsDetailPlaceholderView;
import com.pribevan.widget.PicNestedScrollLayout;
import com.pribevan.xsb_news.R;

public final class NewsActivityNewsDetailPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root view in both positions, so
   * getRoot() and flRoot return one view.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final MyViewPager mvpPhoto;

  @NonNull
  public final NewsDetailPlaceholderView newsDetailPlaceHolder;

  @NonNull
  public final NestedScrollView nslPhotoMsg;

  @NonNull
  public final RoundTextView rtvAllPage;

  @NonNull
  public final RoundTextView rtvChannel;

  @NonNull
  public final RoundTextView rtvContent;

  @NonNull
  public final RoundTextView rtvCurPage;

  @NonNull
  public final RoundTextView rtvTitle;

  @NonNull
  public final RoundTextView tvAuthor;

  @NonNull
  public final RoundTextView tvNewsSources;

  @NonNull
  public final RoundTextView tvTimeAndReadCount;

  /**
   * Typed FrameLayout, so the v_viewDrag view in the layout must be a FrameLayout or a subclass.
   */
  @NonNull
  public final FrameLayout vViewDrag;

  @NonNull
  public final PicNestedScrollLayout wsdBottom;

  @NonNull
  public final TitleView xsbViewTitle;

  /**
   * Called only from bind; eight parameters are RoundTextView, so arguments in the wrong order
   * would still compile and silently swap fields.
   */
  private NewsActivityNewsDetailPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRoot, @NonNull LoadingView lvLoading, @NonNull MyViewPager mvpPhoto,
      @NonNull NewsDetailPlaceholderView newsDetailPlaceHolder, @NonNull NestedScrollView nslPhotoMsg,
      @NonNull RoundTextView rtvAllPage, @NonNull RoundTextView rtvChannel,
      @NonNull RoundTextView rtvContent, @NonNull RoundTextView rtvCurPage,
      @NonNull RoundTextView rtvTitle, @NonNull RoundTextView tvAuthor,
      @NonNull RoundTextView tvNewsSources, @NonNull RoundTextView tvTimeAndReadCount,
      @NonNull FrameLayout vViewDrag, @NonNull PicNestedScrollLayout wsdBottom,
      @NonNull TitleView xsbViewTitle) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.lvLoading = lvLoading;
    this.mvpPhoto = mvpPhoto;
    this.newsDetailPlaceHolder = newsDetailPlaceHolder;
    this.nslPhotoMsg = nslPhotoMsg;
    this.rtvAllPage = rtvAllPage;
    this.rtvChannel = rtvChannel;
    this.rtvContent = rtvContent;
    this.rtvCurPage = rtvCurPage;
    this.rtvTitle = rtvTitle;
    this.tvAuthor = tvAuthor;
    this.tvNewsSources = tvNewsSources;
    this.tvTimeAndReadCount = tvTimeAndReadCount;
    this.vViewDrag = vViewDrag;
    this.wsdBottom = wsdBottom;
    this.xsbViewTitle = xsbViewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsActivityNewsDetailPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false yield a detached root without parent-built layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsActivityNewsDetailPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root, not the parent;
    // attaching, if requested, follows and requires a non-null parent.
    View root = inflater.inflate(R.layout.news_activity_news_detail_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsActivityNewsDetailPhotoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Unlike the other bindings, this cast runs before any lookup, so a root that is not a
      // FrameLayout throws ClassCastException before any child is checked; flRoot needs no ID or
      // null check because it is the root itself.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.lv_loading;
      // Each assignment casts the found view to the declared type, so a view under this ID of
      // another class throws ClassCastException instead of the missing-view exception.
      LoadingView lvLoading = rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.mvp_photo;
      MyViewPager mvpPhoto = rootView.findViewById(id);
      if (mvpPhoto == null) {
        break missingId;
      }

      id = R.id.newsDetailPlaceHolder;
      NewsDetailPlaceholderView newsDetailPlaceHolder = rootView.findViewById(id);
      if (newsDetailPlaceHolder == null) {
        break missingId;
      }

      id = R.id.nsl_photoMsg;
      NestedScrollView nslPhotoMsg = rootView.findViewById(id);
      if (nslPhotoMsg == null) {
        break missingId;
      }

      id = R.id.rtv_allPage;
      RoundTextView rtvAllPage = rootView.findViewById(id);
      if (rtvAllPage == null) {
        break missingId;
      }

      id = R.id.rtv_channel;
      RoundTextView rtvChannel = rootView.findViewById(id);
      if (rtvChannel == null) {
        break missingId;
      }

      id = R.id.rtv_content;
      RoundTextView rtvContent = rootView.findViewById(id);
      if (rtvContent == null) {
        break missingId;
      }

      id = R.id.rtv_curPage;
      RoundTextView rtvCurPage = rootView.findViewById(id);
      if (rtvCurPage == null) {
        break missingId;
      }

      id = R.id.rtv_title;
      RoundTextView rtvTitle = rootView.findViewById(id);
      if (rtvTitle == null) {
        break missingId;
      }

      id = R.id.tv_Author;
      RoundTextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_newsSources;
      RoundTextView tvNewsSources = rootView.findViewById(id);
      if (tvNewsSources == null) {
        break missingId;
      }

      id = R.id.tv_timeAndReadCount;
      RoundTextView tvTimeAndReadCount = rootView.findViewById(id);
      if (tvTimeAndReadCount == null) {
        break missingId;
      }

      id = R.id.v_viewDrag;
      FrameLayout vViewDrag = rootView.findViewById(id);
      if (vViewDrag == null) {
        break missingId;
      }

      id = R.id.wsd_bottom;
      PicNestedScrollLayout wsdBottom = rootView.findViewById(id);
      if (wsdBottom == null) {
        break missingId;
      }

      id = R.id.xsb_view_title;
      TitleView xsbViewTitle = rootView.findViewById(id);
      if (xsbViewTitle == null) {
        break missingId;
      }

      // This second cast succeeds whenever the first one did, since both act on the same root.
      return new NewsActivityNewsDetailPhotoBinding((FrameLayout) rootView, flRoot, lvLoading,
          mvpPhoto, newsDetailPlaceHolder, nslPhotoMsg, rtvAllPage, rtvChannel, rtvContent,
          rtvCurPage, rtvTitle, tvAuthor, tvNewsSources, tvTimeAndReadCount, vViewDrag, wsdBottom,
          xsbViewTitle);
    }
    // Reached only by a break with id holding the failed ID; for example, with both rtv_title and
    // wsd_bottom absent, the rtv_title check runs first, so only its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
