// Stand-in for the Amap location client: there is no positioning service here, so each start reports a location with no fix.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) throws Exception {}

    public static void updatePrivacyShow(Context context, boolean contains, boolean show) {}

    public static void updatePrivacyAgree(Context context, boolean agree) {}

    public void setLocationOption(AMapLocationClientOption option) {}

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

    /** Answers once, on the main thread, with an empty location: no city and no coordinates. */
    public void startLocation() {
        started = true;
        handler.post(() -> {
            if (started && listener != null) listener.onLocationChanged(new AMapLocation("lbs"));
        });
    }

    public void stopLocation() { started = false; handler.removeCallbacksAndMessages(null); }

    public void onDestroy() { stopLocation(); listener = null; }
}
