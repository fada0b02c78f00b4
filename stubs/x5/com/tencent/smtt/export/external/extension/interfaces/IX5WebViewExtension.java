// Stand-in for the X5 (Tencent TBS) SDK: the extension of the X5 core, which the system core never has.
package com.tencent.smtt.export.external.extension.interfaces;

import android.graphics.Canvas;

public interface IX5WebViewExtension {
    void setScrollBarFadingEnabled(boolean enabled);

    void snapshotVisible(Canvas canvas, boolean invalidateContent, boolean scrollbars, boolean background, boolean callback);
}
