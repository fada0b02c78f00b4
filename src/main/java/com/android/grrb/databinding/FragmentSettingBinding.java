/*
 * Binds the settings-screen layout to typed view references so callers can use each row, switch
 * and label without their own lookups. The inflate methods build the view tree from
 * R.layout.fragment_setting and pass its root to bind. bind then finds every required child by id
 * in a fixed order and hands them all to the private constructor. The result is an object whose
 * public final fields stay fixed for its lifetime. If any required id is absent, no binding is
 * made, and an exception names the first id that was missing.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

/**
 * Instances come only from bind, so every field is non-null once an object exists. The fields are
 * final, so one binding always points at the same views as long as the caller keeps it.
 */
public final class FragmentSettingBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot; it is the same object that is also stored in
     * layoutSettingContent.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout btnSettingFeedback;

    @NonNull
    public final RelativeLayout btnSettingHomePush;

    @NonNull
    public final RelativeLayout btnSettingMine;

    @NonNull
    public final RelativeLayout btnSettingPush;

    @NonNull
    public final RelativeLayout btnSettingQuietPush;

    @NonNull
    public final TextView fontsizeset;

    @NonNull
    public final TextView homePushText;

    @NonNull
    public final SwitchCompat homePushWiperswitch;

    @NonNull
    public final RelativeLayout layoutClean;

    @NonNull
    public final RelativeLayout layoutFontsize;

    @NonNull
    public final RelativeLayout layoutNigthmode;

    @NonNull
    public final RelativeLayout layoutPrivacy;

    @NonNull
    public final RelativeLayout layoutProtocol;

    /**
     * Not a child view: bind stores the root LinearLayout here, so this field and getRoot return
     * the same instance.
     */
    @NonNull
    public final LinearLayout layoutSettingContent;

    @NonNull
    public final RelativeLayout layoutUpdate;

    @NonNull
    public final TextView pushText;

    @NonNull
    public final SwitchCompat pushWiperswitch;

    @NonNull
    public final TextView quietPushText;

    @NonNull
    public final SwitchCompat quietPushWiperswitch;

    @NonNull
    public final RelativeLayout rlSettingTts;

    @NonNull
    public final TextView setFonstsize;

    @NonNull
    public final TextView settingFeedback;

    @NonNull
    public final TextView settingVersion;

    @NonNull
    public final SwitchCompat switchNightMode;

    @NonNull
    public final TextView textAboutas;

    @NonNull
    public final TextView textFonstsize;

    @NonNull
    public final TextView textLength;

    @NonNull
    public final TextView textNightMode;

    @NonNull
    public final TextView textPrivacy;

    @NonNull
    public final TextView textProtocol;

    @NonNull
    public final TextView textVersion;

    /**
     * Typed as a plain View, so only the base View API is available here without a cast.
     */
    @NonNull
    public final View viewIsNewVersion;

    /**
     * Private, so the lookups and null checks in bind are the only way to fill these fields.
     */
    private FragmentSettingBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout btnSettingFeedback,
            @NonNull RelativeLayout btnSettingHomePush, @NonNull RelativeLayout btnSettingMine,
            @NonNull RelativeLayout btnSettingPush, @NonNull RelativeLayout btnSettingQuietPush,
            @NonNull TextView fontsizeset, @NonNull TextView homePushText,
            @NonNull SwitchCompat homePushWiperswitch, @NonNull RelativeLayout layoutClean,
            @NonNull RelativeLayout layoutFontsize, @NonNull RelativeLayout layoutNigthmode,
            @NonNull RelativeLayout layoutPrivacy, @NonNull RelativeLayout layoutProtocol,
            @NonNull LinearLayout layoutSettingContent, @NonNull RelativeLayout layoutUpdate,
            @NonNull TextView pushText, @NonNull SwitchCompat pushWiperswitch,
            @NonNull TextView quietPushText, @NonNull SwitchCompat quietPushWiperswitch,
            @NonNull RelativeLayout rlSettingTts, @NonNull TextView setFonstsize,
            @NonNull TextView settingFeedback, @NonNull TextView settingVersion,
            @NonNull SwitchCompat switchNightMode, @NonNull TextView textAboutas,
            @NonNull TextView textFonstsize, @NonNull TextView textLength,
            @NonNull TextView textNightMode, @NonNull TextView textPrivacy,
            @NonNull TextView textProtocol, @NonNull TextView textVersion,
            @NonNull View viewIsNewVersion) {
        this.rootView = rootView;
        this.btnSettingFeedback = btnSettingFeedback;
        this.btnSettingHomePush = btnSettingHomePush;
        this.btnSettingMine = btnSettingMine;
        this.btnSettingPush = btnSettingPush;
        this.btnSettingQuietPush = btnSettingQuietPush;
        this.fontsizeset = fontsizeset;
        this.homePushText = homePushText;
        this.homePushWiperswitch = homePushWiperswitch;
        this.layoutClean = layoutClean;
        this.layoutFontsize = layoutFontsize;
        this.layoutNigthmode = layoutNigthmode;
        this.layoutPrivacy = layoutPrivacy;
        this.layoutProtocol = layoutProtocol;
        this.layoutSettingContent = layoutSettingContent;
        this.layoutUpdate = layoutUpdate;
        this.pushText = pushText;
        this.pushWiperswitch = pushWiperswitch;
        this.quietPushText = quietPushText;
        this.quietPushWiperswitch = quietPushWiperswitch;
        this.rlSettingTts = rlSettingTts;
        this.setFonstsize = setFonstsize;
        this.settingFeedback = settingFeedback;
        this.settingVersion = settingVersion;
        this.switchNightMode = switchNightMode;
        this.textAboutas = textAboutas;
        this.textFonstsize = textFonstsize;
        this.textLength = textLength;
        this.textNightMode = textNightMode;
        this.textPrivacy = textPrivacy;
        this.textProtocol = textProtocol;
        this.textVersion = textVersion;
        this.viewIsNewVersion = viewIsNewVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind received, which lets callers hand it to a fragment or
        // activity as the content view.
        return rootView;
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no ViewGroup to build layout params from, so the
        // root's layout_ attributes are dropped, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout's own root rather
        // than the parent, while a non-null parent still supplies layout params; attaching is then
        // done by hand below.
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The freshly inflated root goes through the same lookups as any view passed to bind
        // directly.
        return bind(root);
    }

    @NonNull
    public static FragmentSettingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Lookups run in declaration order, and the first null ends the block, so only one id is
        // ever reported; if both btn_setting_push and text_version were absent, the message would
        // name btn_setting_push. findViewById searches the given view and its descendants.
        missingId: {
            // Each id is stored before its lookup so that, after a break, id still holds the one
            // that failed.
            id = R.id.btn_setting_feedback;
            RelativeLayout btnSettingFeedback = rootView.findViewById(id);
            if (btnSettingFeedback == null) {
                break missingId;
            }

            id = R.id.btn_setting_home_push;
            RelativeLayout btnSettingHomePush = rootView.findViewById(id);
            if (btnSettingHomePush == null) {
                break missingId;
            }

            id = R.id.btn_setting_mine;
            RelativeLayout btnSettingMine = rootView.findViewById(id);
            if (btnSettingMine == null) {
                break missingId;
            }

            id = R.id.btn_setting_push;
            RelativeLayout btnSettingPush = rootView.findViewById(id);
            if (btnSettingPush == null) {
                break missingId;
            }

            id = R.id.btn_setting_quiet_push;
            RelativeLayout btnSettingQuietPush = rootView.findViewById(id);
            if (btnSettingQuietPush == null) {
                break missingId;
            }

            id = R.id.fontsizeset;
            TextView fontsizeset = rootView.findViewById(id);
            if (fontsizeset == null) {
                break missingId;
            }

            id = R.id.home_push_text;
            TextView homePushText = rootView.findViewById(id);
            if (homePushText == null) {
                break missingId;
            }

            id = R.id.home_push_wiperswitch;
            SwitchCompat homePushWiperswitch = rootView.findViewById(id);
            if (homePushWiperswitch == null) {
                break missingId;
            }

            id = R.id.layout_clean;
            RelativeLayout layoutClean = rootView.findViewById(id);
            if (layoutClean == null) {
                break missingId;
            }

            id = R.id.layout_fontsize;
            RelativeLayout layoutFontsize = rootView.findViewById(id);
            if (layoutFontsize == null) {
                break missingId;
            }

            id = R.id.layout_nigthmode;
            RelativeLayout layoutNigthmode = rootView.findViewById(id);
            if (layoutNigthmode == null) {
                break missingId;
            }

            id = R.id.layout_privacy;
            RelativeLayout layoutPrivacy = rootView.findViewById(id);
            if (layoutPrivacy == null) {
                break missingId;
            }

            id = R.id.layout_protocol;
            RelativeLayout layoutProtocol = rootView.findViewById(id);
            if (layoutProtocol == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so no null check applies; a root that is not
            // a LinearLayout fails here with ClassCastException instead of the missing-view
            // message.
            LinearLayout layoutSettingContent = (LinearLayout) rootView;

            id = R.id.layout_update;
            RelativeLayout layoutUpdate = rootView.findViewById(id);
            if (layoutUpdate == null) {
                break missingId;
            }

            id = R.id.push_text;
            TextView pushText = rootView.findViewById(id);
            if (pushText == null) {
                break missingId;
            }

            id = R.id.push_wiperswitch;
            SwitchCompat pushWiperswitch = rootView.findViewById(id);
            if (pushWiperswitch == null) {
                break missingId;
            }

            id = R.id.quiet_push_text;
            TextView quietPushText = rootView.findViewById(id);
            if (quietPushText == null) {
                break missingId;
            }

            id = R.id.quiet_push_wiperswitch;
            SwitchCompat quietPushWiperswitch = rootView.findViewById(id);
            if (quietPushWiperswitch == null) {
                break missingId;
            }

            id = R.id.rl_setting_tts;
            RelativeLayout rlSettingTts = rootView.findViewById(id);
            if (rlSettingTts == null) {
                break missingId;
            }

            id = R.id.set_fonstsize;
            TextView setFonstsize = rootView.findViewById(id);
            if (setFonstsize == null) {
                break missingId;
            }

            id = R.id.setting_feedback;
            TextView settingFeedback = rootView.findViewById(id);
            if (settingFeedback == null) {
                break missingId;
            }

            id = R.id.setting_version;
            TextView settingVersion = rootView.findViewById(id);
            if (settingVersion == null) {
                break missingId;
            }

            id = R.id.switch_night_mode;
            SwitchCompat switchNightMode = rootView.findViewById(id);
            if (switchNightMode == null) {
                break missingId;
            }

            id = R.id.text_aboutas;
            TextView textAboutas = rootView.findViewById(id);
            if (textAboutas == null) {
                break missingId;
            }

            id = R.id.text_fonstsize;
            TextView textFonstsize = rootView.findViewById(id);
            if (textFonstsize == null) {
                break missingId;
            }

            id = R.id.text_length;
            TextView textLength = rootView.findViewById(id);
            if (textLength == null) {
                break missingId;
            }

            id = R.id.text_night_mode;
            TextView textNightMode = rootView.findViewById(id);
            if (textNightMode == null) {
                break missingId;
            }

            id = R.id.text_privacy;
            TextView textPrivacy = rootView.findViewById(id);
            if (textPrivacy == null) {
                break missingId;
            }

            id = R.id.text_protocol;
            TextView textProtocol = rootView.findViewById(id);
            if (textProtocol == null) {
                break missingId;
            }

            id = R.id.text_version;
            TextView textVersion = rootView.findViewById(id);
            if (textVersion == null) {
                break missingId;
            }

            id = R.id.view_is_new_version;
            View viewIsNewVersion = rootView.findViewById(id);
            if (viewIsNewVersion == null) {
                break missingId;
            }

            // rootView appears twice, once as the binding root and once as layoutSettingContent,
            // matching the cast above.
            return new FragmentSettingBinding((LinearLayout) rootView, btnSettingFeedback,
                    btnSettingHomePush, btnSettingMine, btnSettingPush, btnSettingQuietPush,
                    fontsizeset, homePushText, homePushWiperswitch, layoutClean, layoutFontsize,
                    layoutNigthmode, layoutPrivacy, layoutProtocol, layoutSettingContent,
                    layoutUpdate, pushText, pushWiperswitch, quietPushText, quietPushWiperswitch,
                    rlSettingTts, setFonstsize, settingFeedback, settingVersion, switchNightMode,
                    textAboutas, textFonstsize, textLength, textNightMode, textPrivacy,
                    textProtocol, textVersion, viewIsNewVersion);
        }
        // Only reached by a break; turns the numeric id into its resource name in the
        // package:type/entry form, for example ending in id/layout_update.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException stands for the missing view, so callers see the readable id name
        // rather than a bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
