// Stand-in for the Amap map view: a plain, map-coloured area with nothing drawn on it.
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map;

    public MapView(Context context) { this(context, null, new AMap()); }

    public MapView(Context context, AttributeSet attrs) { this(context, attrs, new AMap()); }

    MapView(Context context, AttributeSet attrs, AMap map) {
        super(context, attrs);
        this.map = map;
        setBackgroundColor(0xFFE5E3DF);
    }

    public AMap getMap() { return map; }
}
