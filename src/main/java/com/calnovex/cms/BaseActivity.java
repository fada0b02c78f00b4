package com.calnovex.cms;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The older screens' base: a support activity that keeps the application at hand.
 */
public class BaseActivity extends AppCompatActivity {
    public ReaderApplication readApp = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readApp = (ReaderApplication) getApplication();
    }
}
