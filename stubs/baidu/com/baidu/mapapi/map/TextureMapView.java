// Stand-in for the Baidu map view: a plain, map-coloured area with nothing drawn on it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private LogoPosition logoPosition;

    public TextureMapView(Context context, BaiduMapOptions options) {
        super(context);
        setBackgroundColor(0xFFE5E3DF);
    }

    public BaiduMap getMap() { return map; }

    public void setLogoPosition(LogoPosition position) { logoPosition = position; }
}
