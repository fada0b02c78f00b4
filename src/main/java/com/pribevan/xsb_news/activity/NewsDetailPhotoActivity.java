package com.pribevan.xsb_news.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_news.NewsPicSavedListener;
import com.pribevan.xsb_news.R;

/**
 * The base of the picture pages (the picture viewer): a pager of zoomable pictures with
 * "current / all" under them, a tap on a picture dismisses the bars (the viewer closes), and
 * "save" (right-click id 3) stores the current picture in the album.
 * Subclasses fill the pager, name the picture to save ({@link #getCurrentSavePath()}) and hear of
 * each saved one ({@link #hasSaved(String)}).
 */
public class NewsDetailPhotoActivity<P> extends NewsDetailActivity<P> implements View.OnClickListener, NewsPicSavedListener {
    public ViewPager mvp_photo;
    TextView rtv_curPage;
    TextView rtv_allPage;
    View ll_bottom;
    /** The status bar draws light text (a dark page). */
    protected boolean isNewsPhotoStatusDark = true;
    /** The colour of the page count. */
    protected int pageCountColor;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        mvp_photo = findViewById(R.id.mvp_photo);
        rtv_curPage = findViewById(R.id.rtv_curPage);
        rtv_allPage = findViewById(R.id.rtv_allPage);
        ll_bottom = findViewById(R.id.ll_bottom);
    }

    /** True: the picture pages are dark, with a light status bar text. */
    public boolean isisNewsPhotoStatusDark() {
        return true;
    }

    /** Shows the bars at the given opacity (1 shown, 0 hidden) and colours the page count. */
    protected void initTitleAndBottom(float alpha) {
        if (ll_bottom != null) ll_bottom.setAlpha(alpha);
        if (rtv_curPage != null && pageCountColor != 0) rtv_curPage.setTextColor(pageCountColor);
    }

    /** Loads a picture into its page; a tap on it dismisses the bars. */
    protected void initAdapterImageView(View page, String url) {
        ImageView photo = page.findViewById(R.id.iv_photo);
        if (photo == null) return;
        Glide.with(photo).load(url).into(photo);
        if (photo instanceof uk.co.senab.photoview.PhotoView) {
            ((uk.co.senab.photoview.PhotoView) photo).setOnViewTapListener((view, x, y) -> disMissTitle());
        } else {
            photo.setOnClickListener(v -> disMissTitle());
        }
    }

    /**
     * Keeps "current / all" up to date and reports each page shown.
     *
     * @param indicator a view of its own for the count, or null for the page's count views
     * @param count     how many pictures there are
     */
    protected void addOnPageChangeListener(View indicator, int count) {
        if (mvp_photo == null) return;
        if (rtv_allPage != null) rtv_allPage.setText(" / " + count);
        if (rtv_curPage != null) rtv_curPage.setText(String.valueOf(count == 0 ? 0 : 1));
        mvp_photo.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (rtv_curPage != null) rtv_curPage.setText(String.valueOf(position + 1));
                NewsDetailPhotoActivity.this.onPageSelected(position);
            }
        });
    }

    /** The pictures close on a tap (see initAdapterImageView); nothing more to wire. */
    protected void setOnDragListener() {
    }

    /** A page was shown. */
    public void onPageSelected(int position) {
    }

    /** The picture "save" stores, or null. */
    public String getCurrentSavePath() {
        return null;
    }

    @Override
    public void hasSaved(String fileName) {
    }

    @Override
    public void onRightClick(View v, int id) {
        if (id == 3) {
            saveCurrent();
        } else {
            super.onRightClick(v, id);
        }
    }

    /** Fetches the current picture and adds it to the album, off the main thread. */
    void saveCurrent() {
        final String path = getCurrentSavePath();
        if (TextUtils.isEmpty(path)) return;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String saved = null;
            try {
                Bitmap bitmap = Glide.with(getApplicationContext()).asBitmap().load(path).submit().get();
                saved = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "news_" + System.currentTimeMillis(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final boolean ok = saved != null;
            main.post(() -> {
                if (isFinishing()) return;
                if (ok) {
                    ToastUtils.show(this, getString(R.string.news_pic_saved));
                    hasSaved(path);
                } else {
                    ToastUtils.show(this, getString(R.string.news_pic_save_failed));
                    onSaveImageFailed(null);
                }
            });
        }, "news-pic-save").start();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
