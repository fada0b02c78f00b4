// Stand-in for the Amap map options.
package com.amap.api.maps;

import java.io.Serializable;

public class AMapOptions implements Serializable {
    private boolean zoomControlsEnabled = true, rotateGesturesEnabled = true;

    public AMapOptions zoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; return this; }

    public AMapOptions rotateGesturesEnabled(boolean enabled) { rotateGesturesEnabled = enabled; return this; }
}
