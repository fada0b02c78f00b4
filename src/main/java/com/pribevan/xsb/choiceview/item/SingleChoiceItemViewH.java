package com.pribevan.xsb.choiceview.item;

import android.content.Context;
import android.widget.TextView;

import com.pribevan.xsb.settingview.entity.SettingData;
import com.pribevan.xsb.settingview.item.BasicItemViewH;

/**
 * A row of a single choice: its title and, when chosen, a check mark at the right.
 */
public class SingleChoiceItemViewH extends BasicItemViewH {
    private final TextView check;

    public SingleChoiceItemViewH(Context context) {
        super(context);
        check = new TextView(context);
        check.setText("✓");
        check.setTextColor(0xFFD7000F);
        check.setTextSize(18);
        right.addView(check);
    }

    @Override
    public void bind(SettingData data) {
        super.bind(data);
        setChecked(data.isSelected());
    }

    @Override
    public void setChecked(boolean checked) {
        check.setVisibility(checked ? VISIBLE : INVISIBLE);
    }
}
