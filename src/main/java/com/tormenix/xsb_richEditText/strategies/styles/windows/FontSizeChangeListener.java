package com.tormenix.xsb_richEditText.strategies.styles.windows;

/** Told the font size (sp) chosen in a {@link FontsizePickerWindow}. */
public interface FontSizeChangeListener {
    void onFontSizeChanged(int size);
}
