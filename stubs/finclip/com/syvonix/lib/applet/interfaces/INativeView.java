// Stand-in for the mini-program SDK's contract of a native view (live player/pusher) placed in a page.
package com.syvonix.lib.applet.interfaces;

import java.util.Map;

public interface INativeView {
    /** The answer of one operation a page asks of the view. */
    interface ICallback {
        void onSuccess(Map<String, Object> result);

        void onFail(Map<String, Object> result);
    }
}
