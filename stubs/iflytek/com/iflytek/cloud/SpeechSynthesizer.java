// Stand-in for the iFlytek speech synthesizer: there is no speech engine here, so start-up and speaking report failure.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    /** Error code of this stand-in: no speech engine. */
    private static final int NOT_AVAILABLE = -1;

    private final Map<String, String> params = new HashMap<>();

    private SpeechSynthesizer() {}

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onInit(NOT_AVAILABLE));
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) params.clear(); else params.put(key, value);
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) { return NOT_AVAILABLE; }

    public void pauseSpeaking() {}

    public void resumeSpeaking() {}

    public void stopSpeaking() {}

    public boolean destroy() { return true; }
}
