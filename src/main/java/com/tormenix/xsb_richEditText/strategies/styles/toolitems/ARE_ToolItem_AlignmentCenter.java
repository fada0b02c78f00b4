package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.text.Layout;

/** Centres the paragraphs under the cursor. */
public class ARE_ToolItem_AlignmentCenter extends ARE_ToolItem_AlignmentLeft {
    public ARE_ToolItem_AlignmentCenter() {
        super(Layout.Alignment.ALIGN_CENTER, "中");
    }
}
