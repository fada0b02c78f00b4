/*
 * Builds and shows the privacy consent dialog. The content string gets clickable spans over the
 * bracketed agreement and privacy titles, each opening SettingWebActivity with its load type, and
 * sits in a padded TextView set as the dialog's view. The refuse and agree buttons both dismiss
 * the dialog, then finish the activity or run onAgree.
 */
package com.pribevan.xsb.loginregister.utils;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.settings.activity.SettingWebActivity;

/**
 * Dialogs of the login module.
 */
public class DialogUtil {
    /**
     * The user agreement and privacy policy, to agree to before the app is used. Agreeing runs
     * onAgree; refusing closes the activity when exitOnRefuse is set.
     */
    public static AlertDialog showPrivacyDialog(Activity activity, boolean exitOnRefuse, View.OnClickListener onAgree, boolean cancelable) {
        String agreement = activity.getString(R.string.settings_user_protocol), privacy = activity.getString(R.string.settings_user_privacy);
        SpannableStringBuilder text = new SpannableStringBuilder(activity.getString(R.string.loginregister_privacy_content));
        // The titles are searched with 《》 around them; if the content string lacks one, that title
        // stays plain text.
        link(activity, text, "《" + agreement + "》", SettingWebActivity.LOAD_AGREEMENT);
        link(activity, text, "《" + privacy + "》", SettingWebActivity.LOAD_PRIVACY);
        TextView content = new TextView(activity);
        // 20 dp in pixels: at density 3 this gives 60 px at the sides and 30 px on top.
        int pad = (int) (20 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad / 2, pad, 0);
        content.setText(text);
        // Without a movement method the clickable spans would not respond to taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.loginregister_privacy_title)
                .setView(content)
                .setCancelable(cancelable)
                .setNegativeButton(R.string.loginregister_privacy_refuse, (d, w) -> {
                    d.dismiss();
                    if (exitOnRefuse) activity.finish();
                })
                .setPositiveButton(R.string.loginregister_privacy_agree, (d, w) -> {
                    d.dismiss();
                    // onAgree may be null; it receives the content TextView as the clicked view.
                    if (onAgree != null) onAgree.onClick(content);
                })
                .create();
        dialog.show();
        return dialog;
    }

    private static void link(Activity activity, SpannableStringBuilder text, String word, int loadType) {
        // Only the first occurrence of the word is linked.
        int start = text.toString().indexOf(word);
        if (start < 0) return;
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SettingWebActivity.start(activity, loadType);
            }
        }, start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
