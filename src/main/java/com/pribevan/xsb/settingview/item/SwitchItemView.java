/*
 * A row whose right group ends with a SwitchCompat after the icon; bind, setChecked and the
 * listener all work through that switch.
 */
package com.pribevan.xsb.settingview.item;

import android.content.Context;

import androidx.appcompat.widget.SwitchCompat;

import com.pribevan.xsb.settingview.entity.SettingData;

/**
 * A settings row with a switch at the right.
 */
public class SwitchItemView extends BasicItemViewH {
    private final SwitchCompat switchView;

    public SwitchItemView(Context context) {
        super(context);
        switchView = new SwitchCompat(context);
        right.addView(switchView);
    }

    @Override
    public void bind(SettingData data) {
        super.bind(data);
        switchView.setChecked(data.isSelected());
    }

    @Override
    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    @Override
    public void setOnCheckedListener(OnCheckedListener listener) {
        // The lambda reports this row, not the switch. A change made by bind or setChecked also
        // fires it whenever the checked state actually changes.
        switchView.setOnCheckedChangeListener((b, checked) -> listener.onChecked(this, checked));
    }
}
