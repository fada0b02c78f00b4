/*
 * Links the tool bar's emoji panel to the edit box. The button flips the toolbar's open state. The
 * toolbar calls createPanel when it opens an empty panel, which builds the grid from the JSON
 * stored under the key, with callbacks that write into the current edit box.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.utils.EmojiUtils;
import com.tormenix.xsb_richEditText.AREditText;
import com.tormenix.xsb_richEditText.strategies.styles.toolbar.ARE_ToolbarDefault;

/** Emoji: opens or closes the tool bar's emoji panel (the tenant's emoji stored under "EmojiJsonKey"). */
public class ARE_ToolItem_Emoji implements IARE_ToolItem {
    private final ARE_ToolbarDefault toolbar;
    private AREditText editText;
    private TextView view;

    public ARE_ToolItem_Emoji(ARE_ToolbarDefault toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public View getView(Context context) {
        if (view == null) {
            view = new TextView(context);
            view.setText("表情");
            view.setTextSize(15);
            view.setTextColor(0xFF333333);
            view.setGravity(Gravity.CENTER);
            // Reads the toolbar's state at each click, so a panel closed some other way opens
            // again on the next tap.
            view.setOnClickListener(v -> toolbar.openOrCloseEmojiPanel(!toolbar.isEmojiPanelOpen()));
        }
        return view;
    }

    @Override
    public void setEditText(AREditText editText) {
        this.editText = editText;
    }

    /** The panel of emoji: a tap puts the emoji at the cursor, the delete key removes the one before it. */
    public View createPanel(Context context) {
        // The lambdas return Unit.INSTANCE because they implement Kotlin function types from Java,
        // which must return a value.
        return EmojiUtils.Companion.initEmojiPanel(context, SPUtil.get().getString("EmojiJsonKey"),
                (name, url, v, group, position) -> {
                    // Taps do nothing until setEditText has supplied an edit box, or when the
                    // entry lacks a name or url.
                    if (editText != null && name != null && url != null) {
                        EmojiUtils.Companion.insertEmojiIntoEdittext(editText, name, url, position);
                    }
                    return kotlin.Unit.INSTANCE;
                },
                v -> {
                    if (editText != null) EmojiUtils.Companion.delEmoji(editText);
                    return kotlin.Unit.INSTANCE;
                });
    }
}
