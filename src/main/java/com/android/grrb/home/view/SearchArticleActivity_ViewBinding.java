/*
 * Binds the search field, search icon and clear icon of SearchArticleActivity by id, and nulls
 * them on unbind. With no source view given, it looks them up from the window's decor view. Each
 * lookup is required, so an absent id or a wrong view type throws.
 */
package com.android.grrb.home.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.grrb.R;

public class SearchArticleActivity_ViewBinding implements Unbinder {
  private SearchArticleActivity target;

  @UiThread
  public SearchArticleActivity_ViewBinding(SearchArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchArticleActivity_ViewBinding(SearchArticleActivity target, View source) {
    this.target = target;

    target.mEdittext = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEdittext'", EditText.class);
    target.mImageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'mImageSearch'", ImageView.class);
    target.mImageError = Utils.findRequiredViewAsType(source, R.id.image_error, "field 'mImageError'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchArticleActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdittext = null;
    target.mImageSearch = null;
    target.mImageError = null;
  }
}
