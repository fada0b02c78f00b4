package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.text.Layout;

/** Right-aligns the paragraphs under the cursor. */
public class ARE_ToolItem_AlignmentRight extends ARE_ToolItem_AlignmentLeft {
    public ARE_ToolItem_AlignmentRight() {
        super(Layout.Alignment.ALIGN_OPPOSITE, "右");
    }
}
