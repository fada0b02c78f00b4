// Stand-in for the MagicWindow deep-link SDK entry: start-up simply completes.
package com.zxinsight;

public class MagicWindowSDK {
    private static MWConfiguration configuration;

    public static void initSDK(MWConfiguration config) { configuration = config; }

    public static MLink getMLink() { return MLink.INSTANCE; }
}
