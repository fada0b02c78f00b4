/*
 * Text-to-speech settings screen with a voice picker plus speed, pitch and volume sliders, all
 * stored in the private "tts_setting" preferences. initView loads the voice arrays and restores
 * the saved voice index and slider values. initData then attaches the slider listeners; it uses
 * mSharedPreferences from initView, so it must run after it. Each slider keeps its latest value in
 * a string field while dragging and writes it when the touch ends, while the voice dialog writes
 * both the voice value and its index at once. The typed arrays stay open until onDestroy recycles
 * them.
 */
package com.calnovex.cms.memberCenter.ui;

import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.grrb.news.R;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.widget.TypefaceTextView;
import com.calnovex.cms.widget.discreteSeekbar.DiscreteSeekBar;

public class TtsSettingActivity extends BaseActivity {

    @Bind(R.id.rl_tts_setting_voice_name)
    RelativeLayout rlTtsSettingVoiceName;
    @Bind(R.id.tv_setting_voice_name)
    TypefaceTextView tvSettingVoiceName;
    @Bind(R.id.seekBar_tts_speed)
    DiscreteSeekBar seekBarTtsSpeed;
    @Bind(R.id.seekBar_tts_pitch)
    DiscreteSeekBar seekBarTtsPitch;
    @Bind(R.id.seekBar_tts_volume)
    DiscreteSeekBar seekBarTtsVolume;

    /**
     * Parallel arrays: index i in tts_voice_name_value is the stored voice value, and the same
     * index in tts_voice_name_flag is the label shown.
     */
    private TypedArray tts_voice_name_value, tts_voice_name_flag;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor editorTTs;

    /**
     * Slider values kept as decimal strings, the same form in which they are stored in
     * preferences.
     */
    private String speed, pitch, volume;
    /**
     * Index of the selected voice in both arrays; it also preselects the choice in the dialog.
     */
    private int nIndexParent = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_tts_setting;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.tts_text_setting_title);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected void initView() {

        tts_voice_name_value = getResources().obtainTypedArray(R.array.voicer_cloud_values);
        tts_voice_name_flag = getResources().obtainTypedArray(R.array.voicer_cloud_entries);
        String defaultVoiceName = getResources().getString(R.string.tts_voice_name);
        int voiceNameSize = tts_voice_name_value.length();

        // Finds the default voice's position; if no value matches, the index stays 0, which is the
        // first voice.
        for (int i = 0; i < voiceNameSize; i++) {
            String ttsVoiceName = tts_voice_name_value.getString(i);
            Loger.i(TAG_LOG, TAG_LOG + "-AAAA-ttsVoiceName-" + ttsVoiceName);
            Loger.i(TAG_LOG, TAG_LOG + "-AAAA-defaultVoiceName-" + defaultVoiceName);
            if (defaultVoiceName.equals(ttsVoiceName)) {
                nIndexParent = i;
                break;
            }
        }

        Loger.i(TAG_LOG, TAG_LOG + "-AAAA-nIndexParent-" + nIndexParent);
        mSharedPreferences = getSharedPreferences("tts_setting", MODE_PRIVATE);
        // A saved index wins over the default: a default at position 2 with a saved 4 gives 4.
        nIndexParent = mSharedPreferences.getInt("voice_name_index_preference", nIndexParent);
        // The label comes from the entries array at the same index used for the values array.
        tvSettingVoiceName.setText(tts_voice_name_flag.getString(nIndexParent));

        // Missing keys give "50"; Integer.valueOf then parses the stored text, so only integer
        // strings belong under these keys.
        speed = mSharedPreferences.getString("speed_preference", "50");
        pitch = mSharedPreferences.getString("pitch_preference", "50");
        volume = mSharedPreferences.getString("volume_preference", "50");

        // These run before initData attaches listeners, so restoring the values triggers no write.
        seekBarTtsSpeed.setProgress(Integer.valueOf(speed));
        seekBarTtsPitch.setProgress(Integer.valueOf(pitch));
        seekBarTtsVolume.setProgress(Integer.valueOf(volume));
    }

    @Override
    protected void initData() {
        // One editor is shared by all three listeners and the voice dialog; each apply writes its
        // pending puts asynchronously.
        editorTTs = mSharedPreferences.edit();

        seekBarTtsSpeed.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Only remembers the value; nothing is saved until the touch is released.
                speed = value + "";
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // Saves the value last seen by onProgressChanged when the finger lifts.
                editorTTs.putString("speed_preference", speed);
                editorTTs.apply();
            }
        });

        seekBarTtsPitch.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                pitch = value + "";
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // Same release-time save as speed, for pitch.
                editorTTs.putString("pitch_preference", pitch);
                editorTTs.apply();
            }
        });
        seekBarTtsVolume.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                volume = value + "";
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // Same release-time save as speed, for volume.
                editorTTs.putString("volume_preference", volume);
                editorTTs.apply();
            }
        });

    }

    /**
     * Opens a single-choice list of the voice labels with the current index checked. On a pick, it
     * shows the label, saves the matching value from the values array and the index, and closes
     * the dialog. Returning true from onSelection accepts the choice.
     */
    @OnClick(R.id.rl_tts_setting_voice_name)
    public void onClick() {
        new MaterialDialog.Builder(this)
                .title(getString(R.string.tts_text_setting_voice_name))
                .items(R.array.voicer_cloud_entries)
                .itemsCallbackSingleChoice(nIndexParent, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        nIndexParent = which;
                        tvSettingVoiceName.setText(text);
                        Loger.i(TAG_LOG, TAG_LOG + "-tts_voice_name_value-0-" + String.valueOf(tts_voice_name_value));
                        Loger.i(TAG_LOG, TAG_LOG + "-tts_voice_name_value-1-" + tts_voice_name_value.getString(which));
                        // Saving the index too lets initView restore the selection without
                        // searching the array.
                        editorTTs.putString("voice_name_preference", tts_voice_name_value.getString(which));
                        editorTTs.putInt("voice_name_index_preference", which);
                        editorTTs.apply();
                        dialog.dismiss();
                        return true;
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        // The null checks cover a destroy that comes before initView obtained the arrays; recycle
        // hands them back to Resources.
        if (tts_voice_name_value != null) {
            tts_voice_name_value.recycle();
        }
        if (tts_voice_name_flag != null) {
            tts_voice_name_flag.recycle();
        }
        super.onDestroy();
    }
}
