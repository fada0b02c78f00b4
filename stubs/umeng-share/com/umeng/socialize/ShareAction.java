// Stand-in for the Umeng share action: no share service here, so a share reports cancel and the board shows nothing.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private Object media;
    private UMShareListener callback;
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA[] displayList;

    public ShareAction(Activity activity) { this.activity = activity; }

    public ShareAction setPlatform(SHARE_MEDIA platform) { this.platform = platform; return this; }

    public ShareAction withMedia(Object media) { this.media = media; return this; }

    public ShareAction setCallback(UMShareListener callback) { this.callback = callback; return this; }

    public ShareAction setDisplayList(SHARE_MEDIA... list) { this.displayList = list; return this; }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) { return this; }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) { this.boardListener = listener; return this; }

    /** The share board needs the share service; without it no board opens and no platform is picked. */
    public void open() {}

    public void open(ShareBoardConfig config) {}

    /** Nothing can be sent, so the share ends as cancelled. */
    public void share() {
        final UMShareListener l = callback;
        final SHARE_MEDIA p = platform;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onCancel(p));
    }
}
