/*
 * Wires the scan screen's three layout views into the activity's fields when bound and clears them
 * again on unbind, so the activity holds no view references afterwards.
 */
package com.calnovex.cms.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.grrb.news.R;

public class QRCodeScanActivity$$ViewBinder<T extends QRCodeScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field name when the id is missing from the layout,
    // and castView does likewise when the view has another type, so the layout and the field types
    // must stay in step.
    view = finder.findRequiredView(source, R.id.zxingview, "field 'mQRCodeView'");
    target.mQRCodeView = (QRCodeView) finder.castView(view, R.id.zxingview, "field 'mQRCodeView'");
    view = finder.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit'");
    target.imgRightSubmit = (ImageView) finder.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'");
    view = finder.findRequiredView(source, R.id.img_right_galley, "field 'imgRightGalley'");
    target.imgRightGalley = (TextView) finder.castView(view, R.id.img_right_galley, "field 'imgRightGalley'");
  }

  @Override public void unbind(T target) {
    target.mQRCodeView = null;
    target.imgRightSubmit = null;
    target.imgRightGalley = null;
  }
}
