// Stand-in for the Tencent TUIChat one-to-one chat screen: no IM service here, so it shows only whom the chat is with (extra "imid").
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class TUIC2CChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("imid"));
        setContentView(title);
    }
}
