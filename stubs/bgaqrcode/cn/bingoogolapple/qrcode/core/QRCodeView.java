// Stand-in for the BGAQRCode library: the scanner view; it shows the scan frame, and with no camera on this host it reports a camera error.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QRCodeView extends FrameLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate delegate;
    private Camera camera;
    private boolean showRect;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(0xFF000000);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF4CAF50);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        if (camera != null) return;
        try {
            if (Camera.getNumberOfCameras() == 0) throw new RuntimeException("no camera");
            // Only opens the camera: unlike the library, no preview is started here, so the view
            // stays black and onScanQRCodeSuccess is never called.
            camera = Camera.open();
        } catch (Exception e) {
            camera = null;
            if (delegate != null) delegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
        if (camera != null) camera.release();
        camera = null;
    }

    /** Frames come only from a camera preview, which this host does not give. */
    public void startSpot() {
    }

    public void stopSpot() {
    }

    public void showScanRect() {
        showRect = true;
        invalidate();
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showRect) return;
        float size = Math.min(getWidth(), getHeight()) * 0.65f, left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        canvas.drawRect(left, top, left + size, top + size, paint);
    }
}
