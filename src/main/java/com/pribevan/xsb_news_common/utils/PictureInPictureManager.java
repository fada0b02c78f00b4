/*
 * Gives an activity one place to drive picture-in-picture: clicks, entry, support checks and mode
 * changes are forwarded to a PictureInPictureProxyImpl built in the constructor for the given
 * activity and player. isInPip does not ask the proxy; it looks for a PipActivity by class name in
 * AppManager.
 */
package com.pribevan.xsb_news_common.utils;

import android.app.Activity;
import android.content.res.Configuration;

import com.pribevan.mvp.utils.AppManager;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.xsb_news_common.i.PictureInPictureProxy;

public class PictureInPictureManager {
   private PictureInPictureProxy pipProxy ;
   private Activity activity;

   public PictureInPictureManager(Activity activity,VideoPlayerView playView)
   {
      this.activity = activity;
      pipProxy = new PictureInPictureProxyImpl(activity,playView);
   }
   public void clickPip(){
      pipProxy.clickPip();
   }
   public boolean enterPictureInPictureMode()
   {
      return pipProxy.enterPictureInPictureMode();
   }
   /**
    * Does nothing, and enablePipAutoEnter is ignored.
    */
   public void onUserLeaveHint(boolean enablePipAutoEnter)
   {

   }
   public boolean isPictureInPictureSupported()
   {
      return pipProxy.isPictureInPictureSupported();

   }

   public void setPipStateChangeListener(PictureInPictureProxyImpl.PipStateChangeListener stateChangeListener)
   {
      // The constructor always builds a PictureInPictureProxyImpl, so this check passes for every
      // instance.
      if(pipProxy instanceof PictureInPictureProxyImpl)
      {
         ((PictureInPictureProxyImpl)pipProxy).setStateChangeListener(stateChangeListener);
      }
   }

   public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
      pipProxy.onPictureInPictureModeChanged(isInPictureInPictureMode,newConfig);

   }

   public void onConfigurationChanged(Configuration newConfig) {
      // Only the proxy's params are refreshed; newConfig is not used.
      pipProxy.updatePictureInPictureParams();
   }

   public boolean isInPip() {
      try {
         Class pipActivity = Class.forName("com.pribevan.xsb_news.activity.PipActivity");
         if(AppManager.getAppManager().findActivity(pipActivity)!=null)
         {
            return true;
         }

      } catch (ClassNotFoundException e) {
         // A missing class is caught and reported as false.
         e.printStackTrace();
      }

      return false;
   }
}
