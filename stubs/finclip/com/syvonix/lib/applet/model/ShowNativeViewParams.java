// Stand-in for the mini-program SDK's placement of a native view in a page: its id and whether it is
// drawn in the page's own layer.
package com.syvonix.lib.applet.model;

public class ShowNativeViewParams {
    public String nativeViewId = "";
    private boolean sameLayer;

    public ShowNativeViewParams() {
    }

    public ShowNativeViewParams(String nativeViewId, boolean sameLayer) {
        this.nativeViewId = nativeViewId;
        this.sameLayer = sameLayer;
    }

    public boolean isSameLayer() {
        return sameLayer;
    }

    public void setSameLayer(boolean sameLayer) {
        this.sameLayer = sameLayer;
    }
}
