/*
 * Gives typed access to the views of the news_activity_news_detail_videoalbum layout, whose root
 * is a FrameLayout. The inflate overloads inflate the layout unattached, optionally add it to the
 * given parent, and pass the root to bind, which looks up twelve views by id in a fixed order. If
 * all are found, they go to the private constructor, which stores them in final fields; otherwise
 * bind throws, naming the first missing id. Among the fields is a ViewStub, so the binding records
 * the stub as it stood when bind ran.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.widget.TitleView;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.widget.NewsDetailPlaceholderView;
import com.pribevan.xsb_news.R;

public final class NewsActivityNewsDetailVideoalbumBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to FrameLayout, so a root of any other type fails
   * with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView imgVideoAlbumClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llVideoAlbum;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final NewsDetailPlaceholderView newsDetailPlaceHolder;

  @NonNull
  public final FrameLayout pipContainer;

  @NonNull
  public final RoundTextView rtvVideoTitle;

  /**
   * Holds the stub itself, not the view it inflates to; once ViewStub.inflate runs, the stub
   * removes itself from the hierarchy, and this field keeps pointing at the detached stub.
   */
  @NonNull
  public final ViewStub vsVideo;

  @NonNull
  public final XRecyclerView xrvData;

  @NonNull
  public final RecyclerView xrvVideoAlbumGrid;

  @NonNull
  public final TitleView xsbViewTitle;

  /**
   * Assigns each argument unchanged; null checking is done only in bind.
   */
  private NewsActivityNewsDetailVideoalbumBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView imgVideoAlbumClose,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llVideoAlbum,
      @NonNull LoadingView lvLoading, @NonNull NewsDetailPlaceholderView newsDetailPlaceHolder,
      @NonNull FrameLayout pipContainer, @NonNull RoundTextView rtvVideoTitle,
      @NonNull ViewStub vsVideo, @NonNull XRecyclerView xrvData,
      @NonNull RecyclerView xrvVideoAlbumGrid, @NonNull TitleView xsbViewTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.imgVideoAlbumClose = imgVideoAlbumClose;
    this.llContent = llContent;
    this.llVideoAlbum = llVideoAlbum;
    this.lvLoading = lvLoading;
    this.newsDetailPlaceHolder = newsDetailPlaceHolder;
    this.pipContainer = pipContainer;
    this.rtvVideoTitle = rtvVideoTitle;
    this.vsVideo = vsVideo;
    this.xrvData = xrvData;
    this.xrvVideoAlbumGrid = xrvVideoAlbumGrid;
    this.xsbViewTitle = xsbViewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsActivityNewsDetailVideoalbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsActivityNewsDetailVideoalbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout root; attaching, when
    // asked, is done by the explicit addView below, which throws NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.news_activity_news_detail_videoalbum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsActivityNewsDetailVideoalbumBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block past the return, leaving id on the failing
    // id for the message built below.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.img_VideoAlbumClose;
      ImageView imgVideoAlbumClose = rootView.findViewById(id);
      if (imgVideoAlbumClose == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_videoAlbum;
      LinearLayout llVideoAlbum = rootView.findViewById(id);
      if (llVideoAlbum == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LoadingView lvLoading = rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.newsDetailPlaceHolder;
      NewsDetailPlaceholderView newsDetailPlaceHolder = rootView.findViewById(id);
      if (newsDetailPlaceHolder == null) {
        break missingId;
      }

      id = R.id.pip_container;
      FrameLayout pipContainer = rootView.findViewById(id);
      if (pipContainer == null) {
        break missingId;
      }

      id = R.id.rtv_video_title;
      RoundTextView rtvVideoTitle = rootView.findViewById(id);
      if (rtvVideoTitle == null) {
        break missingId;
      }

      id = R.id.vs_video;
      ViewStub vsVideo = rootView.findViewById(id);
      if (vsVideo == null) {
        break missingId;
      }

      id = R.id.xrv_data;
      XRecyclerView xrvData = rootView.findViewById(id);
      if (xrvData == null) {
        break missingId;
      }

      id = R.id.xrv_VideoAlbumGrid;
      RecyclerView xrvVideoAlbumGrid = rootView.findViewById(id);
      if (xrvVideoAlbumGrid == null) {
        break missingId;
      }

      id = R.id.xsb_view_title;
      TitleView xsbViewTitle = rootView.findViewById(id);
      if (xsbViewTitle == null) {
        break missingId;
      }

      return new NewsActivityNewsDetailVideoalbumBinding((FrameLayout) rootView, flContent,
          imgVideoAlbumClose, llContent, llVideoAlbum, lvLoading, newsDetailPlaceHolder,
          pipContainer, rtvVideoTitle, vsVideo, xrvData, xrvVideoAlbumGrid, xsbViewTitle);
    }
    // Resolves the id to its resource name, e.g. a layout without pip_container yields a message
    // naming R.id.pip_container instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws an unchecked exception rather than returning null, so a layout missing any of the
    // twelve ids cannot produce a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
