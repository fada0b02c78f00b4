/*
 * Declares the picture-in-picture operations a screen exposes: entering the mode, reacting to its
 * changes, checking support, refreshing parameters and handling a click.
 */
package com.pribevan.xsb_news_common.i;

import android.content.res.Configuration;

public interface PictureInPictureProxy {

    boolean enterPictureInPictureMode();

    void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig);

    boolean isPictureInPictureSupported();

    void updatePictureInPictureParams();

    void clickPip();
}
