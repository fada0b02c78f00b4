/*
 * Full-screen browser for a set of news images, built on NewsDetailPhotoActivity's pager. initView
 * reads the image list and the starting image from the intent and fills the pager. It also tracks
 * which images were viewed (checkedList) and saved (savedList), and puts both lists into the
 * result intent under checkedListKey and savedListKey. onPageSelected and hasSaved add to these
 * lists without duplicates. The save button calls onRightClick with 3, and getCurrentSavePath
 * reports the image on the current page.
 */
package com.pribevan.xsb_news.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.pribevan.adapter.BasePagerAdapter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.StatusBarUtils;
import com.pribevan.utils.Utils;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 新闻内容图片
 */
public class NewsPicBrowseActivity extends NewsDetailPhotoActivity<NewsDetailPresenter> {
    public static final String checkedListKey = "checkedList";//已浏览集合key
    public static final String savedListKey = "savedList";//已保存集合key
    ArrayList<String> checkedList;//已浏览集合
    ArrayList<String> savedList;//已保存集合
    @BindView(R2.id.img_save)
    ImageView img_save;
    List<String> data;
    int isShowSave = -1;//-1显示保存按钮，其他值不显示
    private String allImg;
    private String pos;

    @Override
    public void initView(NewsDetailPresenter presenter) {
        // The lists must exist before initIntent, which adds the starting image to checkedList.
        checkedList = new ArrayList<>();
        savedList = new ArrayList<>();
        isNewsPhotoStatusDark = isisNewsPhotoStatusDark();
        StatusBarUtils.setScreenFull(this, true);
        initIntent();
        // A joined string takes priority over the list extra: "HEADER:" markers are removed and
        // the rest is split on "@:@", so "HEADER:a.jpg@:@b.jpg" gives [a.jpg, b.jpg].
        if (allImg != null) {
            allImg = allImg.replaceAll("HEADER:", "");
            data = Arrays.asList(allImg.split("@:@"));
        } else {
            data = getIntent().getStringArrayListExtra("STRING_ARRAY_LIST_KEY");
        }

        if (null != mvp_photo) {
            mvp_photo.setAdapter(new BasePagerAdapter<String>(
                data,
                R.layout.news_item_news_detail_photo) {
                @Override
                protected void initViewData(View v, String hash, int position) {
                    // Because isisNewsPhotoStatusDark returns false in this class, each page gets
                    // the color_img_bg_line background before its image is set.
                    if (!isisNewsPhotoStatusDark()) {
                        //状态栏亮色模式 视窗背影设置成图片背影色color 色值在colors中
                        v.setBackgroundColor(getResources().getColor(R.color.color_img_bg_line));
                    }
                    initAdapterImageView(v, hash);
                }
            });
            addOnPageChangeListener(null, data.size());
            setOnDragListener();
            if (null != mvp_photo) {
                mvp_photo.setCurrentItem(data.indexOf(pos));
            }
            // The result is set once, here, carrying the viewed and saved lists under their public
            // keys.
            Intent intent = new Intent();
            intent.putStringArrayListExtra(checkedListKey, checkedList);
            intent.putStringArrayListExtra(savedListKey, savedList);
            setResult(Activity.RESULT_OK, intent);
        }
        if (null != img_save) {
            Utils.setVisibility(img_save, isShowSave == -1 ? View.VISIBLE : View.GONE);
            // isNewsPhotoStatusDark was set from isisNewsPhotoStatusDark, which returns false
            // here, so the dark save icon is chosen.
            img_save.setImageResource(isNewsPhotoStatusDark ? R.drawable.app_navigation_icon_save_white : R.drawable.app_navigation_icon_save_dark);
            img_save.setOnClickListener(this);
        }
    }


    @Override
    protected boolean useNewStyle() {
        return false;
    }

    /**
     * 内容图片状态栏模样
     */
    @Override
    public boolean isisNewsPhotoStatusDark() {
        return false;
    }

    @Override
    public boolean isUploadReadTime() {
        return false;
    }

    @Override
    public boolean needUploadReadTime() {
        return false;
    }

    @Override
    public void disMissTitle() {
        finish();
    }

    @Override
    public void onPageSelected(int position) {
        // The bounds check keeps an out-of-range position away from data.get, and each image is
        // recorded once however often it is revisited.
        if (position >= 0 && position < Utils.size(data)) {
            String s = data.get(position);
            if (!checkedList.contains(s)) {
                checkedList.add(s);
            }
        }
    }


    /**
     * 初始化数据
     */
    private void initIntent() {
        allImg = JumpUtils.getString("STRING_ARRAY_KEY", getIntent());
        pos = JumpUtils.getString("STRING_KEY", getIntent());
        if (!checkedList.contains(pos)) {
            checkedList.add(pos);
        }
        pageCountColor = getResources().getColor(R.color.white);
        isShowSave = JumpUtils.getInt("STRING_SAVE_IMG_KEY", getIntent());
        initTitleAndBottom(1f);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();//图片保存
        if (viewId == R.id.img_save) {
            onRightClick(v, 3);
        }
    }

    @Override
    public String getCurrentSavePath() {
        String path = null;
        if (null == mvp_photo) {
            return path;
        }
        // The path comes from the adapter's own data at the current page; null is returned when
        // the pager or its adapter is absent.
        BasePagerAdapter<String> adapter = (BasePagerAdapter<String>) mvp_photo.getAdapter();
        if (null == adapter) {
            return path;
        }
        path = adapter.getData().get(mvp_photo.getCurrentItem());
        return path;
    }

    @Override
    public void hasSaved(String path) {
        // Keeps savedList free of duplicates when the same image is saved more than once.
        if (!savedList.contains(path)) {
            savedList.add(path);
        }
    }
}
