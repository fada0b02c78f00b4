package com.pribevan.xsb_statistics;

import android.content.Context;

/**
 * The host the statistics are started for (the application).
 */
public interface SWInitInterface {
    Context getApplicationContext();
}
