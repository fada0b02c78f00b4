/*
 * Shows a swipeable full-screen gallery of image URLs passed in the launching intent and lets the
 * user save the current image. getBundleExtras runs first to read the URL list and start index.
 * initData then attaches a FragmentStatePagerAdapter that builds one ImageGalleryFragment per URL
 * and shows the "n/total" counters. onPageSelected keeps the counters and imageUrl in step with
 * the visible page. downloadImage uses imageUrl. setButtonBarInvisible toggles between the
 * header/back bar and the download bar, tracked by isButtonBarVisible.
 */
package com.calnovex.cms.newsdetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.common.FileUtils;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.newsdetail.fragments.ImageGalleryFragment;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.MediaLibraryUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.TypefaceTextView;

import java.util.ArrayList;

public class ImageGalleryActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.tv_page_header)
    TextView tvPageHeader;
    @Bind(R.id.see_image_gallery_viewpager)
    ViewPager viewPager;
    @Bind({R.id.see_image_gallery_back})
    ImageView seeImageGalleryBack;
    @Bind({R.id.layout_detail_download_image})
    RelativeLayout layoutDetailDownloadImage;
    @Bind(R.id.tv_page_header_single)
    TypefaceTextView tvPageHeaderSingle;
    @Bind(R.id.tv_page_header_sum)
    TypefaceTextView tvPageHeaderSum;
    @Bind(R.id.img_btn_detail_photo_download_news)
    ImageButton imgBtnDetailPhotoDownloadNews;
    private ArrayList<String> mImageUrls;
    private int mInitPosition;

    /**
     * Starts true to match initData, which shows the header and back image and hides the download
     * layout.
     */
    private boolean isButtonBarVisible = true;
    /**
     * URL of the page currently shown. Set from the start index, then updated on every page
     * change. It is the only input to downloadImage.
     */
    private String imageUrl;

    @OnClick({R.id.img_btn_detail_photo_download_news, R.id.see_image_gallery_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.see_image_gallery_back:
                finish();
                break;
            case R.id.img_btn_detail_photo_download_news:
                downloadImage();
                break;
            default:
                break;
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Both a null list and an index outside 0..size-1 make the get below throw, so the caller
        // must pass a non-empty "urls" list and a valid "position".
        mImageUrls = extras.getStringArrayList("urls");
        mInitPosition = extras.getInt("position", 0);
        imageUrl = mImageUrls.get(mInitPosition);
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.see_image_gallery;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return "Image Gallery";
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        viewPager.setAdapter(new ImageGalleryAdapter());
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(mInitPosition);
        // Counters are 1-based: start index 2 with 5 URLs shows "3/5", "3" and "/5".
        tvPageHeader.setText((mInitPosition + 1) + "/" + mImageUrls.size());
        tvPageHeaderSingle.setText("" + (mInitPosition + 1));
        tvPageHeaderSum.setText("/" + mImageUrls.size());

        layoutDetailDownloadImage.setVisibility(View.GONE);
    }

    /**
     * Creates one fragment per URL on demand. Being a state adapter, it may destroy off-screen
     * fragments and keep only their saved state.
     */
    private class ImageGalleryAdapter extends FragmentStatePagerAdapter {
        public ImageGalleryAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return mImageUrls.size();
        }

        @Override
        public Fragment getItem(int position) {
            ImageGalleryFragment imageGalleryFragment = new ImageGalleryFragment();
            Bundle bundle = new Bundle();
            bundle.putString("imgGalleryUrl", mImageUrls.get(position));
            // Every page receives the same initial gallery index here, not its own position.
            bundle.putInt("mImgGalleryPosition", mInitPosition);
            imageGalleryFragment.setArguments(bundle);
            return imageGalleryFragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for attached fragments makes notifyDataSetChanged rebuild
            // them rather than keep the current instances.
            return ((Fragment) object).isAdded() ? POSITION_NONE : super.getItemPosition(object);
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The total counter never changes, so only the page number and the URL used by downloadImage
     * are refreshed.
     */
    @Override
    public void onPageSelected(int position) {
        tvPageHeader.setText((position + 1) + "/" + mImageUrls.size());
        tvPageHeaderSingle.setText("" + (position + 1));
        imageUrl = mImageUrls.get(position);
    }

    /**
     * Each call flips between two states, starting from the visible header. A RELATIVE_TO_SELF
     * value of -1.0 or 1.0 moves a view by its own full height up or down. The header slides off
     * the top, the back image slides off the bottom, and the download bar slides in from below,
     * each in 300 ms, and the reverse on the next call.
     */
    public void setButtonBarInvisible() {
        TranslateAnimation animTopShow = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        animTopShow.setDuration(300);

        TranslateAnimation animTopHide = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
        animTopHide.setDuration(300);

        TranslateAnimation animShow = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        animShow.setDuration(300);

        TranslateAnimation animHide = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        animHide.setDuration(300);

        // Visibility is set before the animations, so each view ends in its final state even if an
        // animation is skipped.
        if (isButtonBarVisible) {
            tvPageHeader.setVisibility(View.GONE);
            seeImageGalleryBack.setVisibility(View.GONE);
            layoutDetailDownloadImage.setVisibility(View.VISIBLE);
            isButtonBarVisible = false;
            seeImageGalleryBack.setAnimation(animHide);
            layoutDetailDownloadImage.setAnimation(animShow);
            tvPageHeader.setAnimation(animTopHide);
        } else {
            tvPageHeader.setVisibility(View.VISIBLE);
            seeImageGalleryBack.setVisibility(View.VISIBLE);
            layoutDetailDownloadImage.setVisibility(View.GONE);
            isButtonBarVisible = true;
            seeImageGalleryBack.setAnimation(animShow);
            layoutDetailDownloadImage.setAnimation(animHide);
            tvPageHeader.setAnimation(animTopShow);
        }
    }

    private void downloadImage() {
        Loger.i(TAG_LOG, TAG_LOG + "-downloadImage-imageUrl:" + imageUrl);
        // Nothing is downloaded, and no toast shown, when no URL is selected.
        if (imageUrl == null || imageUrl.equals("")) {
            return;
        }

        ToastUtils.showShort(mContext, getResources().getString(R.string.setting_down));
        // The file name is the last path segment, e.g. ".../img/2/pic.jpg" gives "pic.jpg". split
        // drops trailing empty strings, so ".../img/" gives "img".
        String[] strs = imageUrl.split("/");
        final String imgName = strs[strs.length - 1];
        // Without external storage the request is never sent and only the failure toast appears.
        if (FileUtils.ExistSDCard()) {

            BaseService.getInstance().downloadImagesFile(imageUrl, imgName, new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(final String result) {
                    Loger.i(TAG_LOG, TAG_LOG + "-downloadImage-result:" + result);
                    // A null or empty result is treated as nothing saved and produces no toast.
                    if (result != null && !result.equals("")) {
                        // runOnUiThread runs the media library update and the toast on the UI
                        // thread, whichever thread delivers the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MediaLibraryUtils.updateMediaLibrary(mContext, result);
                                ToastUtils.showShort(mContext, getResources().getString(R.string.setting_down_success));
                            }
                        });
                    }
                }

                @Override
                public void onFail(final String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(mContext, getResources().getString(R.string.down_fail_2));
                        }
                    });
                }
            });
        } else {
            // The application context is used for this toast instead of the activity's mContext.
            ToastUtils.showShort(ReaderApplication.getInstace(), getResources().getString(R.string.down_fail));
        }
    }
}
