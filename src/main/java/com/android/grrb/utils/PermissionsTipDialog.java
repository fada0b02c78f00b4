/*
 * Shows a non-cancelable AlertDialog inflated from a custom layout, with a fixed title and the
 * caller's message, so the user can only leave by pressing one of its two buttons. Each button
 * dismisses the dialog before running its callback.
 */
package com.android.grrb.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.grrb.R;

import kotlin.jvm.functions.Function0;

/**
 * 申请权限前的说明弹窗：允许时调用 onAllow，拒绝时调用 onDeny
 */
public class PermissionsTipDialog {

    public void show(Activity activity, String message, Function0<?> onAllow, Function0<?> onDeny) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_permissions_tip, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
        ((TextView) view.findViewById(R.id.dialog_title)).setText("权限说明");
        ((TextView) view.findViewById(R.id.dialog_message)).setText(message);
        view.findViewById(R.id.button_allow).setOnClickListener(v -> {
            dialog.dismiss();
            // onAllow must be non-null, while onDeny may be null and is then skipped.
            onAllow.invoke();
        });
        view.findViewById(R.id.button_deny).setOnClickListener(v -> {
            dialog.dismiss();
            if (onDeny != null) {
                onDeny.invoke();
            }
        });
        dialog.show();
    }
}
