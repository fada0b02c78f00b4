package com.calnovex.cms.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.grrb.news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions: checkPermissions runs the listener's superPermission() when all
 * are granted (at once or after the system dialog), else onPermissionsDenied().
 */
public abstract class PermissionActivity extends BaseAppCompatActivity {
    private static final int RC_PERM = 123;
    private CheckPermListener mListener;

    public interface CheckPermListener {
        /** Every permission asked for is granted. */
        void superPermission();

        void onPermissionsDenied();
    }

    /**
     * @param resString the reason shown when a permission is refused
     */
    public void checkPermissions(CheckPermListener listener, int resString, String... mPerms) {
        mListener = listener;
        List<String> missing = new ArrayList<>();
        for (String perm : mPerms) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                missing.add(perm);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.superPermission();
            }
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), RC_PERM);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != RC_PERM || mListener == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            mListener.superPermission();
        } else {
            mListener.onPermissionsDenied();
        }
    }

    /** Tells why the permission is needed and offers the app's settings page. */
    public void onPermissionsGoSetting(String rationale) {
        new AlertDialog.Builder(this)
                .setMessage(rationale)
                .setPositiveButton(R.string.base_sure, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                })
                .setNegativeButton(R.string.base_cancle, null)
                .show();
    }
}
