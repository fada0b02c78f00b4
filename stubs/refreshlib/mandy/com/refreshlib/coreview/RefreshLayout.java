// Stand-in for the private refreshlib: a layout around one scrolling child; a pull down shows the header and asks the data stuffer to refresh.
package mandy.com.refreshlib.coreview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import mandy.com.refreshlib.interfaces.DataStuffer;
import mandy.com.refreshlib.interfaces.LoadListener;

public class RefreshLayout extends LinearLayout {
    private View header;
    private DataStuffer stuffer;
    private boolean refreshing;
    private final int slop;
    private float downY, dy;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addHeader(RefreshHeader refreshHeader, int style) {
        if (header != null) removeView(header);
        header = refreshHeader.onCreateView(this);
        header.setVisibility(GONE);
        addView(header, 0);
    }

    public void addDataStuffer(DataStuffer dataStuffer) {
        stuffer = dataStuffer;
    }

    public void autoRefresh() {
        if (refreshing) return;
        refreshing = true;
        if (header != null) header.setVisibility(VISIBLE);
        if (stuffer != null) stuffer.a();
    }

    public void completeRefresh(LoadListener listener) {
        refreshing = false;
        if (header != null) header.setVisibility(GONE);
        if (listener != null) listener.a();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) if (getChildAt(i) != header) return getChildAt(i);
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View c = content();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dy = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && c != null && !refreshing) {
            float d = ev.getY() - downY;
            return d > slop && !c.canScrollVertically(-1) || d < -slop && !c.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View c = content();
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            dy = ev.getY() - downY;
            if (c != null) c.setTranslationY(dy / 2);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (c != null) c.setTranslationY(0);
            float threshold = 60 * getResources().getDisplayMetrics().density;
            if (dy > threshold) autoRefresh();
            else if (dy < -threshold && stuffer != null) stuffer.load();
        }
        return true;
    }
}
