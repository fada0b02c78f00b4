/*
 * Builds a two-part font screen: a four-step size picker whose choice is stored under "font_size",
 * and a typeface picker filled from FontSwitcher that ends with a system-font entry. initView
 * builds the size rows and wires their listener, then calls initFontList for the typeface rows.
 * Both pickers read the current choice once, at build time, to mark the selected row. Their
 * listeners write back on each check, and the size listener also sends a statistics event.
 * startForResult opens the screen with the caller's request code.
 */
package com.pribevan.xsb.settings.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.R;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.FontSwitcher;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb.choiceview.SingleChoiceView;
import com.pribevan.xsb.choiceview.item.SingleChoiceItemViewH;
import com.pribevan.xsb.settings.R2;
import com.pribevan.xsb.settings.SettingsConstants;
import com.pribevan.xsb.settings.presenter.FontSettingPresenter;
import com.pribevan.xsb.settingview.entity.SettingData;
import com.pribevan.xsb.settingview.entity.SettingViewItemData;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_statistics.SWBuilder;
import com.pribevan.xsb_statistics.SWUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Title: FontSettingActivity
 * 字体设置
 */
public class FontSettingActivity extends BaseActivity<FontSettingPresenter> {
    @BindView(R2.id.mFontChoiceView)
    SingleChoiceView mFontChoiceView;
    @BindView(R2.id.mFontTitle)
    View             mFontTitle;
    @BindView(R2.id.mDivider)
    View             mDivider;

    @BindView(R2.id.mFontSizeChoiceView)
    SingleChoiceView mFontSizeChoiceView;

    /**
     * Holds the four size rows in order, so a row's index is the value saved under "font_size": 0
     * is the smallest size and 3 the largest.
     */
    private List<SettingViewItemData> mListData = new ArrayList<>();
    /**
     * Computed at construction from the application instance, because the activity's own context
     * is not yet attached while field initializers run. titleSize is the 17 dp base that every row
     * scales from.
     */
    int titleSize  = DensityUtil.dpToPx(XSBCoreApplication.getInstance(), 17);
    int titleColor = ContextCompat.getColor(XSBCoreApplication.getInstance(), R.color.color_text_color_important);

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, FontSettingActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView(FontSettingPresenter presenter) {
        SettingViewItemData data1;
        SettingData         settingData;
        data1 = new SettingViewItemData();
        // The stored index picks which size row starts selected. A value outside 0 to 3 leaves no
        // row selected.
        int size = SPUtil.get().getInt("font_size", SettingsConstants.DEFAULT_FONT_SIZE);
        settingData = new SettingData();
        settingData.setTitle("小号");
        // Sizes scale from titleSize by 0.9, 1.0, 1.2 and 1.4 with rounding, so each row previews
        // its own size. For a titleSize of 34 px that gives 31, 34, 41 and 48 px.
        settingData.setTitleSize(Math.round(titleSize * 0.9f));
        settingData.setTitleColor(titleColor);
        settingData.setSelected(size == 0);
        data1.setSettingData(settingData);
        data1.setItemView(new SingleChoiceItemViewH(this));
        mListData.add(data1);

        data1 = new SettingViewItemData();
        settingData = new SettingData();
        settingData.setTitle("中号");
        settingData.setTitleSize(titleSize);
        settingData.setTitleColor(titleColor);
        settingData.setSelected(size == 1);
        data1.setSettingData(settingData);
        data1.setItemView(new SingleChoiceItemViewH(this));
        mListData.add(data1);

        data1 = new SettingViewItemData();
        settingData = new SettingData();
        settingData.setTitle("大号");
        settingData.setTitleSize(Math.round(titleSize * 1.2f));
        settingData.setTitleColor(titleColor);
        settingData.setSelected(size == 2);
        data1.setSettingData(settingData);
        data1.setItemView(new SingleChoiceItemViewH(this));
        mListData.add(data1);

        data1 = new SettingViewItemData();
        settingData = new SettingData();
        settingData.setTitle("特大号");
        settingData.setTitleSize(Math.round(titleSize * 1.4f));
        settingData.setTitleColor(titleColor);
        settingData.setSelected(size == 3);
        data1.setSettingData(settingData);
        data1.setItemView(new SingleChoiceItemViewH(this));
        mListData.add(data1);
        // The rows must stay in this order, because the listener below saves the checked position
        // itself as the size index.
        mFontSizeChoiceView.setAdapter(mListData);

        mFontSizeChoiceView.setOnSingleCheckListener(new SingleChoiceView.OnSingleCheckChangedListener() {
            @Override
            public void onSingleChecked(int checkedPosition) {
                //保存到本地
                SPUtil.get().put("font_size", checkedPosition);
                // The position was already saved above, so the tag only labels the statistics
                // event. It stays empty for a position outside 0 to 3.
                String tagName = "";
                if (checkedPosition == 0) {
                    tagName = "小";
                }
                if (checkedPosition == 1) {
                    tagName = "中";
                }
                if (checkedPosition == 2) {
                    tagName = "大";
                }
                if (checkedPosition == 3) {
                    tagName = "特大";
                }
                SWUtil.onEvent(SWBuilder.newEvent("点击字体设置", "140004", null, "设置页").putEventProperty("", "se_action", tagName));
            }
        });
        initFontList();

    }

