package com.pribevan.xsb.settings.presenter;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb.settings.activity.FontSettingActivity;

/**
 * The font settings screen keeps its choices itself; it needs no requests.
 */
public class FontSettingPresenter extends IBasePresenter<FontSettingActivity> {
}
