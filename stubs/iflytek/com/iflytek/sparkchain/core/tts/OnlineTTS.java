// Stand-in for the iFlytek online speech synthesis: there is no speech service here, so a run is refused.
package com.iflytek.sparkchain.core.tts;

public class OnlineTTS {
    private final String voice;
    private String audioEncoding;
    private TTSCallbacks callbacks;

    public OnlineTTS(String voice) { this.voice = voice; }

    public void aue(String encoding) { audioEncoding = encoding; }

    public void registerCallbacks(TTSCallbacks callbacks) { this.callbacks = callbacks; }

    /** Returns the stand-in's "no speech service" code; nothing is synthesised. */
    public int aRun(String text) { return -1; }

    public int stop() { return 0; }
}
