// Stand-in for the Amap map UI settings.
package com.amap.api.maps;

public class UiSettings {
    private int logoBottomMargin;

    public void setLogoBottomMargin(int margin) { logoBottomMargin = margin; }
}
