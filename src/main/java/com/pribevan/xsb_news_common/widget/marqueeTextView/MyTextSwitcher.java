/*
 * Cycles through the titles of a list of banner items, using marquee text views built by the
 * factory. Each task run shows the title at currentIndex, advances the index circularly, and then
 * configures the newly visible view with colour, line mode, this object as scroll listener, and a
 * click handler for that item. The next task is posted 2 s after the visible view reports scroll
 * state 2 with its end flag set, so each title stays up for as long as its marquee takes. The task
 * reads children, so setChildren has to run first.
 */
package com.pribevan.xsb_news_common.widget.marqueeTextView;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.pribevan.listener.OnItemClickListener;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.BannerListChildrenBean;
import com.pribevan.xsb_news_common.widget.marqee.MarqueeTextView;
import com.pribevan.xsb_news_common.widget.marqee.OnMarqueeTextViewScrollListener;

import java.util.List;

public class MyTextSwitcher extends TextSwitcher implements OnMarqueeTextViewScrollListener {
    private List<BannerListChildrenBean> children;
    int currentIndex;
    private final int postDelayTime = 2000;
    private final Handler handler = new Handler();
    OnItemClickListener itemClickListener;
    BannerListChildrenBean currentShowBannerListChildrenBean;
    int marqueeTextColor = -1;
    boolean isShowAllLines = false;
    int position;

    public MyTextSwitcher(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewSwitcher calls the factory for its child views, and the factory reads colour and
        // line mode at that moment; task reapplies both because they can change later.
        ViewFactory viewFactory = () -> {
            MarqueeTextView mTextView = (MarqueeTextView) LayoutInflater.from(context).inflate(R.layout.news_layout_text_switch_item_marquee_textview, this, false);
            mTextView.setShowAllLines(isShowAllLines);
            mTextView.setTextColor(marqueeTextColor);
            return mTextView;
        };
        setFactory(viewFactory);
        setInAnimation(context, R.anim.news_text_switcher_alpha_in);
        setOutAnimation(context, R.anim.news_text_switcher_alpha_out);
    }

    private final Runnable task = new Runnable() {
        @Override
        public void run() {

            View nextView = getCurrentView();
            if (nextView instanceof TextView) {
                ((TextView) nextView).setMaxLines(1);
            }
            BannerListChildrenBean bannerListChildrenBean = children.get(currentIndex);

            // This is an identity comparison. A different item switches the text with the fade
            // animations. The same item, for example in a one-item list, is set again only if it
            // overflows, so its marquee replays.
            if (currentShowBannerListChildrenBean != bannerListChildrenBean) {
                currentShowBannerListChildrenBean = bannerListChildrenBean;
                setText(bannerListChildrenBean.title);
            } else {
                MarqueeTextView currentView = (MarqueeTextView) getCurrentView();
                if (currentView.isNeedScroll()) {
                    setText(bannerListChildrenBean.title);
                }
            }


            // The index wraps around: with 3 items, index 2 advances to 0.
            currentIndex = ++currentIndex % children.size();
            // TextSwitcher.setText puts the text on the next view and shows it, so this is the
            // view that was just switched in.
            MarqueeTextView currentView = (MarqueeTextView) getCurrentView();
            currentView.setShowAllLines(isShowAllLines);
            currentView.setTextColor(marqueeTextColor);
            currentView.setOnMarqueeTextViewScrollListener(MyTextSwitcher.this);
            currentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // This reports the item that was just shown, captured before the index
                        // advanced.
                        itemClickListener.onItemClick(view, bannerListChildrenBean.getNewsBean(), position);
                    }
                }
            });


        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the cycle once the switcher leaves the window.
        handler.removeCallbacks(task);
    }

    @Override
    public void onScrolling(MarqueeTextView marqueeTextView, int newScrollState) {
        // Only an end report continues the cycle; removing the task first leaves at most one
        // pending run, scheduled 2000 ms later.
        if (newScrollState == 2 && marqueeTextView.isEnd()) {
            handler.removeCallbacks(task);
            handler.postDelayed(task, postDelayTime);
        }
    }


    public void setChildren(List<BannerListChildrenBean> children) {
        this.children = children;
        currentIndex = 0;
        handler.removeCallbacks(task);
        // Restarts from the first item right away, dropping any pending run.
        handler.post(task);
    }

    public void setMarqueeTextColor(int colorId) {
        marqueeTextColor = colorId;
        // Only the visible view is updated now; the other view picks up the colour the next time
        // task configures it.
        View currentView1 = MyTextSwitcher.this.getCurrentView();
        if (currentView1 instanceof MarqueeTextView) {
            MarqueeTextView currentView = (MarqueeTextView) currentView1;
            currentView.setShowAllLines(isShowAllLines);
            currentView.setTextColor(marqueeTextColor);
        }
    }

    public MyTextSwitcher setOnItemClickListener(OnItemClickListener itemClickListener, int position) {
        this.itemClickListener = itemClickListener;
        this.position = position;
        return this;
    }

    public void setShowAllLines(boolean showAllLines) {
        // The value is only stored here and takes effect when the factory creates a view or task
        // next configures the visible view.
        isShowAllLines = showAllLines;
    }
}
