/*
 * Binds the seven annotated view fields of PosterActivity to their views by id, and clears them
 * again on unbind. The one-argument constructor looks views up from the activity window's decor
 * view. Each lookup is required, so a missing id or a view of another type throws instead of
 * leaving a null field.
 */
package com.android.grrb.home.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.grrb.R;

public class PosterActivity_ViewBinding implements Unbinder {
  private PosterActivity target;

  @UiThread
  public PosterActivity_ViewBinding(PosterActivity target) {
    // Uses the decor view so every view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterActivity_ViewBinding(PosterActivity target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.layout_content_web, "field 'mContent'", ScrollView.class);
    target.mViewWeChat = Utils.findRequiredViewAsType(source, R.id.relative_wechat, "field 'mViewWeChat'", RelativeLayout.class);
    target.mViewWeChatFrinds = Utils.findRequiredViewAsType(source, R.id.relative_wechat_frinds, "field 'mViewWeChatFrinds'", RelativeLayout.class);
    target.mViewQQ = Utils.findRequiredViewAsType(source, R.id.relative_qq, "field 'mViewQQ'", RelativeLayout.class);
    target.mViewQQZone = Utils.findRequiredViewAsType(source, R.id.relative_qqzone, "field 'mViewQQZone'", RelativeLayout.class);
    target.mViewSina = Utils.findRequiredViewAsType(source, R.id.relative_sina, "field 'mViewSina'", RelativeLayout.class);
    target.mViewSavePhoto = Utils.findRequiredViewAsType(source, R.id.relative_save_photo, "field 'mViewSavePhoto'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterActivity target = this.target;
    // unbind works only once: target is cleared before the fields, so a second call throws instead
    // of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mViewWeChat = null;
    target.mViewWeChatFrinds = null;
    target.mViewQQ = null;
    target.mViewQQZone = null;
    target.mViewSina = null;
    target.mViewSavePhoto = null;
  }
}
