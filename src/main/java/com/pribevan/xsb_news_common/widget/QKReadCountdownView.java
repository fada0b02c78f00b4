/*
 * Shows a fixed-size floating countdown badge that inflates one rounded text view and displays the
 * remaining time as MM:SS, switching to a completion message once the count reaches zero. When
 * drag mode is on, touches move the badge, or its parent if that parent holds only this view,
 * inside a container measured afresh on each press. On release the badge can bounce to the nearer
 * left or right edge. The container size and top offset captured on ACTION_DOWN are shared state
 * that the MOVE and UP branches read, so each gesture relies on starting with a press.
 */
package com.pribevan.xsb_news_common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

import java.util.Locale;

/**
 * QKReadCountdownView - 倒计时浮窗自定义View类
 */
public class QKReadCountdownView extends FrameLayout {

    /**
     * Raw screen coordinates of the previous touch event; each MOVE applies the change from these
     * and then overwrites them, and UP uses the last X to choose the edge.
     */
    private float mLastRawX;
    private float mLastRawY;
    /**
     * Set once the finger has moved at least 2 px in a gesture; release only snaps to an edge when
     * this is set, so a plain tap leaves the position unchanged.
     */
    private boolean isDrug = false;
    /**
     * Size and window Y of the bounding container, filled by initRootMeasured; they stay zero
     * until the first press in drag mode.
     */
    private int mRootMeasuredWidth = 0;
    private int mRootMeasuredHeight = 0;
    private int mRootTopY = 0;
    private RoundTextView mCountdownView;
    /**
     * When false, releasing a drag leaves the badge where it was dropped instead of snapping to an
     * edge.
     */
    private boolean customIsAttach = true;
    /**
     * Drag-mode switch; when true, dispatchTouchEvent and onTouchEvent both claim every event for
     * this view.
     */
    private boolean customIsDrag = false;

    public QKReadCountdownView(@NonNull Context context) {

        this(context, null);
    }

    public QKReadCountdownView(@NonNull Context context, @Nullable AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public QKReadCountdownView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {

        this(context, attrs, defStyleAttr, 0);
    }

    public QKReadCountdownView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);

