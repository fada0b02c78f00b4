/*
 * Builds a vertical list of text rows from share items and shows it at once in a focusable popup
 * below an anchor view. Builder collects the activity, anchor and items, and create() constructs
 * the view, which shows itself, so there is no separate show call. Clicking a row reports the item
 * and its index to the listener and then dismisses the popup; every dismissal, by a row or from
 * outside, reports onDismiss.
 */
package vellavio.android.com.depends.widget.flipshare;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 在锚点控件下方弹出的选择列表；点一项后回调 onFlip 并关闭
 */
public class FlipShareView {
    private final PopupWindow mPopupWindow;
    /**
     * Read only when a row is clicked or the popup is dismissed, so setting it after create()
     * still takes effect.
     */
    private OnFlipClickListener mListener;

    private FlipShareView(Activity activity, View anchor, List<ShareItem> items) {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // 12dp in pixels, for example 36px at density 3, used on all four sides of every row.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            // Copied into a final local, so each click lambda keeps its own row position.
            final int index = i;
            ShareItem item = items.get(i);
            TextView text = new TextView(activity);
            text.setText(item.title);
            // titleColor is used as a colour value, not as a resource id.
            text.setTextColor(item.titleColor);
            text.setPadding(padding, padding, padding, padding);
            text.setOnClickListener(v -> {
                if (mListener != null) {
                    // The listener runs first, while the popup is still open; dismiss then
                    // follows, so onDismiss comes after onFlip.
                    mListener.onFlip(this, item, index);
                }
                // Dismisses even when no listener is set.
                dismiss();
            });
            list.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Focusable, so the popup takes touches and can be closed by the back key or a tap outside
        // it.
        mPopupWindow = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Gives the window a white backdrop behind the rows.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupWindow.setOnDismissListener(() -> {
            if (mListener != null) {
                mListener.onDismiss(this);
            }
        });
        // No offset, aligned to the anchor's start edge; the anchor must be attached to a window
        // when create() is called.
        mPopupWindow.showAsDropDown(anchor, 0, 0, Gravity.START);
    }

    public void setOnFlipClickListener(OnFlipClickListener listener) {
        mListener = listener;
    }

    /**
     * Also called after a row click; each dismissal of the shown popup runs the dismiss listener.
     */
    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public static class Builder {
        private final Activity mActivity;
        private final View mAnchor;
        /**
         * Items from every addItems call collect here in order, and create() passes this same list
         * on.
         */
        private final List<ShareItem> mItems = new ArrayList<>();

        public Builder(Activity activity, View anchor) {
            mActivity = activity;
            mAnchor = anchor;
        }

        public Builder addItems(List<ShareItem> items) {
            // Throws NullPointerException on a null list.
            mItems.addAll(items);
            return this;
        }

        /**
         * 动画类型（本实现不做动画）
         */
        public Builder setAnimType(int animType) {
            return this;
        }

        /**
         * Each call builds and shows a new popup.
         */
        public FlipShareView create() {
            return new FlipShareView(mActivity, mAnchor, mItems);
        }
    }

    public interface OnFlipClickListener {
        /**
         * index is the row's position in the builder's item list.
         */
        void onFlip(FlipShareView view, ShareItem item, int index);

        void onFlipStart(FlipShareView view);

        void onFlipEnd(FlipShareView view, boolean selected);

        /**
         * Called after every dismissal, including the one that follows a row click's onFlip.
         */
        void onDismiss(FlipShareView view);
    }
}
