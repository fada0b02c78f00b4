// Stand-in for the Alipay face verification SDK: there is no verification service here, so every check answers "not available".
package com.alipay.face.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class ZIMFacade {
    /** Answer code of this stand-in (the code treats 1001 as a system error; 1000 would be a pass). */
    private static final int NOT_AVAILABLE = 1001;

    ZIMFacade() {}

    public static void install(Context context) {}

    /** The device facts a verification starts from: this stand-in has none. */
    public static String getMetaInfos(Context context) { return "{}"; }

    public void verify(String certifyId, boolean useMsgBox, Map<String, Object> extParams, ZIMCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.response(new ZIMResponse(NOT_AVAILABLE, "face verification is not available")));
    }
}
