/*
 * Draws and edits a crop frame over an image area on a plain View. Everything outside cropRect
 * gets a translucent shadow, and the frame itself gets corner brackets, a border and a
 * rule-of-thirds grid. Touches are handled only while the operation flag is on. A touch picks a
 * corner or edge handle (codes 1–8) or the interior, and later moves either resize the frame
 * through scaleCropController or pan it through translateCrop, keeping cropRect inside imageRect.
 * The handle rectangles used for hit-testing are recomputed in draw, so a touch is tested against
 * the frame as it was last drawn. After a release, or when the view is shown, a delayed runnable
 * fades the grid lines out, and touching a handle cancels that and restores the colours.
 */
package com.tormenix.imageeditlibrary.editimage.view;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.tormenix.imageeditlibrary.editimage.inter.EditFunctionOperationInterface;

public class CropImageView extends View implements EditFunctionOperationInterface {

    /**
     * Touch states. status takes one of these at ACTION_DOWN and goes back to STATUS_IDLE on
     * ACTION_UP or ACTION_CANCEL.
     */
    private static int STATUS_IDLE = 1;
    private static int STATUS_MOVE = 2;
    private static int STATUS_SCALE = 3;

    private int status = STATUS_IDLE;

    /**
     * cropRect is the frame in view coordinates and imageRect is the area it must stay within;
     * tempRect is a snapshot of cropRect taken before each resize or pan so a bad result can be
     * rolled back.
     */
    private RectF cropRect = new RectF();
    private RectF imageRect = new RectF();
    private RectF tempRect = new RectF();

    /**
     * Width divided by height; any negative value means free cropping. With ratio 1.5, a frame 300
     * wide is given a height of 200 by the corner logic in scaleCropController.
     */
    private float ratio = -1;//裁剪比例 -1为自由比例
    /**
     * Gates onTouchEvent: while false, touches are ignored and not consumed.
     */
    private boolean isOperation = false;
    private boolean isActionUp = false;

    private Context mContext;
    /**
     * Stroke width of the corner brackets.
     */
    private float angleLinePaintWidth = 6.5f;
    /**
     * Length of each bracket arm, the side of each corner hit square, and the minimum extent the
     * clamping code keeps for the frame.
     */
    private int angleLinePaintheight = 55;
    /**
     * Copied once at construction; used as the minimum width and height a resize may produce.
     */
    private int CIRCLE_WIDTH = angleLinePaintheight;
    private int linePaintWidth = 3;
    /**
     * Gap by which the brackets are drawn outside the border, so they frame the border rather than
     * cover it.
     */
    float space = 2.5f;

    private Paint angleLinePaint, linePaint;
    private RectF leftTopCircleRect, rightTopCircleRect, leftBottomRect, rightBottomRect;
    private RectF topLineRect, leftLineRect, rightLineRect, bottomLineRect;
    /**
     * Margin added across each edge hit rectangle when it is rebuilt in draw.
     */
    int lineTouchSpace = 20;
    ValueAnimator colorAnim;

    int gridLineColor = Color.WHITE;
    private Paint gridLinePaint;
    /**
     * Half-transparent black (alpha 0x80) outside the frame; blackShadowColor is the same black at
     * full opacity.
     */
    int shadowColor = 0x80000000;
    private Paint shadowPaint;
    int blackShadowColor = 0xFF000000;
    ValueAnimator shadowColorAnim;
    /**
     * Animates the shadow paint from translucent to opaque black over 200 ms. It invalidates on
     * every frame so the shadow is redrawn with each interpolated colour.
     */
    public Runnable showBlackShadowRunnable = new Runnable() {
        @Override
        public void run() {
            shadowColorAnim = ObjectAnimator.ofInt(shadowPaint, "color", shadowColor, blackShadowColor);
            shadowColorAnim.setDuration(200);
            shadowColorAnim.setEvaluator(new ArgbEvaluator());
            shadowColorAnim.addUpdateListener(anim -> invalidate());
            shadowColorAnim.start();
        }
    };

