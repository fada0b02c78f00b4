package com.pribevan.xsb_mine.constants;

import com.pribevan.mvp.view.IBaseView;

/**
 * A screen that picks photos or videos through the picker.
 */
public interface IPhotoPickerView extends IBaseView {
    /** What the picker offers. */
    enum MediaType2 {
        Image, Video, All
    }
}
