/*
 * Builds the home pop-up's view in code from a MainHomeAdResponse and a picture the caller has
 * already loaded. Both are passed in through setAdData before the dialog is shown. The view is a
 * centred column: the picture 280 dp wide, then for type 2 with an article a white text box, then
 * a 32 dp close button 16 dp lower. A tap on the picture or the text goes through open(), which
 * ignores empty links and otherwise jumps and dismisses. The listener hears onCreateView once the
 * view exists, and onDismiss after every dismissal.
 */
package com.pribevan.xsb_main.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_main.R;
import com.pribevan.xsb_main.bean.MainHomeAdResponse;

/**
 * The home screen's pop-up: a picture (or an article's title and summary) that opens its link,
 * with a close button under it.
 */
public class MainActivityShowAdDialog extends DialogFragment {
    /**
     * Lets the caller follow the dialog's life: onCreateView after the view is built, onDismiss
     * after it closes by any means.
     */
    public interface OnCreateViewListener {
        void onCreateView();

        void onDismiss();
    }

    public ImageView imgPic;
    public ImageView imgClose;
    private MainHomeAdResponse adResponse;
    private Drawable picture;
    private OnCreateViewListener listener;

    /**
     * Must be called before the view is built. The picture is set as given, even when null, and a
     * null adResponse leaves only the picture and the close button.
     */
    public void setAdData(MainHomeAdResponse adResponse, Drawable picture) {
        this.adResponse = adResponse;
        this.picture = picture;
    }

    public void setOnCreateViewListener(OnCreateViewListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background removes the default frame; the dialog or its window may
        // be null here, hence the check.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        imgPic = new ImageView(inflater.getContext());
        imgPic.setId(R.id.img_pic);
        imgPic.setAdjustViewBounds(true);
        imgPic.setImageDrawable(picture);
        root.addView(imgPic, new LinearLayout.LayoutParams((int) (280 * dp), ViewGroup.LayoutParams.WRAP_CONTENT));
        // The text box needs a response, type 2 and article details; type 1, or a missing
        // article_detail, shows the picture alone.
        MainHomeAdResponse.ArticleDetail article = adResponse == null ? null : adResponse.article_detail;
        if (adResponse != null && adResponse.type == 2 && article != null) {
            TextView tv = new TextView(inflater.getContext());
            tv.setBackgroundColor(Color.WHITE);
            tv.setPadding((int) (16 * dp), (int) (16 * dp), (int) (16 * dp), (int) (16 * dp));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // With an empty summary only the title shows; otherwise the title, a blank line, then
            // the summary.
            tv.setText(TextUtils.isEmpty(article.summary) ? article.title : article.title + "\n\n" + article.summary);
            root.addView(tv, new LinearLayout.LayoutParams((int) (280 * dp), ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setOnClickListener(v -> open(article.url));
        }
        // The picture opens detail.url whatever the type; with no response or no detail the url is
        // null, open() does nothing and the dialog stays up.
        imgPic.setOnClickListener(v -> open(adResponse != null && adResponse.detail != null ? adResponse.detail.url : null));
        imgClose = new ImageView(inflater.getContext());
        imgClose.setImageResource(R.drawable.xsb_view_close);
        imgClose.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams((int) (32 * dp), (int) (32 * dp));
        cp.topMargin = (int) (16 * dp);
        root.addView(imgClose, cp);
        return root;
    }

    private void open(String url) {
        // A null or empty link is ignored, and the dialog is not dismissed.
        if (TextUtils.isEmpty(url)) return;
        JumpUtils.activityJump(getActivity(), url);
        dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so imgPic and imgClose are already set when the
        // listener is called.
        if (listener != null) listener.onCreateView();
    }

    @Override
    public void onDismiss(@NonNull android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reached for the close button, for a link opened through open(), and for any other
        // dismissal.
        if (listener != null) listener.onDismiss();
    }
}
