// Stand-in for the iFlytek synthesis callbacks.
package com.iflytek.sparkchain.core.tts;

public interface TTSCallbacks {
    void onResult(TTS.TTSResult result, Object usrTag);
    void onError(TTS.TTSError error, Object usrTag);
}
