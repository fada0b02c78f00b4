/*
 * Starts activities with explicit Intents. Each method does nothing when a required argument is
 * null. After starting the target, the caller can finish itself. The login method passes a "tag"
 * extra, while the other two pass an int under "mctype" in a Bundle.
 */
package com.calnovex.cms.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calnovex.cms.base.CommentNewsDetailBaseActivity;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;

public class ToActivityUtils {
    public static void startNewLoginActivity(Activity mActivity, String tag, boolean isFinish) {
        if (mActivity != null) {
            Intent intent = new Intent(mActivity, NewLoginActivity.class);
            // Appending "" turns a null tag into the text "null" rather than a null extra.
            intent.putExtra("tag", tag + "");
            mActivity.startActivity(intent);
            if (isFinish) {
                // Finishing the caller removes it from the back stack, so pressing back on the new
                // screen does not return to it.
                mActivity.finish();
            }
        }
    }

    public static void startActivity(final NewLoginActivity mActivity, Class activity, boolean isFinish, int type) {
        if (activity != null && mActivity != null) {
            Intent intent = new Intent(mActivity, activity);
            Bundle bundle = new Bundle();
            // The started activity reads this value back under the key "mctype".
            bundle.putInt("mctype", type);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
            if (isFinish) {
                mActivity.finish();
            }
        }
    }

    public static void startToOtherActivity(final CommentNewsDetailBaseActivity mActivity, Class activity, boolean isFinish, int type) {
        if (activity != null && mActivity != null) {
            Intent intent = new Intent(mActivity, activity);
            Bundle bundle = new Bundle();
            bundle.putInt("mctype", type);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
            if (isFinish) {
                mActivity.finish();
            }
        }
    }
}
