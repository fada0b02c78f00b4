// Stand-in for the Tencent TUIChat one-to-one chat screen; the IM service is not available, so it only exists as a type.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.app.Activity;

public class TUIC2CChatActivity extends Activity {}
