/*
 * Renders text that, in single-line mode, scrolls horizontally when it is wider than the space
 * available; in multi-line mode the text wraps and the view only reports an end. A Handler drives
 * the scroll. startScroll resets to start, reports state 0 and posts run after 1 s. run then
 * advances about 2 px every 16 ms until the overflow has been shown, and stopScroll reports state
 * 2 to the listener. Measuring sets textWidth, screenWidth and isNeedScroll, which run and callers
 * read. setText clears the measured flag so the next draw measures again and restarts the scroll.
 */
package com.pribevan.xsb_news_common.widget.marqee;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.pribevan.view.RoundTextView;

public class MarqueeTextView extends RoundTextView implements Runnable {
    OnMarqueeTextViewScrollListener onMarqueeTextViewScrollListener;
    private int currentScrollX;//当前滚动的位置
    private boolean isMeasure = false;
    private final Handler handler = new Handler();
    private int textWidth;//str的长
    private boolean isEnd = true;
    int screenWidth;//屏的宽度(需设置为match_parent)
    boolean isShowAllLines;//是否文字可以撑开全部显示

    public MarqueeTextView(Context context) {
        super(context);
    }

    /**
     * At this point screenWidth and start are still zero, so stopMarginRight and the initial
     * scroll position both start at 0.
     */
    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stopMarginRight = screenWidth / 10;
        currentScrollX = start;
    }

    public void setShowAllLines(boolean showAllLines) {
        isShowAllLines = showAllLines;
        if (isShowAllLines) {
            // A 200-line limit lets the text wrap in full; otherwise it stays on one line so it
            // can scroll.
            setMaxLines(200);
        } else {
            setMaxLines(1);
        }
    }

    /*文字最左侧,可根据字体大小配置*/
    int start;
    /*达到文字最右侧,可根据字体大小配置*/
    int stopMarginRight;
    boolean isNeedScroll = false;

    public boolean isNeedScroll() {
        return isNeedScroll;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isShowAllLines) {
            isNeedScroll = false;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            /*显示一行情况下,滚动文字*/
            getTextWidth();
            screenWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            // The width spec is replaced with an UNSPECIFIED one. Text 400 px wide in 300 px of
            // space measures 400 and needs a scroll; text 200 px wide measures 305 and does not.
            int realMeasure = textWidth;
            if (textWidth < screenWidth) {
                realMeasure = screenWidth + 5;
                isNeedScroll = false;
            } else {
                realMeasure = textWidth;
                isNeedScroll = true;
            }
            super.onMeasure(MeasureSpec.makeMeasureSpec(realMeasure, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
        }


    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The first draw after construction or setText measures the text and starts the scroll;
        // the flag stops this from repeating on every frame.
        if (!isMeasure) {
//            进行滚动之前，先进行初始化，为的就是在TextView的text第一次显现的时候进行啦，所以写个判断
            getTextWidth();
            isMeasure = true;
            startScroll();

        }
    }

    public void startScroll() {
        if (isShowAllLines) {
            // Multi-line mode does not scroll: after 1 s, run just resets the position and reports
            // the end.
            handler.postDelayed(this, 1000);
        } else {
            // Removing pending ticks first keeps repeated starts from running two loops at once.
            handler.removeCallbacks(this);
            currentScrollX = start;
            scrollTo(currentScrollX, 0);

            isEnd = false;
            handler.postDelayed(this, 1000);
            if (onMarqueeTextViewScrollListener != null) {
                onMarqueeTextViewScrollListener.onScrolling(this, 0);
            }
        }
    }

    public void stopScroll() {
        handler.removeCallbacks(this);
        if (onMarqueeTextViewScrollListener != null) {
            onMarqueeTextViewScrollListener.onScrolling(this, 2);
        }
    }

    private void getTextWidth() {
        Paint paint = this.getPaint();
        String str = this.getText().toString();
        textWidth = (int) Math.ceil(paint.measureText(str));
    }

    public void removeCallBack() {
        handler.removeCallbacks(this);


    }

    @Override
    public void run() {

        if (isShowAllLines) {
            scrollTo(0, 0);
            isEnd = true;
            stopScroll();
        } else {
            scrollTo(currentScrollX, 0);
            // Each tick adds round(x + 1.6), which is 2 px for an integer x. With textWidth 400
            // and screenWidth 300, scrolling ends once scrollX reaches 100. When the text fits,
            // the threshold is negative and the first tick ends the scroll.
            currentScrollX = Math.round(currentScrollX + 1.6f);
            if (getScrollX() >= (textWidth - screenWidth)) {
                isEnd = true;
                stopScroll();
            } else {
                isEnd = false;
                handler.postDelayed(this, 16);
            }
        }

    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setOnMarqueeTextViewScrollListener(OnMarqueeTextViewScrollListener onMarqueeTextViewScrollListener) {
        // Setting a listener also cancels any pending tick.
        handler.removeCallbacks(this);
        this.onMarqueeTextViewScrollListener = onMarqueeTextViewScrollListener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        isMeasure = false;
        // TextView's constructor can call setText before this subclass's field initializers have
        // run, so handler may still be null here.
        if (handler != null) {
            handler.removeCallbacks(this);
        }
        super.setText(text, type);
    }


}
