/*
 * Wraps an inflated user-center fragment layout whose root is a LinearLayout, and gives typed,
 * non-null access to 43 views inside it through public final fields. Both inflate methods create
 * the view tree and end in bind, and bind can also be given a tree that was inflated elsewhere.
 * bind looks up the views by resource id in a fixed order and calls the private constructor only
 * after every lookup has succeeded. If any lookup returns null, bind throws a NullPointerException
 * naming the first missing id, and no binding object is created.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

import vellavio.android.com.depends.widget.CircleImageView;

/**
 * All fields are assigned once in the constructor and never change, so a binding stays tied to the
 * single view tree it was built from.
 */
public final class FragmentUsercenterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object that was passed to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image11;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image31;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image41;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView image6;

  @NonNull
  public final ImageView image7;

  @NonNull
  public final ImageView image9;

  /**
   * Declared as the library's CircleImageView rather than ImageView, so the view with this id must
   * be of that class or bind fails with a ClassCastException.
   */
  @NonNull
  public final CircleImageView imageHeader;

  @NonNull
  public final ImageView imageMywelfare;

  @NonNull
  public final ImageView imagePublish;

  @NonNull
  public final RelativeLayout layoutCollect;

  @NonNull
  public final RelativeLayout layoutFeedback;

  /**
   * The only child held as a FrameLayout. The matching view in the layout must be a FrameLayout or
   * a subclass of it.
   */
  @NonNull
  public final FrameLayout layoutFrame;

  @NonNull
  public final RelativeLayout layoutHistory;

  @NonNull
  public final RelativeLayout layoutJifen;

  @NonNull
  public final RelativeLayout layoutLogin;

  @NonNull
  public final RelativeLayout layoutMycomment;

  @NonNull
  public final RelativeLayout layoutMywelfare;

  @NonNull
  public final RelativeLayout layoutPublish;

  @NonNull
  public final RelativeLayout layoutPush;

  @NonNull
  public final RelativeLayout layoutReportquery;

  @NonNull
  public final RelativeLayout layoutSetting;

  @NonNull
  public final RelativeLayout layoutShareapp;

  @NonNull
  public final RelativeLayout layoutSubscribe;

  @NonNull
  public final LinearLayout linearJifen;

  @NonNull
  public final LinearLayout linearLoginTop;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView text8;

  @NonNull
  public final TextView text9;

  @NonNull
  public final TextView textJifen;

  @NonNull
  public final TextView textName;

  /**
   * Typed as plain View, so any widget class carrying this id is accepted.
   */
  @NonNull
  public final View viewBg;

  private FragmentUsercenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull ImageView image1, @NonNull ImageView image11, @NonNull ImageView image2,
      @NonNull ImageView image3, @NonNull ImageView image31, @NonNull ImageView image4,
      @NonNull ImageView image41, @NonNull ImageView image5, @NonNull ImageView image6,
      @NonNull ImageView image7, @NonNull ImageView image9, @NonNull CircleImageView imageHeader,
      @NonNull ImageView imageMywelfare, @NonNull ImageView imagePublish,
      @NonNull RelativeLayout layoutCollect, @NonNull RelativeLayout layoutFeedback,
      @NonNull FrameLayout layoutFrame, @NonNull RelativeLayout layoutHistory,
      @NonNull RelativeLayout layoutJifen, @NonNull RelativeLayout layoutLogin,
      @NonNull RelativeLayout layoutMycomment, @NonNull RelativeLayout layoutMywelfare,
      @NonNull RelativeLayout layoutPublish, @NonNull RelativeLayout layoutPush,
      @NonNull RelativeLayout layoutReportquery, @NonNull RelativeLayout layoutSetting,
      @NonNull RelativeLayout layoutShareapp, @NonNull RelativeLayout layoutSubscribe,
      @NonNull LinearLayout linearJifen, @NonNull LinearLayout linearLoginTop, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4,
      @NonNull TextView text5, @NonNull TextView text6, @NonNull TextView text7,
      @NonNull TextView text8, @NonNull TextView text9, @NonNull TextView textJifen,
      @NonNull TextView textName, @NonNull View viewBg) {
    this.rootView = rootView;
    this.image = image;
    this.image1 = image1;
    this.image11 = image11;
    this.image2 = image2;
    this.image3 = image3;
    this.image31 = image31;
    this.image4 = image4;
    this.image41 = image41;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.image9 = image9;
    this.imageHeader = imageHeader;
    this.imageMywelfare = imageMywelfare;
    this.imagePublish = imagePublish;
    this.layoutCollect = layoutCollect;
    this.layoutFeedback = layoutFeedback;
    this.layoutFrame = layoutFrame;
    this.layoutHistory = layoutHistory;
    this.layoutJifen = layoutJifen;
    this.layoutLogin = layoutLogin;
    this.layoutMycomment = layoutMycomment;
    this.layoutMywelfare = layoutMywelfare;
    this.layoutPublish = layoutPublish;
    this.layoutPush = layoutPush;
    this.layoutReportquery = layoutReportquery;
    this.layoutSetting = layoutSetting;
    this.layoutShareapp = layoutShareapp;
    this.layoutSubscribe = layoutSubscribe;
    this.linearJifen = linearJifen;
    this.linearLoginTop = linearLoginTop;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.textJifen = textJifen;
    this.textName = textName;
    this.viewBg = viewBg;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers can use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no layout params generated
   * from a parent.
   */
  @NonNull
  public static FragmentUsercenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsercenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params that fit it, while false
    // keeps the inflated root unattached. With true, inflate would return the parent instead of
    // the new root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_usercenter, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView, so callers who
    // attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding. If bind then throws, the root view has already been added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentUsercenterBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any break jumps straight to the throw after this block. The block itself always ends in its
    // return, so execution reaches the throw only through a break.
    missingId: {
      // Lookups run in field order, and the first failure stops the rest. If image and image_1 are
      // both absent, only image is reported.
      id = R.id.image;
      // findViewById searches rootView and all of its descendants, so the views may sit at any
      // depth in the layout.
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_1;
      ImageView image11 = rootView.findViewById(id);
      if (image11 == null) {
        break missingId;
      }

      id = R.id.image_2;
      ImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_3;
      ImageView image3 = rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image_3;
      ImageView image31 = rootView.findViewById(id);
      if (image31 == null) {
        break missingId;
      }

      id = R.id.image_4;
      ImageView image4 = rootView.findViewById(id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image_4;
      ImageView image41 = rootView.findViewById(id);
      if (image41 == null) {
        break missingId;
      }

      id = R.id.image_5;
      ImageView image5 = rootView.findViewById(id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.image_6;
      ImageView image6 = rootView.findViewById(id);
      if (image6 == null) {
        break missingId;
      }

      id = R.id.image_7;
      ImageView image7 = rootView.findViewById(id);
      if (image7 == null) {
        break missingId;
      }

      id = R.id.image_9;
      ImageView image9 = rootView.findViewById(id);
      if (image9 == null) {
        break missingId;
      }

      id = R.id.image_header;
      // Assigning the result of the generic findViewById to a CircleImageView inserts a cast. A
      // view with this id but a different class throws a ClassCastException here, not the
      // missing-id error.
      CircleImageView imageHeader = rootView.findViewById(id);
      if (imageHeader == null) {
        break missingId;
      }

      id = R.id.image_mywelfare;
      ImageView imageMywelfare = rootView.findViewById(id);
      if (imageMywelfare == null) {
        break missingId;
      }

      id = R.id.image_publish;
      ImageView imagePublish = rootView.findViewById(id);
      if (imagePublish == null) {
        break missingId;
      }

      id = R.id.layout_collect;
      RelativeLayout layoutCollect = rootView.findViewById(id);
      if (layoutCollect == null) {
        break missingId;
      }

      id = R.id.layout_feedback;
      RelativeLayout layoutFeedback = rootView.findViewById(id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.layout_frame;
      FrameLayout layoutFrame = rootView.findViewById(id);
      if (layoutFrame == null) {
        break missingId;
      }

      id = R.id.layout_history;
      RelativeLayout layoutHistory = rootView.findViewById(id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.layout_jifen;
      RelativeLayout layoutJifen = rootView.findViewById(id);
      if (layoutJifen == null) {
        break missingId;
      }

      id = R.id.layout_login;
      RelativeLayout layoutLogin = rootView.findViewById(id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.layout_mycomment;
      RelativeLayout layoutMycomment = rootView.findViewById(id);
      if (layoutMycomment == null) {
        break missingId;
      }

      id = R.id.layout_mywelfare;
      RelativeLayout layoutMywelfare = rootView.findViewById(id);
      if (layoutMywelfare == null) {
        break missingId;
      }

      id = R.id.layout_publish;
      RelativeLayout layoutPublish = rootView.findViewById(id);
      if (layoutPublish == null) {
        break missingId;
      }

      id = R.id.layout_push;
      RelativeLayout layoutPush = rootView.findViewById(id);
      if (layoutPush == null) {
        break missingId;
      }

      id = R.id.layout_reportquery;
      RelativeLayout layoutReportquery = rootView.findViewById(id);
      if (layoutReportquery == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      RelativeLayout layoutSetting = rootView.findViewById(id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.layout_shareapp;
      RelativeLayout layoutShareapp = rootView.findViewById(id);
      if (layoutShareapp == null) {
        break missingId;
      }

      id = R.id.layout_subscribe;
      RelativeLayout layoutSubscribe = rootView.findViewById(id);
      if (layoutSubscribe == null) {
        break missingId;
      }

      id = R.id.linear_jifen;
      LinearLayout linearJifen = rootView.findViewById(id);
      if (linearJifen == null) {
        break missingId;
      }

      id = R.id.linear_login_top;
      LinearLayout linearLoginTop = rootView.findViewById(id);
      if (linearLoginTop == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text_4;
      TextView text4 = rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text_5;
      TextView text5 = rootView.findViewById(id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text_6;
      TextView text6 = rootView.findViewById(id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.text_7;
      TextView text7 = rootView.findViewById(id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.text_8;
      TextView text8 = rootView.findViewById(id);
      if (text8 == null) {
        break missingId;
      }

      id = R.id.text_9;
      TextView text9 = rootView.findViewById(id);
      if (text9 == null) {
        break missingId;
      }

      id = R.id.text_jifen;
      TextView textJifen = rootView.findViewById(id);
      if (textJifen == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // This is the last lookup. Once it passes, every local below is known to be non-null.
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed. A layout whose top
      // element is some other class throws a ClassCastException here.
      return new FragmentUsercenterBinding((LinearLayout) rootView, image, image1, image11, image2,
          image3, image31, image4, image41, image5, image6, image7, image9, imageHeader,
          imageMywelfare, imagePublish, layoutCollect, layoutFeedback, layoutFrame, layoutHistory,
          layoutJifen, layoutLogin, layoutMycomment, layoutMywelfare, layoutPublish, layoutPush,
          layoutReportquery, layoutSetting, layoutShareapp, layoutSubscribe, linearJifen,
          linearLoginTop, text1, text2, text3, text4, text5, text6, text7, text8, text9, textJifen,
          textName, viewBg);
    }
    // getResourceName gives the full name of the resource in the form package:type/entry. For
    // example, a missing background view produces a name ending in id/view_bg.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it passes out through both inflate methods without being
    // declared.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
