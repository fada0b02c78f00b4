/*
 * Measures the soft keyboard with an invisible popup that is zero pixels wide and laid over the
 * activity. The popup is set to resize when the keyboard appears. Each global layout on its view
 * schedules a read of the visible display frame 20 ms later, computes how much of the screen is
 * covered, and reports that height with a visible flag to HeightListener. Call show() to attach it
 * once the decor view exists. dismiss() removes the layout listener and drops the activity and
 * listener references, so the instance cannot be used again afterwards.
 */
package com.tormenix.xsb_richEditText.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import com.tormenix.forum_activity_component.ext.ViewExtensionsKt;

public class HeightProvider extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

    private Activity activity;
    private View view;
    private HeightListener heightListener;
    /**
     * Kept between layout passes. On API 28 and below it is recomputed on every pass. On newer
     * versions it only rises to the largest frame bottom seen, and stops rising once it exceeds
     * 75% of the screen height.
     */
    private int keyboardHeight;

    public HeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        this.view = new View(activity);
        this.setContentView(this.view);
        this.view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        this.setWidth(0);
        this.setHeight(-1);
        this.setSoftInputMode(16);
        this.setInputMethodMode(1);
    }

    /**
     * Looks for a direct child of the decor view whose resource entry name is
     * "navigationBarBackground". It returns false for a null or non-Activity context, and for any
     * exception, such as an id that has no resource entry name.
     */
    public static boolean hasNavigationBar(Context context) {
        boolean hasBar = false;
        try {
            if (null != context && context instanceof Activity) {
                Activity activity = (Activity) context;
                ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
                if (null == viewGroup) {
                    return hasBar;
                } else {
                    int size = viewGroup.getChildCount();
                    for (int i = 0; i < size; i++) {
                        View child = viewGroup.getChildAt(i);
                        if (null != child && child.getId() != -1) {
                            String idName = activity.getResources().getResourceEntryName(viewGroup.getChildAt(i).getId());
                            if (TextUtils.equals(idName, "navigationBarBackground")) {
                                return true;
                            }
                        }
                    }

                    return hasBar;
                }
            } else {
                return hasBar;
            }
        } catch (Exception e) {
            return hasBar;
        }
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Reads the platform dimension whether or not a bar is actually shown, so callers guard it
        // with hasNavigationBar.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public HeightProvider show() {
        if (!this.isShowing()) {
            View decorView = this.activity.getWindow().getDecorView();
            // Posting defers showAtLocation until the decor view has been processed. Showing a
            // popup before its parent window has a token fails.
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    HeightProvider.this.showAtLocation(decorView, 0, 0, 0);
                }
            });
        }

        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Once activity is null, both onGlobalLayout and any already-posted runnable return early,
        // so no report arrives after dismissal.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.heightListener = null;
        this.activity = null;
    }

    public HeightProvider setHeightListener(HeightListener listener) {
        this.heightListener = listener;
        return this;
    }

    @Override
    public void onGlobalLayout() {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        this.getContentView().postDelayed(() -> {
            Rect r = new Rect();
            this.view.getWindowVisibleDisplayFrame(r);
            // Checked again because the activity can finish, or dismiss can run, during the 20 ms
            // delay.
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            int navigationHeight = 0;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                keyboardHeight = ViewExtensionsKt.getDeviceRealityHeight(activity) - (hasNavigationBar(activity) ? getNavigationBarHeight(activity) : 0);

            } else {
                // On newer versions r.bottom with the keyboard hidden becomes the reference
                // height. The first pass always records it because keyboardHeight starts at 0.
                navigationHeight = r.bottom;
                if (navigationHeight > keyboardHeight) {
                    if (keyboardHeight <= ViewExtensionsKt.getScreenHeight(activity) * 0.75f)
                        keyboardHeight = r.bottom;
                }
            }
            navigationHeight = hasNavigationBar(activity) ? getNavigationBarHeight(activity) : 0;
            // Example: reference 2000, r.bottom 1200 with the keyboard open and a 100 px
            // navigation bar give 2000 - 1200 + 100 = 900. With the keyboard closed, r.bottom is
            // 2000 and the height is 100.
            int height = keyboardHeight - r.bottom + navigationHeight;
            if (null != this.heightListener) {
                // The keyboard counts as visible only above max(200, navigation bar height). With
                // the numbers above, 900 counts as visible and 100 does not.
                this.heightListener.onHeightChanged(height, height > Math.max(200, hasNavigationBar(activity) ? getNavigationBarHeight(activity) : 0));
            }
        }, 20);
    }

    public interface HeightListener {
        void onHeightChanged(int height, boolean visible);
    }
}
