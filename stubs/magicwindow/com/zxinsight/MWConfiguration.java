// Stand-in for the MagicWindow deep-link SDK settings: kept, nothing reads them.
package com.zxinsight;

import android.content.Context;

public class MWConfiguration {
    private final Context context;
    private boolean debugModel, pageTrackWithFragment;
    private int sharePlatform;

    public MWConfiguration(Context context) { this.context = context; }

    public MWConfiguration setDebugModel(boolean v) { debugModel = v; return this; }
    public MWConfiguration setPageTrackWithFragment(boolean v) { pageTrackWithFragment = v; return this; }
    public MWConfiguration setSharePlatform(int v) { sharePlatform = v; return this; }
}
