/*
 * Shows short or long toasts, and does nothing when the context is null or the message is null or
 * empty.
 */
package vellavio.android.com.depends.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 短提示，空文字不提示
 */
public class ToastUtils {

    public static void showShort(Context context, String msg) {
        // Text made only of spaces is not empty to TextUtils.isEmpty, so it still shows a blank
        // toast.
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLong(Context context, String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }
}
