/*
 * Shows a popup as wide as the screen and 50 dp tall that holds an inflated ColorPickerView. The
 * constructor inflates the view, sizes the popup, lets outside touches dismiss it and gives it
 * focus. It then passes the caller's listener straight to the view, so color choices reach the
 * caller without going through this class. The two public setters forward to that same view.
 */
package com.tormenix.xsb_richEditText.strategies.styles.windows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.colorpicker.ColorPickerListener;
import com.tormenix.xsb_richEditText.colorpicker.ColorPickerView;
import com.tormenix.xsb_richEditText.utils.Util;

public class ColorPickerWindow extends PopupWindow {

    private Context context;
    private ColorPickerView colorPickerView;
    private ColorPickerListener colorPickerListener;

    public ColorPickerWindow(Context context, ColorPickerListener colorPickerListener) {
        this.context = context;
        this.colorPickerListener = colorPickerListener;
        colorPickerView = createPickerView();
        setContentView(colorPickerView);
        setWidth(Util.getScreenSize(context)[0]);
        setHeight(Util.dp2px(context, 50));
        // Setting a background drawable together with setOutsideTouchable lets outside touches
        // dismiss the popup, because older PopupWindow versions ignore those touches when there is
        // no background.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        bindListener();
    }

    /**
     * find view
     */
    private <T extends View> T findPickerView(int id) {
        // The return type is inferred from the assignment target, so asking for the wrong view
        // type fails with a ClassCastException at the caller.
        return colorPickerView.findViewById(id);
    }

    private ColorPickerView createPickerView() {
        // The inflate result is cast directly, so the layout's root element must be a
        // ColorPickerView.
        return (ColorPickerView) LayoutInflater.from(context).inflate(R.layout.are_color_picker, null);
    }

    private void bindListener() {
        colorPickerView.setColorPickerListener(colorPickerListener);
    }

    public void setPickerBackgroundColor(int color) {
        colorPickerView.setBackgroundColor(color);
    }

    public void setPickerColor(int color) {
        colorPickerView.setColor(color);
    }
}
