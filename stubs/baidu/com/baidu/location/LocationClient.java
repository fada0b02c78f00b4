// Stand-in for the Baidu location client: there is no positioning service here, so each start reports a location with no fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) throws Exception {}

    public static void setAgreePrivacy(boolean agree) {}

    public void registerLocationListener(BDAbstractLocationListener listener) { listeners.add(listener); }

    public LocationClientOption getLocOption() { return option; }

    public void setLocOption(LocationClientOption option) { this.option = option; }

    /** Answers once, on the main thread, with a result whose type is "no fix". */
    public void start() {
        handler.post(() -> {
            for (BDAbstractLocationListener l : listeners) l.onReceiveLocation(new BDLocation());
        });
    }

    public void stop() { handler.removeCallbacksAndMessages(null); }
}
