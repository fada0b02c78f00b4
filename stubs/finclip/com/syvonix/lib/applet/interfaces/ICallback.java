// Stand-in for the mini-program SDK's API callback: how an API handler answers the applet.
package com.syvonix.lib.applet.interfaces;

import org.json.JSONObject;

public interface ICallback {
    void onSuccess(JSONObject result);

    void onFail(JSONObject result);

    void onFail();

    void onCancel();
}
