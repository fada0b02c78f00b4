package com.pribevan.xsb_main;

import android.app.Activity;
import android.os.Bundle;

/**
 * An empty screen opened once when push starts, so the push channel sees the app in front; it
 * closes at once.
 */
public class PushEmptyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
