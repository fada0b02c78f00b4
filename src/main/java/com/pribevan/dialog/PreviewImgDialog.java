/*
 * Shows one image in a dialog that fills the screen, taken either from a Bitmap given to setBitmap
 * or from a string given to showCard. Both setters only store a field, and initView reads those
 * fields once, so they take effect only if called before initView runs. initView tries the Bitmap
 * first, then the string. The string is either decoded as base64 bytes or passed to Glide as is.
 * Last, initWindow sizes the window.
 */
package com.pribevan.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.pribevan.mvp.utils.FileOpenUtilsKt;
import com.pribevan.utils.Utils;
import com.pribevan.view.dialog.XSBBottomDialog;
import com.pribevan.view.dialog.XSBBottomGridDialog;
import com.pribevan.xsb_news.R;
import com.selrovel.core.common.glide.GlideApp;

public class PreviewImgDialog extends XSBBottomDialog<XSBBottomGridDialog.GridItem> {

    ImageView previewImage;

    Bitmap bitmap;
    String imageData;

    public PreviewImgDialog(Context context) {
        this(context, R.style.share_dialog_bottom);
    }

    /**
     * Only stores the bitmap. It is shown only if set before initView, and it takes precedence
     * over any string set with showCard.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public PreviewImgDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_dialog_preview_img_layout;
    }

    @Override
    public void initView() {
        // Tapping outside the dialog dismisses it, and so does the optional close icon.
        setCanceledOnTouchOutside(true);
        ImageView closeView = findViewById(R.id.img_close);
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        previewImage = findViewById(R.id.img_preview);
        // If neither source is set, the preview's visibility is left unchanged and nothing is
        // loaded.
        if (bitmap != null) {
            Utils.setVisibility(previewImage, View.VISIBLE);
            // SIZE_ORIGINAL loads at the source's full pixel size, and centerInside then scales it
            // down only when it is larger than the view, keeping its aspect ratio.
            GlideApp.with(previewImage).load(bitmap)
                    .override(Target.SIZE_ORIGINAL)
                    .centerInside()
                    .into(previewImage);
        } else if (!TextUtils.isEmpty(imageData)) {
            Utils.setVisibility(previewImage, View.VISIBLE);
            // base64 data URI: decode the payload after the comma
            if (FileOpenUtilsKt.getBase64ImageTye(imageData) != 0){
                // split(",")[1] is the text between the first and second comma, so the string must
                // hold at least one comma. For example, "prefix,QUJD" decodes "QUJD" with NO_WRAP.
                Glide.with(previewImage).load(Base64.decode(imageData.split(",")[1], Base64.NO_WRAP))
                        .override(Target.SIZE_ORIGINAL)
                        .centerInside()
                        .into(previewImage);
            }else {
                // The raw string itself is the Glide model here, left for Glide to resolve.
                GlideApp.with(previewImage).load(imageData)
                        .override(Target.SIZE_ORIGINAL)
                        .centerInside()
                        .into(previewImage);
            }
        }
        initWindow(getWindow());
    }

    @Override
    public void initWindow(Window window) {
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // MATCH_PARENT in both directions makes the window fill the screen, which gives the
            // centered preview the whole area.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Despite its name, this only stores the string for initView to load. A call after initView
     * shows nothing new.
     */
    public void showCard(String imageData) {
        this.imageData = imageData;
    }
}
