// Stand-in for the JiaoZiVideoPlayer 6 names: its statics, handed on to the served 7.7.0 Jzvd.
package cn.jzvd;

import android.graphics.Rect;
import android.view.View;
import android.widget.AbsListView;

public abstract class JZVideoPlayer {
    public static boolean backPress() {
        return Jzvd.backPress();
    }

    public static void releaseAllVideos() {
        Jzvd.releaseAllVideos();
    }

    /** Releases the playing list video once it has scrolled out of the list. */
    public static void onScrollReleaseAllVideos(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Jzvd current = Jzvd.CURRENT_JZVD;
        if (current == null || current.screen == Jzvd.SCREEN_FULLSCREEN) return;
        if (!current.isAttachedToWindow() || !current.getLocalVisibleRect(new Rect())) Jzvd.releaseAllVideos();
    }
}
