package com.tormenix.xsb_richEditText.colorpicker;

/** Told the colour a user picks in a {@link ColorPickerView}. */
public interface ColorPickerListener {
    void onPickColor(int color);
}