    private void initFontList() {
        // Each key of the font map is both the row title and the font name handed back to
        // FontSwitcher. The LinkedHashMap keeps its order, so row positions follow iteration
        // order.
        LinkedHashMap<String, String> linkedHashMap = FontSwitcher.getInstance(this).getFontList();
        String currentFontName = FontSwitcher.getInstance(this).getCurrentFontName();
        List<SettingViewItemData> choiceData = new ArrayList<>();
        // A null or empty map gives a list that holds only the system-font row.
        if (linkedHashMap != null && linkedHashMap.size() > 0) {
            for (Map.Entry<String, String> map : linkedHashMap.entrySet()) {
                SettingViewItemData data1;
                SettingData         settingData;
                data1 = new SettingViewItemData();
                settingData = new SettingData();
                settingData.setTitle(map.getKey());
                settingData.setTitleSize(titleSize);
                settingData.setTitleColor(titleColor);
                settingData.setSelected(map.getKey().equals(currentFontName));
                data1.setSettingData(settingData);
                // Each title view is registered with FontSwitcher and drawn in the font it names,
                // so the row previews that typeface. The cast assumes the title view is a
                // RoundTextView.
                SingleChoiceItemViewH view = new SingleChoiceItemViewH(this);
                ((RoundTextView) view.getTitle()).setIsFontAttachedToWindow(false);
                FontSwitcher.getInstance(this).attachFontView(view.getTitle());
                FontSwitcher.getInstance(this).setFontForView(view.getTitle(), map.getKey());
                data1.setItemView(view);
                choiceData.add(data1);
            }
        }

        // The system-font row is always appended after all font rows. It is selected when no
        // current font name is set.
        SettingViewItemData data1;
        SettingData         settingData;
        data1 = new SettingViewItemData();
        settingData = new SettingData();
        settingData.setTitle("系统字体");
        settingData.setTitleSize(titleSize);
        settingData.setTitleColor(titleColor);
        settingData.setSelected(currentFontName == null);
        data1.setSettingData(settingData);
        SingleChoiceItemViewH view = new SingleChoiceItemViewH(this);
        ((RoundTextView) view.getTitle()).setIsFontAttachedToWindow(false);
        FontSwitcher.getInstance(this).attachFontView(view.getTitle());
        // Passing null here sets this row's title with no font name, which matches the null the
        // listener stores for this row.
        FontSwitcher.getInstance(this).setFontForView(view.getTitle(), null);
        data1.setItemView(view);
        choiceData.add(data1);
        mFontChoiceView.setAdapter(choiceData);

        mFontChoiceView.setOnSingleCheckListener(new SingleChoiceView.OnSingleCheckChangedListener() {
            @Override
            public void onSingleChecked(int checkedPosition) {
                String font;

                // Font rows take positions 0 to size minus 1. With three fonts, positions 0 to 2
                // set that font by its title and position 3 clears the current font. With a null
                // map, every position falls through to the system font.
                if(linkedHashMap != null && checkedPosition < linkedHashMap.size()){
                    font = choiceData.get(checkedPosition).getSettingData().getTitle();
                    FontSwitcher.getInstance(FontSettingActivity.this).setCurrentFont(font);
                }else{//最后一个是 系统字体
                    FontSwitcher.getInstance(FontSettingActivity.this).setCurrentFont(null);
                }
            }
        });

        // The font section is shown once its list and listener are in place, even when it holds
        // only the system row.
        mFontChoiceView.setVisibility(View.VISIBLE);
        mFontTitle.setVisibility(View.VISIBLE);
        mDivider.setVisibility(View.VISIBLE);
    }
}
