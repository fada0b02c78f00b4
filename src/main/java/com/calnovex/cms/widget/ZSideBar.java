/*
 * Vertical letter index, "#" then A to Z, where each letter gets an equal slice of the view's
 * height. A touch is mapped to a letter by its y position. When the attached RecyclerView's
 * adapter is an IndexAdapter, the position it returns for that letter is scrolled to the top
 * through a LinearLayoutManager.
 */
package com.calnovex.cms.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A–Z index bar beside a list: touching a letter scrolls the list to its first entry.
 */
public class ZSideBar extends View {
    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView recyclerView;

    public ZSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setupWithRecycler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits at 80% of each cell, so the text lands inside its slice.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.8f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: height 540 and y 100 give 100/540*27 = 5.0, which is letter "E". The cast
        // truncates toward zero, so a touch just above the top still yields 0, "#".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (index >= 0 && index < LETTERS.length && recyclerView != null
                && recyclerView.getAdapter() instanceof IndexAdapter) {
            int position = ((IndexAdapter) recyclerView.getAdapter()).getPositionForSection(LETTERS[index].charAt(0));
            if (position >= 0 && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            }
        }
        // Returning true for every event keeps the move events coming, so dragging along the bar
        // keeps jumping between letters.
        return true;
    }
}
