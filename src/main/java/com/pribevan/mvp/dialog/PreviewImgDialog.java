/*
 * Bottom dialog that previews one image, loaded either from a URL or from a Bitmap, at full
 * resolution and scaled to fit the preview view. Callers give it a source through showCard or
 * setShareBitmap, then call show. initView reads those fields once when it builds the views, so
 * the source must be set before initView runs. ShareDialog uses it this way for both its card
 * image and its web snapshot.
 */
package com.pribevan.mvp.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.pribevan.mvp.R;
import com.pribevan.view.dialog.XSBBottomDialog;
import com.pribevan.view.dialog.XSBBottomGridDialog;
import com.selrovel.core.common.glide.GlideApp;

/**
 * describe:加载图片弹出框
 */
public class PreviewImgDialog extends XSBBottomDialog<XSBBottomGridDialog.GridItem> {
    ImageView img_preview;
    public Bitmap shareBitmap;
    /**
     * When both this and shareBitmap are set, initView uses the URL and ignores the bitmap.
     */
    String imgUrl;//分享的图片
    public PreviewImgDialog(Context context) {
        this(context, R.style.mvp_share_dialog_bottom);
    }

    public PreviewImgDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mvp_news_dialog_preview_img_layout;
    }

    @Override
    public void initView() {
        // Tapping outside the dialog dismisses it, as does the close button below.
        setCanceledOnTouchOutside(true);
        ImageView img_close = findViewById(R.id.img_close);
        if (img_close != null) {
            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关闭
                    dismiss();
                }
            });
        }
        img_preview = findViewById(R.id.img_preview);
        // An empty or null URL falls through to the bitmap. If neither is set, no image load is
        // started.
        if (!TextUtils.isEmpty(imgUrl)) {
            img_preview.setVisibility(View.VISIBLE);
            // Target.SIZE_ORIGINAL asks Glide to decode at the image's own size. centerInside then
            // shrinks it to fit the view without cropping and never enlarges it.
            GlideApp.with(img_preview)
                    .load(imgUrl)
                    .override(Target.SIZE_ORIGINAL).centerInside().into(img_preview);
        } else if (shareBitmap != null) {
            Glide.with(img_preview)
                    .load(shareBitmap)
                    .override(Target.SIZE_ORIGINAL).centerInside().into(img_preview);
        }
        initWindow(getWindow());
    }

    @Override
    public void initWindow(Window window) {
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Fills the whole screen, unlike ShareDialog, which only wraps its content height.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    /**
     * Only stores the URL and touches no view, so it has a visible effect only when called before
     * initView.
     */
    public void showCard(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
