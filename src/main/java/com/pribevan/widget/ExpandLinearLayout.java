package com.pribevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A list of lines that shows only its first limitHeight pixels until its expand button is tapped;
 * a second tap folds it again. The button shows one image while open and another while folded.
 */
public class ExpandLinearLayout extends LinearLayout {
    private int limitHeight;
    private boolean expanded;
    private View expandButton;
    private int expandedImage, foldedImage;

    public ExpandLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The height shown while folded. */
    public void setLimitHeight(int limitHeight) {
        this.limitHeight = limitHeight;
        requestLayout();
    }

    /** The button that opens and folds the list, with its image while open and while folded. */
    public void bindExpandButton(View button, int expandedImage, int foldedImage) {
        this.expandButton = button;
        this.expandedImage = expandedImage;
        this.foldedImage = foldedImage;
        button.setOnClickListener(v -> setExpanded(!expanded));
        showButtonState();
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        showButtonState();
        requestLayout();
    }

    public boolean isExpanded() {
        return expanded;
    }

    private void showButtonState() {
        if (expandButton instanceof ImageView) {
            ((ImageView) expandButton).setImageResource(expanded ? expandedImage : foldedImage);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!expanded && getMeasuredHeight() > limitHeight) {
            setMeasuredDimension(getMeasuredWidth(), limitHeight);
        }
    }
}
