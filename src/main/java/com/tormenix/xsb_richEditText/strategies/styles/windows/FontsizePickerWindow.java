/*
 * Popup with a seek bar and a preview label for choosing a font size. Seek bar progress maps to a
 * size as progress plus 12. Every progress change, whether it comes from dragging or from
 * setFontSize, resizes the preview and notifies the listener. setFontSize does the reverse
 * mapping. The popup is as wide as the screen, 100 dp tall, and outside touches dismiss it.
 */
package com.tormenix.xsb_richEditText.strategies.styles.windows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.utils.Util;

public class FontsizePickerWindow extends PopupWindow {

    private Context context;
    /**
     * Offset between progress and size: progress 0 means 12 sp and progress 6 means 18 sp. The
     * largest size comes from the seek bar's maximum, which is set in the layout.
     */
    private static final int BASE_FONT_SIZE = 12;
    private TextView previewText;
    private SeekBar seekBar;
    private View contentView;
    private FontSizeChangeListener fontSizeListener;

    public FontsizePickerWindow(Context context,FontSizeChangeListener fontSizeListener) {
        this.context = context;
        this.fontSizeListener = fontSizeListener;
        contentView = createContentView();
        setContentView(contentView);
        setWidth(Util.getScreenSize(context)[0]);
        setHeight(Util.dp2px(context,100));
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);

        // bindViews must run before setupSeekBar because setupSeekBar and setFontSize both use the
        // seekBar field that bindViews fills.
        bindViews();
        setupSeekBar();
    }

    /**
     * Worked example: progress 4 gives 16, so the preview is drawn at 16 sp with the text "16sp:
     * Preview", and the listener receives 16.
     */
    private void updatePreview(int progress) {
        int fontSize = progress + BASE_FONT_SIZE;
        previewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        previewText.setText(fontSize + "sp: Preview");

        // The listener may be null, in which case only the preview updates.
        if (fontSizeListener != null) {
            fontSizeListener.onFontSizeChanged(fontSize);
        }
    }

    /**
     * find view
     */
    private <T extends View> T findFontsizeView(int id) {
        return contentView.findViewById(id);
    }

    private View createContentView() {
        return LayoutInflater.from(context).inflate(R.layout.are_fontsize_picker, null);
    }

    private void bindViews() {
        previewText = findFontsizeView(R.id.are_fontsize_preview);
        seekBar = findFontsizeView(R.id.are_fontsize_seekbar);
    }

    private void setupSeekBar() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so a setProgress call from setFontSize notifies the
                // listener just as a drag does.
                updatePreview(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Inverse of updatePreview: a size of 20 becomes progress 8. Sizes below 12 give a negative
     * progress, which the SeekBar clamps to its range. If the progress is unchanged, no change
     * callback fires.
     */
    public void setFontSize(int targetFontSize) {
        // 将字号转换为进度
        int progress = targetFontSize - BASE_FONT_SIZE;

        // 更新SeekBar进度
        seekBar.setProgress(progress);
    }
}
