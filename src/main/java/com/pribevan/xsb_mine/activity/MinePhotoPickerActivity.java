package com.pribevan.xsb_mine.activity;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.xsb_mine.constants.IPhotoPickerView;
import com.pribevan.xsb_mine.presenter.PhotoPickerPresenter;

/**
 * A screen that picks pictures or videos through its PhotoPickerPresenter (results in
 * onActivityResult).
 */
public abstract class MinePhotoPickerActivity<P extends PhotoPickerPresenter> extends BaseActivity<P> implements IPhotoPickerView {
}
