package com.pribevan.xsb_mine.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.constants.IPhotoPickerView;
import com.pribevan.xsb_mine.constants.MineConstants;

import java.util.ArrayList;

/**
 * Opens the picture and video picker for a screen; the chosen paths come back to the screen's
 * onActivityResult under request code 3 (extra "extra_result_selection_path").
 */
public class PhotoPickerPresenter extends IBasePresenter<IPhotoPickerView> {
    public static final int REQUEST_CODE_PICK = 3;

    /**
     * @param type       what may be picked
     * @param maxCount   how many
     * @param images     pictures already chosen (kept chosen)
     * @param videos     videos already chosen
     * @param title      the picker's title (null: its own)
     * @param confirm    the text of its confirm button (null: its own)
     * @param crop       whether a single picture is cropped (square) before it comes back
     * @param camera     whether the camera is offered
     */
    public void showPhotoPicker(Activity activity, IPhotoPickerView.MediaType2 type, int maxCount, ArrayList<String> images,
                                ArrayList<String> videos, String title, String confirm, boolean crop, boolean camera) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_media_type", type.name());
        bundle.putInt("extra_max_count", maxCount);
        bundle.putStringArrayList("extra_selected_images", images);
        bundle.putStringArrayList("extra_selected_videos", videos);
        bundle.putString("extra_title", title);
        bundle.putString("extra_confirm_text", confirm);
        bundle.putBoolean("extra_crop", crop);
        bundle.putBoolean("extra_capture", camera);
        bundle.putInt("extra_span_count", MineConstants.MEDIA_ALBUM_SPAN_COUNT);
        JumpUtils.activityJump(activity, R.string.imagepicker_path_main, bundle, REQUEST_CODE_PICK);
    }
}
