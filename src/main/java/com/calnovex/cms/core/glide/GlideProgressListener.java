package com.calnovex.cms.core.glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The progress listeners of image downloads that are still on screen; a screen removes its own when it goes.
 */
public class GlideProgressListener {
    private static final List<ProgressListener> LISTENERS = new ArrayList<>();

    public static void removeGlideProgressListener(ProgressListener listener) {
        synchronized (LISTENERS) {
            LISTENERS.remove(listener);
        }
    }
}
