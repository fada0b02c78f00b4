// Stand-in for the Amap texture map view: the same plain map area.
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {
    public TextureMapView(Context context) { super(context); }

    public TextureMapView(Context context, AttributeSet attrs) { super(context, attrs); }

    TextureMapView(Context context, AMap map) { super(context, null, map); }
}
