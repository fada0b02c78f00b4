// Stand-in for the Amap map view: a plain, map-coloured area with nothing drawn on it.
package com.amap.api.maps;

import android.content.Context;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private final AMap map;

    TextureMapView(Context context, AMap map) {
        super(context);
        this.map = map;
        setBackgroundColor(0xFFE5E3DF);
    }

    public AMap getMap() { return map; }
}