    /**
     * True while a handle is being dragged or the view is hidden. The fade runnable checks it when
     * it runs, as a second guard besides removeCallbacks.
     */
    boolean cancelPost = false;
    Runnable displayGridLineRunnable = new Runnable() {
        @Override
        public void run() {
            if (!cancelPost) {
                // ObjectAnimator calls Paint.setColor on every frame, and ArgbEvaluator blends
                // each channel. Ending at 0 (transparent black) fades the grid out over 400 ms.
                colorAnim = ObjectAnimator.ofInt(gridLinePaint, "color", gridLineColor, 0);
                colorAnim.setDuration(400);
                colorAnim.setEvaluator(new ArgbEvaluator());
                colorAnim.addUpdateListener(anim -> invalidate());
                colorAnim.start();
            }
        }
    };


    public CropImageView(Context context) {
        super(context);
        init(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every handle and edge rectangle starts as a 55×55 square at the origin. draw moves them onto
     * the frame, so any hit test made before the first draw uses these squares.
     */
    private void init(Context context) {
        mContext = context;

        leftTopCircleRect = new RectF(0, 0, angleLinePaintheight, angleLinePaintheight);
        rightTopCircleRect = new RectF(leftTopCircleRect);
        leftBottomRect = new RectF(leftTopCircleRect);
        rightBottomRect = new RectF(leftTopCircleRect);

        angleLinePaint = new Paint();
        angleLinePaint.setColor(Color.WHITE);
        angleLinePaint.setStrokeWidth(angleLinePaintWidth);
        angleLinePaint.setStyle(Paint.Style.STROKE);

        linePaint = new Paint();
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(linePaintWidth);
        linePaint.setStyle(Paint.Style.STROKE);


        leftLineRect = new RectF(leftTopCircleRect);
        topLineRect = new RectF(leftTopCircleRect);
        rightLineRect = new RectF(leftTopCircleRect);
        bottomLineRect = new RectF(leftTopCircleRect);


        gridLinePaint = new Paint();
        gridLinePaint.setAntiAlias(true);
        gridLinePaint.setColor(gridLineColor);
        gridLinePaint.setStrokeWidth(1.8f);
        gridLinePaint.setStyle(Paint.Style.STROKE);

        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(shadowColor);
        shadowPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Handle being dragged, as returned by isSeletedControllerCircle: 1 top-left, 2 top-right, 3
     * bottom-left, 4 bottom-right, 5 left edge, 6 top, 7 right, 8 bottom.
     */
    private int selectedControllerCicle;

    /**
     * Moves the edges owned by the selected handle to the touch point and clamps them to
     * imageRect. The frame is then either validated freely or reshaped to the fixed ratio.
     */
    private void scaleCropController(float x, float y) {
        // Snapshot so the ratio branch or validateCropRect can undo this step.
        tempRect.set(cropRect);

        switch (selectedControllerCicle) {
            case 1:
                cropRect.left = x;
                cropRect.top = y;
                break;
            case 2:
                cropRect.right = x;
                cropRect.top = y;
                break;
            case 3:
                cropRect.left = x;
                cropRect.bottom = y;
                break;
            case 4:
                cropRect.right = x;
                cropRect.bottom = y;
                break;
            case 5:
                cropRect.left = x;
                break;
            case 6:
                cropRect.top = y;
                break;
            case 7:
                cropRect.right = x;
                break;
            case 8:
                cropRect.bottom = y;
                break;
        }

        // Each edge is pulled back inside imageRect and kept at least 55 px from the image's far
        // side. With imageRect spanning 0 to 1000, dragging the left edge to 980 leaves it at 945.
        if (cropRect.left < imageRect.left) {
            cropRect.left = imageRect.left;
        }
        if (cropRect.left > imageRect.right - angleLinePaintheight) {
            cropRect.left = imageRect.right - angleLinePaintheight;
        }

        if (cropRect.right > imageRect.right) {
            cropRect.right = imageRect.right;
        }
        if (cropRect.right < imageRect.left + angleLinePaintheight) {
            cropRect.left = imageRect.left + angleLinePaintheight;
        }

        if (cropRect.top < imageRect.top) {
            cropRect.top = imageRect.top;
        }
        if (cropRect.top > imageRect.bottom - angleLinePaintheight) {
            cropRect.top = imageRect.bottom - angleLinePaintheight;
        }

        if (cropRect.bottom > imageRect.bottom) {
            cropRect.bottom = imageRect.bottom;
        }
        if (cropRect.bottom < imageRect.top + angleLinePaintheight) {
            cropRect.bottom = imageRect.top + angleLinePaintheight;
        }


        // In free mode, validateCropRect puts back the previous width or height if a drag shrank
        // it below CIRCLE_WIDTH, then clamps again.
        if (ratio < 0)//自由比例裁剪
        {
            validateCropRect();
            invalidate();
        } else//重新调整左边、右边的y
        {
            // Corners 1 and 2 keep the top and derive the bottom; corners 3 and 4 keep the bottom
            // and derive the top. Edge handles 5–8 get no ratio adjustment here. Example: left
            // 100, right 400, ratio 1.5 gives bottom = top + 200.
            switch (selectedControllerCicle) {
                case 1:
                case 2:
                    cropRect.bottom = cropRect.top + (cropRect.right - cropRect.left) / ratio;
                    break;
                case 3:
                case 4:
                    cropRect.top = cropRect.bottom - (cropRect.right - cropRect.left) / ratio;
                    break;
            }

            if (cropRect.left > cropRect.right - angleLinePaintheight) {
                cropRect.left = cropRect.right - angleLinePaintheight;
            }
            if (cropRect.right < cropRect.left + angleLinePaintheight) {
                cropRect.right = cropRect.left + angleLinePaintheight;
            }
            if (cropRect.top > cropRect.bottom - angleLinePaintheight) {
                cropRect.top = cropRect.bottom - angleLinePaintheight;
            }
            if (cropRect.bottom < cropRect.top + angleLinePaintheight) {
                cropRect.top = cropRect.top + angleLinePaintheight;
            }

            // If the reshaped frame leaves imageRect or is smaller than CIRCLE_WIDTH in either
            // direction, the whole step is undone. The frame then stays where it was instead of
            // being clipped out of ratio.
            if (cropRect.left < imageRect.left ||
                    cropRect.right > imageRect.right ||
                    cropRect.top < imageRect.top ||
                    cropRect.bottom > imageRect.bottom) {
                cropRect.set(tempRect);
            } else if (cropRect.width() < CIRCLE_WIDTH ||
                    cropRect.height() < CIRCLE_WIDTH) {
                cropRect.set(tempRect);
            }
            invalidate();
        }
    }

    /**
     * Scales both axes by the same factor.
     */
    private static void scaleRect(RectF rect, float sc) {
        scaleRect(rect, sc, sc);
    }

    /**
     * Resizes about the centre: each side moves by half of the size change. With width 200 and xsc
     * 0.5, x = (100 − 200) / 2 = −50, so left moves in by 50 and right by 50, leaving width 100
     * with the same centre.
     */
    private static void scaleRect(RectF rect, float xsc, float ysc) {
        float cx = rect.width();
        float cy = rect.height();
        float x = (xsc * cx - cx) / 2;
        float y = (ysc * cy - cy) / 2;

        rect.left -= x;
        rect.top -= y;
        rect.right += x;
        rect.bottom += y;
    }


    /**
     * Pans the frame by the finger's delta, then pushes it back inside imageRect on each axis
     * without changing its size. Example: image left 0, crop left 10, tx −30 gives left −20, so
     * change is 20 and the frame shifts back to left 0.
     */
    private void translateCrop(float tx, float ty) {
        tempRect.set(cropRect);
        translateRect(cropRect, tx, ty);

        // Left is corrected before right and top before bottom. If the frame were wider than the
        // image, the right-side correction would run last and decide its position.
        float change = imageRect.left - cropRect.left;
        if (change > 0) {
            translateRect(cropRect, change, 0);
        }
        change = imageRect.right - cropRect.right;
        if (change < 0) {
            translateRect(cropRect, change, 0);
        }
        change = imageRect.top - cropRect.top;
        if (change > 0) {
            translateRect(cropRect, 0, change);
        }
        change = imageRect.bottom - cropRect.bottom;
        if (change < 0) {
            translateRect(cropRect, 0, change);
        }

        invalidate();
    }

    /**
     * Moves all four sides by the same amount, so width and height are unchanged.
     */
    private static final void translateRect(RectF rect, float tx, float ty) {
        rect.left += tx;
        rect.right += tx;
        rect.top += ty;
        rect.bottom += ty;
    }

    /*
     * 验证cropRect是否合法
     */
    private void validateCropRect() {
        // Width and height are restored as whole pairs from tempRect, the snapshot taken by the
        // last resize or pan, so a too-small axis returns to its previous size.
        if (cropRect.width() < CIRCLE_WIDTH) {
            cropRect.left = tempRect.left;
            cropRect.right = tempRect.right;
        }

        if (cropRect.height() < CIRCLE_WIDTH) {
            cropRect.top = tempRect.top;
            cropRect.bottom = tempRect.bottom;
        }

        // Clamp each side into imageRect, as scaleCropController does, and keep the left and right
        // sides at least 55 px from the opposite image border.
        if (cropRect.left < imageRect.left) {
            cropRect.left = imageRect.left;
        }
        if (cropRect.left > imageRect.right - angleLinePaintheight) {
            cropRect.left = imageRect.right - angleLinePaintheight;
        }

        if (cropRect.right > imageRect.right) {
            cropRect.right = imageRect.right;
        }
        if (cropRect.right < imageRect.left + angleLinePaintheight) {
            cropRect.right = imageRect.left + angleLinePaintheight;
        }

        if (cropRect.top < imageRect.top) {
            cropRect.top = imageRect.top;
        }
        if (cropRect.bottom > imageRect.bottom) {
            cropRect.bottom = imageRect.bottom;
        }

        // Keep at least angleLinePaintheight between opposite sides of the frame itself.
        if (cropRect.left > cropRect.right - angleLinePaintheight) {
            cropRect.left = cropRect.right - angleLinePaintheight;
        }
        if (cropRect.right < cropRect.left + angleLinePaintheight) {
            cropRect.right = cropRect.left + angleLinePaintheight;
        }
        if (cropRect.top > cropRect.bottom - angleLinePaintheight) {
            cropRect.top = cropRect.bottom - angleLinePaintheight;
        }
        if (cropRect.bottom < cropRect.top + angleLinePaintheight) {
            cropRect.top = cropRect.top + angleLinePaintheight;
        }
    }

    /**
     * Returns a copy, so callers cannot move the live frame through it.
     */
    public RectF getCropRect() {
        return new RectF(cropRect);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /**
     * Keeps the caller's RectF itself rather than a copy. Later changes the caller makes to it
     * move the bounds, and setCropRect and setRatioCropRect write into that same object.
     */
    public void setImageRect(RectF rect) {
        imageRect = rect;
    }

    /**
     * 显示裁剪线
     */

    public void displayGridLine(int duration) {
        // postDelayed takes milliseconds; the runnable fades the grid unless cancelPost has been
        // set by then.
        postDelayed(displayGridLineRunnable, duration);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public void draw(Canvas c) {
        super.draw(c);

        int width = getWidth();
        int height = getHeight();

        // Nothing is drawn before layout has given the view a size.
        if (width <= 0 || height <= 0) {
            return;
        }

        // Four shadow bands: left of the frame, a full-width band above, right of the frame, and a
        // full-width band below. Only cropRect stays unshaded, and the bands reach 150 px past the
        // image's right and bottom.
        c.drawRect(-5.0f, cropRect.top, cropRect.left, cropRect.bottom, shadowPaint);                                //l
        c.drawRect(-5.0f, -5.0f, imageRect.right + 150.0f, cropRect.top + 0.11197f, shadowPaint);                  //t
        c.drawRect(cropRect.right, cropRect.top, imageRect.right + 150.0f, cropRect.bottom, shadowPaint);         //r
        c.drawRect(-5.0f, cropRect.bottom - 0.1119968f, imageRect.right + 150.0f, imageRect.bottom + 150.0f, shadowPaint);        //b


        // Each corner square is updated here for the next touch's hit test, then its two bracket
        // arms are drawn space or 2 × space outside the border, each arm running along one side.
        leftTopCircleRect.set(cropRect.left, cropRect.top, (cropRect.left + angleLinePaintheight), (cropRect.top + angleLinePaintheight));
        c.drawLine(cropRect.left - space - space, cropRect.top - space, cropRect.left + angleLinePaintheight + space + space, cropRect.top - space, angleLinePaint);
        c.drawLine(cropRect.left - space, cropRect.top - space - space, cropRect.left - space, cropRect.top + angleLinePaintheight + space + space, angleLinePaint);

        rightTopCircleRect.set(cropRect.right - angleLinePaintheight, cropRect.top, cropRect.right, (cropRect.top + angleLinePaintheight));
        c.drawLine(cropRect.right + space + space, cropRect.top - space, cropRect.right - angleLinePaintheight - space - space, cropRect.top - space, angleLinePaint);
        c.drawLine(cropRect.right + space, cropRect.top - space - space, cropRect.right + space, cropRect.top + angleLinePaintheight + space + space, angleLinePaint);

        leftBottomRect.set(cropRect.left, cropRect.bottom - angleLinePaintheight, (cropRect.left + angleLinePaintheight), cropRect.bottom);
        c.drawLine(cropRect.left - space - space, cropRect.bottom + space, cropRect.left + angleLinePaintheight + space + space, cropRect.bottom + space, angleLinePaint);
        c.drawLine(cropRect.left - space, cropRect.bottom + space + space, cropRect.left - space, cropRect.bottom - angleLinePaintheight - space - space, angleLinePaint);

        rightBottomRect.set(cropRect.right - angleLinePaintheight, cropRect.bottom - angleLinePaintheight, cropRect.right, cropRect.bottom);
        c.drawLine(cropRect.right + space + space, cropRect.bottom + space, cropRect.right - angleLinePaintheight - space - space, cropRect.bottom + space, angleLinePaint);
        c.drawLine(cropRect.right + space, cropRect.bottom + space + space, cropRect.right + space, cropRect.bottom - angleLinePaintheight - space - space, angleLinePaint);

        // One-pixel-style border exactly on cropRect.
        c.drawLine(cropRect.left, cropRect.top, cropRect.left, cropRect.bottom, linePaint);
        c.drawLine(cropRect.left, cropRect.top, cropRect.right, cropRect.top, linePaint);
        c.drawLine(cropRect.right, cropRect.top, cropRect.right, cropRect.bottom, linePaint);
        c.drawLine(cropRect.left, cropRect.bottom, cropRect.right, cropRect.bottom, linePaint);


        // The edge hit rectangles run between the corner squares along each side, so edge and
        // corner regions meet without overlapping along the edge.
        leftLineRect.set(leftTopCircleRect.left - lineTouchSpace, leftTopCircleRect.top + angleLinePaintheight, leftTopCircleRect.left + lineTouchSpace + linePaintWidth, leftBottomRect.bottom - angleLinePaintheight);
        topLineRect.set(leftTopCircleRect.left + angleLinePaintheight, leftTopCircleRect.top - lineTouchSpace, rightTopCircleRect.right - angleLinePaintheight, leftTopCircleRect.top + lineTouchSpace + linePaintWidth);
        rightLineRect.set(rightTopCircleRect.right - angleLinePaintheight, rightTopCircleRect.top + angleLinePaintheight, rightTopCircleRect.right + lineTouchSpace + linePaintWidth, rightBottomRect.bottom - angleLinePaintheight);
        bottomLineRect.set(leftTopCircleRect.left + angleLinePaintheight, leftBottomRect.bottom - angleLinePaintheight, rightTopCircleRect.right - angleLinePaintheight, rightBottomRect.bottom + linePaintWidth);


        //Draw the GridLine grid
        float w = rightTopCircleRect.right - leftTopCircleRect.left;
        float h = leftBottomRect.bottom - leftTopCircleRect.top;

        // w and h equal the frame's width and height because the corner squares sit flush with
        // cropRect. A 300-wide frame gets vertical grid lines at left + 100 and left + 200.
        float w3 = w / 3;
        float h3 = h / 3;

        c.drawLine(cropRect.left + w3, cropRect.top, cropRect.left + w3, cropRect.bottom, gridLinePaint);
        c.drawLine(cropRect.left + w3 * 2, cropRect.top, cropRect.left + w3 * 2, cropRect.bottom, gridLinePaint);

        c.drawLine(cropRect.left, cropRect.top + h3, cropRect.right, cropRect.top + h3, gridLinePaint);
        c.drawLine(cropRect.left, cropRect.top + h3 * 2, cropRect.right, cropRect.top + h3 * 2, gridLinePaint);

    }

    /**
     * Writes the current image and crop rectangles to the log at error level.
     */
    public void showBlackShadowAndMoveCenter(int duration) {
        Log.e(CropImageView.class.getSimpleName(), "----->" + imageRect + "-->" + cropRect);
    }


    /**
     * Pending runnables and running animators are dropped so none of them invalidates the view
     * after it leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(displayGridLineRunnable);
        removeCallbacks(showBlackShadowRunnable);
        if (colorAnim != null) {
            colorAnim.cancel();
        }
        if (shadowColorAnim != null) {
            shadowColorAnim.cancel();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false, so the gesture is not consumed and can reach other views.
        if (!isOperation) {
            return isOperation;
        }
        boolean handled = super.onTouchEvent(event);

        int maskedAction = event.getAction() & MotionEvent.ACTION_MASK;
        float ex = event.getX();
        float ey = event.getY();

        switch (maskedAction) {
            case MotionEvent.ACTION_DOWN:
                // Handles are tested before the interior; a corner square lies inside the frame,
                // so a touch there resizes instead of panning.
                int selected = isSeletedControllerCircle(ex, ey);
                if (selected > 0) {
                    // Stops any queued fade or blackout and restores the grid and shadow colours,
                    // so the frame is fully visible while it is being resized.
                    removeCallbacks(showBlackShadowRunnable);
                    isActionUp = false;
                    cancelPost = true;
                    removeCallbacks(displayGridLineRunnable);
                    if (colorAnim != null) {
                        colorAnim.cancel();
                    }
                    if (shadowColorAnim != null) {
                        shadowColorAnim.cancel();
                    }
                    gridLinePaint.setColor(gridLineColor);
                    shadowPaint.setColor(shadowColor);
                    invalidate();
                    selectedControllerCicle = selected;
                    status = STATUS_SCALE;
                    handled = true;
                } else if (cropRect.contains(ex, ey)) {
                    status = STATUS_MOVE;
                    handled = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (status == STATUS_SCALE) {
                    scaleCropController(ex, ey);
                } else if (status == STATUS_MOVE) {
                    // Delta from the previous event's position, which is stored at the end of
                    // every call.
                    translateCrop(ex - oldx, ey - oldy);
                }
                break;
            // On release or cancel, the grid fades out 600 ms later unless a new handle touch
            // intervenes.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelPost = false;
                isActionUp = true;
                displayGridLine(600);
                showBlackShadowAndMoveCenter(800);
                status = STATUS_IDLE;
                break;
        }

        // Also updated on ACTION_DOWN, so the first move's delta is measured from the touch-down
        // point.
        oldx = ex;
        oldy = ey;

        return handled;
    }


    /**
     * First match wins: the four corners, then the four edges, each grown by 20 px. Corner regions
     * are grown on all sides, so a 55 px square becomes 95 px; edge regions are grown only across
     * the edge. Returns −1 if no region contains the point.
     */
    public int isSeletedControllerCircle(float ex, float ey) {
        if (new RectF(
                leftTopCircleRect.left - 20,
                leftTopCircleRect.top - 20,
                leftTopCircleRect.right + 20,
                leftTopCircleRect.bottom + 20).contains(ex, ey))
            return 1;
        if (new RectF(
                rightTopCircleRect.left - 20,
                rightTopCircleRect.top - 20,
                rightTopCircleRect.right + 20,
                rightTopCircleRect.bottom + 20).contains(ex, ey))
            return 2;
        if (new RectF(
                leftBottomRect.left - 20,
                leftBottomRect.top - 20,
                leftBottomRect.right + 20,
                leftBottomRect.bottom + 20).contains(ex, ey))
            return 3;
        if (new RectF(
                rightBottomRect.left - 20,
                rightBottomRect.top - 20,
                rightBottomRect.right + 20,
                rightBottomRect.bottom + 20).contains(ex, ey))
            return 4;
        if (new RectF(
                leftLineRect.left - 20,
                leftLineRect.top,
                leftLineRect.right + 20,
                leftLineRect.bottom).contains(ex, ey))
            return 5;
        if (new RectF(
                topLineRect.left,
                topLineRect.top - 20,
                topLineRect.right,
                topLineRect.bottom + 20).contains(ex, ey))
            return 6;
        if (new RectF(
                rightLineRect.left - 20,
                rightLineRect.top,
                rightLineRect.right + 20,
                rightLineRect.bottom).contains(ex, ey))
            return 7;
        if (new RectF(
                bottomLineRect.left,
                bottomLineRect.top - 20,
                bottomLineRect.right,
                bottomLineRect.bottom + 20).contains(ex, ey))
            return 8;
        return -1;
    }

    @Override
    public Boolean getIsOperation() {
        return isOperation;
    }

    @Override
    public void setIsOperation(boolean isOperation) {
        this.isOperation = isOperation;
    }

    public float getRatio() {
        return ratio;
    }

    /**
     * Position of the previous touch event, used by translateCrop.
     */
    private float oldx, oldy;

    /**
     * Showing the view restores the grid colour and queues a fade after one second. Hiding it
     * blocks and cancels every pending fade and animation before the visibility changes.
     */
    @Override
    public void setVisibility(int visibility) {
        if (visibility == VISIBLE) {
            cancelPost = false;
            gridLinePaint.setColor(gridLineColor);
            invalidate();
            displayGridLine(1000);
        } else {
            cancelPost = true;
            removeCallbacks(displayGridLineRunnable);
            removeCallbacks(showBlackShadowRunnable);
            if (colorAnim != null) {
                colorAnim.cancel();
            }
            if (shadowColorAnim != null) {
                shadowColorAnim.cancel();
            }
        }
        super.setVisibility(visibility);
    }

    /**
     * Takes the new bounds by reference, then clamps the current frame to them using
     * validateCropRect.
     */
    public void updateImageRect(RectF imageRect) {
        this.imageRect = imageRect;
        validateCropRect();
        invalidate();
    }

    /**
     * Copies rect into the existing imageRect object, then makes the frame cover the whole area.
     */
    public void setCropRect(RectF rect) {
        imageRect.set(rect);
        cropRect.set(rect);
        scaleRect(cropRect, 1.0f);
        invalidate();
    }

    /**
     * Starts a centred frame of the given ratio. A negative ratio falls back to a free frame
     * covering the whole rect.
     */
    public void setRatioCropRect(RectF rect, float ratio) {
        this.ratio = ratio;
        if (ratio < 0) {
            setCropRect(rect);
        } else {
            imageRect.set(rect);
            cropRect.set(rect);
            float newWidth;
            float newHeight;
            // Landscape or square areas get half the height and width = height × ratio; portrait
            // areas get half the width and height = width / ratio. Example: 800×600 with ratio 1
            // gives 300×300, scaled by 0.375 and 0.5 about the centre.
            if (cropRect.width() >= cropRect.height()) {
                newHeight = cropRect.height() / 2f;
                newWidth = newHeight * this.ratio;
            } else {
                newWidth = rect.width() / 2f;
                newHeight = newWidth / this.ratio;
            }
            scaleRect(cropRect, newWidth / cropRect.width(), newHeight / cropRect.height());
            invalidate();
        }
    }

}
