/*
 * Implements PictureInPictureProxy for one activity. Entering picture-in-picture and refreshing
 * its params both build a fixed 16:9 aspect ratio and run only on API 26 or later, and only when
 * isPictureInPictureSupported is true. That method returns false, so both end early. Click and
 * mode-change events go to the listener set through setStateChangeListener and are dropped while
 * it is null.
 */
package com.pribevan.xsb_news_common.utils;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Rational;

import com.pribevan.video.VideoPlayerView;
import com.pribevan.xsb_news_common.i.PictureInPictureProxy;

public class PictureInPictureProxyImpl implements PictureInPictureProxy {
    private Activity activity;

    public PictureInPictureProxyImpl(Activity activity, VideoPlayerView playerView)
    {
        this.activity = activity;
    }



    @Override
    public void clickPip() {
        if(stateChangeListener!=null)
        {
            stateChangeListener.clickPip();
        }

    }

    @Override
    public boolean enterPictureInPictureMode() {
        if (!isPictureInPictureSupported()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O) {
            PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
            builder.setAspectRatio(new Rational(16,9));
            try {
                // An IllegalStateException from the platform is printed, and the method falls
                // through to false.
                return activity.enterPictureInPictureMode(builder.build());
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return false;

    }

    @Override
    public void updatePictureInPictureParams() {

        if (!isPictureInPictureSupported()) {
            return;
        }
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O) {
            PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
            builder.setAspectRatio(new Rational(16,9));
            try {
                // A rejected update is printed and otherwise ignored.
                activity.setPictureInPictureParams(builder.build());
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public boolean isPictureInPictureSupported() {
        return false;

    }



    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {

            // Mode changes arriving before a listener is set are lost.
            if(stateChangeListener!=null)
            {
                stateChangeListener.onPipStateChanged(isInPictureInPictureMode);
            }


    }
    /**
     * onPipStateChanged receives the flag from onPictureInPictureModeChanged, and clickPip relays
     * each clickPip call.
     */
    public interface PipStateChangeListener{
        void onPipStateChanged(boolean isInPip);
        void clickPip();

    }
    private PipStateChangeListener stateChangeListener;

    public void setStateChangeListener(PipStateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }
}
