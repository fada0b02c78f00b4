// Stand-in for the JiaoZiVideoPlayer 6 names: the standard player is the served 7.7.0 JzvdStd, with the 6.x setUp.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class JZVideoPlayerStandard extends JzvdStd {
    /** The 6.x name of the poster image. */
    public ImageView thumbImageView;

    public JZVideoPlayerStandard(Context context) {
        super(context);
        thumbImageView = posterImageView;
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = posterImageView;
    }

    /** 6.x form: the screen (0 normal, 1 list, 2 fullscreen, 3 tiny) and the title as the first object. */
    public void setUp(String url, int screen, Object... objects) {
        String title = objects.length > 0 && objects[0] != null ? objects[0].toString() : "";
        setUp(url, title, screen == 2 ? SCREEN_FULLSCREEN : screen == 3 ? SCREEN_TINY : SCREEN_NORMAL);
    }
}
