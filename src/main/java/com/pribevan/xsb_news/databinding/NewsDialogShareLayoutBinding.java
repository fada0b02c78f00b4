/*
 * Holds typed references to the views of the news_dialog_share_layout layout, whose root is a
 * FrameLayout. Callers either inflate the layout and optionally add it to a parent, or pass an
 * already inflated root to bind. Both paths end in bind, which looks up each child by ID in a
 * fixed order and then builds the instance through the private constructor. A binding is produced
 * only when every required view is found, so each public field is non-null. The first missing ID
 * stops the process with a NullPointerException that names that ID.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.xsb_news.R;

public final class NewsDialogShareLayoutBinding implements ViewBinding {
  /**
   * This is the same object as flContent, because bind uses the root itself for both fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView bottomRecyclerView;

  /**
   * Not looked up by ID: bind casts the root to FrameLayout and stores it here, so it is the same
   * view that getRoot returns.
   */
  @NonNull
  public final FrameLayout flContent;

  /**
   * Typed only as View, so a caller that needs a specific subclass must cast it.
   */
  @NonNull
  public final View flShareCard;

  @NonNull
  public final View flShareCardLast;

  @NonNull
  public final FrameLayout flWebSnapshot;

  @NonNull
  public final ImageView imgChooseLast;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgLeftChoose;

  @NonNull
  public final ImageView imgRightChoose;

  @NonNull
  public final ImageView imgShareCard;

  @NonNull
  public final ImageView imgShareCardLast;

  @NonNull
  public final ImageView imgWebShareCard;

  @NonNull
  public final LinearLayout llCardLast;

  @NonNull
  public final LinearLayout llCardLeft;

  @NonNull
  public final LinearLayout llCardRight;

  @NonNull
  public final LinearLayout llShareCard;

  @NonNull
  public final ProgressBar pbImgShareCard;

  @NonNull
  public final ProgressBar pbImgShareCardLast;

  @NonNull
  public final ProgressBar pbWebShareCard;

  @NonNull
  public final RecyclerView topRecyclerView;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final RoundTextView tvShareLinkTypeFrom;

  @NonNull
  public final RoundTextView tvShareLinkTypeTitle;

  @NonNull
  public final View viewLastSpace;

  @NonNull
  public final BaseWebView webCard;

  @NonNull
  public final BaseWebView webCardLast;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null. The
   * values are stored as given, with no further checks.
   */
  private NewsDialogShareLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView bottomRecyclerView, @NonNull FrameLayout flContent,
      @NonNull View flShareCard, @NonNull View flShareCardLast,
      @NonNull FrameLayout flWebSnapshot, @NonNull ImageView imgChooseLast,
      @NonNull ImageView imgIcon, @NonNull ImageView imgLeftChoose, @NonNull ImageView imgRightChoose,
      @NonNull ImageView imgShareCard, @NonNull ImageView imgShareCardLast,
      @NonNull ImageView imgWebShareCard, @NonNull LinearLayout llCardLast,
      @NonNull LinearLayout llCardLeft, @NonNull LinearLayout llCardRight,
      @NonNull LinearLayout llShareCard, @NonNull ProgressBar pbImgShareCard,
      @NonNull ProgressBar pbImgShareCardLast, @NonNull ProgressBar pbWebShareCard,
      @NonNull RecyclerView topRecyclerView, @NonNull RoundTextView tvCancel,
      @NonNull RoundTextView tvShareLinkTypeFrom, @NonNull RoundTextView tvShareLinkTypeTitle,
      @NonNull View viewLastSpace, @NonNull BaseWebView webCard, @NonNull BaseWebView webCardLast) {
    this.rootView = rootView;
    this.bottomRecyclerView = bottomRecyclerView;
    this.flContent = flContent;
    this.flShareCard = flShareCard;
    this.flShareCardLast = flShareCardLast;
    this.flWebSnapshot = flWebSnapshot;
    this.imgChooseLast = imgChooseLast;
    this.imgIcon = imgIcon;
    this.imgLeftChoose = imgLeftChoose;
    this.imgRightChoose = imgRightChoose;
    this.imgShareCard = imgShareCard;
    this.imgShareCardLast = imgShareCardLast;
    this.imgWebShareCard = imgWebShareCard;
    this.llCardLast = llCardLast;
    this.llCardLeft = llCardLeft;
    this.llCardRight = llCardRight;
    this.llShareCard = llShareCard;
    this.pbImgShareCard = pbImgShareCard;
    this.pbImgShareCardLast = pbImgShareCardLast;
    this.pbWebShareCard = pbWebShareCard;
    this.topRecyclerView = topRecyclerView;
    this.tvCancel = tvCancel;
    this.tvShareLinkTypeFrom = tvShareLinkTypeFrom;
    this.tvShareLinkTypeTitle = tvShareLinkTypeTitle;
    this.viewLastSpace = viewLastSpace;
    this.webCard = webCard;
    this.webCardLast = webCardLast;
  }

  /**
   * Narrows ViewBinding's View return type to the FrameLayout root.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is detached. Its XML layout_ attributes are
   * dropped because there is no parent to build layout params from.
   */
  @NonNull
  public static NewsDialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still supplies layout params for the root. The
    // call returns the new root rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.news_dialog_share_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated root of this layout. The root must be a FrameLayout: otherwise,
   * once bottomRecyclerView has been found, the cast for flContent throws ClassCastException.
   */
  @NonNull
  public static NewsDialogShareLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its ID for the exception below.
    int id;
    // Each step sets id before its lookup and breaks out on null, so the block exits at the first
    // missing view in this order. For example, if img_icon is absent, the block stops with id
    // equal to R.id.img_icon, and the lookups after it never run.
    missingId: {
      id = R.id.bottomRecyclerView;
      // findViewById searches the root and all its descendants. The generic return is cast to the
      // declared type at this assignment, so a view of another class with this ID throws
      // ClassCastException instead of being reported as missing.
      RecyclerView bottomRecyclerView = rootView.findViewById(id);
      if (bottomRecyclerView == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as flContent, so this cast requires the layout's
      // root to be a FrameLayout.
      FrameLayout flContent = (FrameLayout) rootView;

      id = R.id.fl_shareCard;
      // Declared as plain View, so any view class with this ID passes the check.
      View flShareCard = rootView.findViewById(id);
      if (flShareCard == null) {
        break missingId;
      }

      id = R.id.fl_shareCardLast;
      View flShareCardLast = rootView.findViewById(id);
      if (flShareCardLast == null) {
        break missingId;
      }

      id = R.id.flWebSnapshot;
      FrameLayout flWebSnapshot = rootView.findViewById(id);
      if (flWebSnapshot == null) {
        break missingId;
      }

      id = R.id.img_ChooseLast;
      ImageView imgChooseLast = rootView.findViewById(id);
      if (imgChooseLast == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_leftChoose;
      ImageView imgLeftChoose = rootView.findViewById(id);
      if (imgLeftChoose == null) {
        break missingId;
      }

      id = R.id.img_rightChoose;
      ImageView imgRightChoose = rootView.findViewById(id);
      if (imgRightChoose == null) {
        break missingId;
      }

      id = R.id.img_shareCard;
      ImageView imgShareCard = rootView.findViewById(id);
      if (imgShareCard == null) {
        break missingId;
      }

      id = R.id.img_shareCardLast;
      ImageView imgShareCardLast = rootView.findViewById(id);
      if (imgShareCardLast == null) {
        break missingId;
      }

      id = R.id.img_web_shareCard;
      ImageView imgWebShareCard = rootView.findViewById(id);
      if (imgWebShareCard == null) {
        break missingId;
      }

      id = R.id.ll_cardLast;
      LinearLayout llCardLast = rootView.findViewById(id);
      if (llCardLast == null) {
        break missingId;
      }

      id = R.id.ll_cardLeft;
      LinearLayout llCardLeft = rootView.findViewById(id);
      if (llCardLeft == null) {
        break missingId;
      }

      id = R.id.ll_cardRight;
      LinearLayout llCardRight = rootView.findViewById(id);
      if (llCardRight == null) {
        break missingId;
      }

      id = R.id.ll_shareCard;
      LinearLayout llShareCard = rootView.findViewById(id);
      if (llShareCard == null) {
        break missingId;
      }

      id = R.id.pb_img_shareCard;
      ProgressBar pbImgShareCard = rootView.findViewById(id);
      if (pbImgShareCard == null) {
        break missingId;
      }

      id = R.id.pb_img_shareCardLast;
      ProgressBar pbImgShareCardLast = rootView.findViewById(id);
      if (pbImgShareCardLast == null) {
        break missingId;
      }

      id = R.id.pb_web_shareCard;
      ProgressBar pbWebShareCard = rootView.findViewById(id);
      if (pbWebShareCard == null) {
        break missingId;
      }

      id = R.id.topRecyclerView;
      RecyclerView topRecyclerView = rootView.findViewById(id);
      if (topRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RoundTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_shareLinkTypeFrom;
      RoundTextView tvShareLinkTypeFrom = rootView.findViewById(id);
      if (tvShareLinkTypeFrom == null) {
        break missingId;
      }

      id = R.id.tv_shareLinkTypeTitle;
      RoundTextView tvShareLinkTypeTitle = rootView.findViewById(id);
      if (tvShareLinkTypeTitle == null) {
        break missingId;
      }

      id = R.id.viewLastSpace;
      View viewLastSpace = rootView.findViewById(id);
      if (viewLastSpace == null) {
        break missingId;
      }

      id = R.id.webCard;
      BaseWebView webCard = rootView.findViewById(id);
      if (webCard == null) {
        break missingId;
      }

      id = R.id.webCardLast;
      BaseWebView webCardLast = rootView.findViewById(id);
      if (webCardLast == null) {
        break missingId;
      }

      // The root is cast again and passed as rootView. The same object also arrives through the
      // flContent argument.
      return new NewsDialogShareLayoutBinding((FrameLayout) rootView, bottomRecyclerView,
          flContent, flShareCard, flShareCardLast, flWebSnapshot, imgChooseLast, imgIcon,
          imgLeftChoose, imgRightChoose, imgShareCard, imgShareCardLast, imgWebShareCard,
          llCardLast, llCardLeft, llCardRight, llShareCard, pbImgShareCard, pbImgShareCardLast,
          pbWebShareCard, topRecyclerView, tvCancel, tvShareLinkTypeFrom, tvShareLinkTypeTitle,
          viewLastSpace, webCard, webCardLast);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // These views are required: a layout variant that lacks any of these IDs fails at bind time
    // instead of leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
