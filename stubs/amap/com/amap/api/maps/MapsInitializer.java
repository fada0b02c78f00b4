// Stand-in for the Amap SDK privacy switches: kept, nothing else to start.
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {
    public static void updatePrivacyShow(Context context, boolean contains, boolean show) {}

    public static void updatePrivacyAgree(Context context, boolean agree) {}
}
