// Stand-in for the X5 (Tencent TBS) SDK: a page's request for the camera or microphone.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface PermissionRequest {
    Uri getOrigin();

    String[] getResources();

    void grant(String[] resources);

    void deny();
}
