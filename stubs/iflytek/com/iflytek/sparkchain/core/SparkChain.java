// Stand-in for the iFlytek SparkChain runtime: there is no speech service here, so start-up reports failure.
package com.iflytek.sparkchain.core;

import android.content.Context;

public class SparkChain {
    /** Error code of this stand-in: no speech service. */
    private static final int NOT_AVAILABLE = -1;
    private static final SparkChain INSTANCE = new SparkChain();

    public static SparkChain getInst() { return INSTANCE; }

    public int init(Context context, SparkChainConfig config) { return NOT_AVAILABLE; }

    public int unInit() { return 0; }
}
