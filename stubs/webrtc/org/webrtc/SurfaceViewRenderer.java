// Stand-in for the WebRTC video surface (with the vendor's same-layer switch): a plain SurfaceView; nothing renders into it.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements SurfaceHolder.Callback {
    public interface SameLayerRenderSetListener { void setSameLayerRenderSuccess(boolean success, Surface surface); }

    private boolean sameLayerRender;
    private SameLayerRenderSetListener sameLayerListener;

    public SurfaceViewRenderer(Context context) { this(context, null); }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setSameLayerRender(boolean sameLayer) { sameLayerRender = sameLayer; }

    public void setSameLayerRenderSetListener(SameLayerRenderSetListener listener) { sameLayerListener = listener; }

    /** The surface is ready to draw into; a same-layer listener hears of it. */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (sameLayerListener != null) sameLayerListener.setSameLayerRenderSuccess(true, holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {}
}
