// Stand-in for the private seekbar library: its unit helper.
package core.view.seekbar;

import android.content.Context;

public class IndicatorUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
