// Stand-in for the Aliyun live-push settings screen: there is no live pusher here, so the screen closes at once.
package com.alivc.live.pusher.demo.ui.activity;

import android.app.Activity;
import android.os.Bundle;

public class PushConfigActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