        init(context);
    }

    /**
     * Inflates the layout into this FrameLayout and keeps the text view that updateCountdownTime
     * writes to, so that method needs init to have run.
     */
    private void init(Context context) {

        // 初始化View
        mCountdownView = (RoundTextView) LayoutInflater.from(context).inflate(R.layout.item_qk_read_countdown, this, true).findViewById(R.id.rtv_read_countdown);

        // 防止重叠时的触摸事件穿透
        setClickable(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The superclass dispatch runs in every case so children and onTouchEvent still see the
        // event; in drag mode its result is replaced with true so the rest of the gesture keeps
        // arriving here.
        boolean dispatch = super.dispatchTouchEvent(ev);

        // 执行自定义View的触摸操作
        if (customIsDrag) {
            return true;
        }

        // 执行默认View的触摸操作
        return dispatch;
    }

    /**
     * 以第一个根布局为主辅助获取长宽和顶点在Y轴的位置
     */
    public void initRootMeasured() {

        // If the parent wraps only this view, that parent is what gets dragged, so the bounds are
        // taken from the grandparent; otherwise they come from the direct parent.
        ViewGroup viewParent = (ViewGroup) getParent();
        if (viewParent.getChildCount() == 1) {
            viewParent = (ViewGroup) viewParent.getParent();
        }

        if (viewParent != null) {
            int[] location = new int[2];
            viewParent.getLocationInWindow(location);
            mRootMeasuredHeight = viewParent.getMeasuredHeight();
            mRootMeasuredWidth = viewParent.getMeasuredWidth();
            // location[1] is the container top in window coordinates, which maps raw touch Y onto
            // the container's vertical range.
            mRootTopY = location[1];
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        String format = String.format("onAttachedToWindow: this=%s", this);

    }

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();

        String format = String.format("onDetachedFromWindow: this=%s", this);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // After the superclass pass the measured size is replaced by a 60dp square, whatever the
        // parent offered.
        int size = NewsCommonUtils.dp2px(60f);
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // 执行自定义View的触摸操作
        if (customIsDrag) {

            float currentRawX = event.getRawX();
            float currentRawY = event.getRawY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {

                    // 请求父控件不再拦截触摸事件
                    getParent().requestDisallowInterceptTouchEvent(true);

                    isDrug = false;
                    mLastRawX = currentRawX;
                    mLastRawY = currentRawY;

                    // 获取父布局大小
                    initRootMeasured();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {

                    // 有效触摸范围
                    if ((currentRawX < 0 || currentRawX > mRootMeasuredWidth) || (currentRawY < mRootTopY || currentRawY > mRootMeasuredHeight + mRootTopY)) {
                        break;
                    }

                    ViewGroup viewParent = (ViewGroup) getParent();
                    View dragView = this;
                    if (viewParent.getChildCount() == 1) {
                        dragView = viewParent;
                    }

                    float dx = currentRawX - mLastRawX;
                    float dy = currentRawY - mLastRawY;

                    if (!isDrug) {
                        // 移动的距离
                        double distance = Math.sqrt(dx * dx + dy * dy);
                        isDrug = distance >= 2;
                    }

                    // The new position is the current X/Y plus the finger delta, clamped to 0
                    // through the container size minus the dragged view's size. Example: with a
                    // container 1080 wide, a view 180 wide at x=950 and dx=60, the result 1010 is
                    // clamped to 900.
                    float translationX = dragView.getX() + dx;
                    float translationY = dragView.getY() + dy;

                    // 移动中动态限制将要移动的X和Y的坐标的最大最小值
                    float maxTranslationX = mRootMeasuredWidth - dragView.getWidth();
                    float maxTranslationY = mRootMeasuredHeight - dragView.getHeight();
                    translationX = translationX < 0 ? 0 : translationX > maxTranslationX ? maxTranslationX : translationX;
                    translationY = translationY < 0 ? 0 : translationY > maxTranslationY ? maxTranslationY : translationY;

                    dragView.setX(translationX);
                    dragView.setY(translationY);

                    mLastRawX = currentRawX;
                    mLastRawY = currentRawY;
                    break;
                }
                case MotionEvent.ACTION_UP: {

                    // 根据配置吸附
                    if (!customIsAttach || !isDrug) {
                        break;
                    }

                    // Half the container width, using integer division. On a 1080-wide container,
                    // a release at raw X ≤ 540 bounces to x=0 over 300 ms; otherwise it bounces to
                    // 1080 minus the view width.
                    float maxTranslationX = mRootMeasuredWidth / 2;
                    ViewGroup viewParent = (ViewGroup) getParent();
                    View dragView = this;
                    if (viewParent.getChildCount() == 1) {
                        dragView = viewParent;
                    }

                    // 吸附
                    if (mLastRawX <= maxTranslationX) {
                        // 动画移动到左侧
                        dragView.animate().setInterpolator(new BounceInterpolator()).setDuration(300).x(0).start();
                    } else {
                        // 动画移动到右侧
                        dragView.animate().setInterpolator(new BounceInterpolator()).setDuration(300).x(mRootMeasuredWidth - dragView.getWidth()).start();
                    }
                    break;
                }
                default:
                    break;
            }
        }

        // 默认View的触摸操作
        return customIsDrag || super.onTouchEvent(event);
    }

    /**
     * 格式化时间为MM:SS(超过一小时的部分舍去)
     *
     * @param seconds 秒数
     * @return 对应的MM:SS
     */
    private String formatTimeToMMSS(int seconds) {

        // Negative input shows 00:00, and whole hours are dropped: 3725 s becomes 125 s, which
        // displays as "02:05".
        if (seconds < 0) {
            return "00:00";
        } else if (seconds >= 3600) {

            seconds = seconds % 3600;
        }

        int minutes = seconds / 60;
        int remainingSeconds = seconds % 60;

        return String.format(Locale.getDefault(), "%02d:%02d", minutes, remainingSeconds);
    }

    /**
     * 更新时间
     * @param millisUntilFinished 毫秒数
     */
    public void updateCountdownTime(long millisUntilFinished) {
        // Milliseconds are truncated to whole seconds, so 61500 shows "01:01" and 999 counts as
        // zero and shows the completion text. Only a positive count makes the view visible; the
        // completion branch leaves visibility as it was.
        int secondsUntilFinished = (int) (millisUntilFinished / 1000);

        if (secondsUntilFinished > 0) {
            setVisibility(VISIBLE);
            mCountdownView.setText(formatTimeToMMSS(secondsUntilFinished));
        } else {
            mCountdownView.setText("任务已完成");
        }
    }
}
