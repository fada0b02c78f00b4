/*
 * Holds one lazily created TextToSpeech engine. speak either queues paragraphs at once or, while
 * the engine is still starting, stores them in pending and pendingIndex for onInit to queue once
 * start-up succeeds. Each new queue stops whatever was being spoken.
 */
package com.calnovex.cms.util;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.calnovex.cms.ReaderApplication;

import java.util.List;
import java.util.Locale;

/**
 * Reads an article aloud, paragraph after paragraph, with the platform's text-to-speech engine.
 */
public class TTSUtils {
    private static TTSUtils instance;
    private TextToSpeech tts;
    private boolean ready;
    private List<String> pending;
    private int pendingIndex;

    public static synchronized TTSUtils getInstance() {
        if (instance == null) {
            instance = new TTSUtils();
        }
        return instance;
    }

    private TTSUtils() {
        tts = new TextToSpeech(ReaderApplication.applicationContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The engine calls back asynchronously. If start-up fails, ready stays false and
                // any pending request is never spoken.
                ready = status == TextToSpeech.SUCCESS;
                if (ready) {
                    tts.setLanguage(Locale.CHINA);
                    if (pending != null) {
                        queue(pending, pendingIndex);
                    }
                }
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
            }

            @Override
            public void onError(String utteranceId) {
            }
        });
    }

    /** Speaks the paragraphs from index on (the whole content when the list is empty). */
    public void speak(List<String> paragraphs, String content, String voicePerson, int index) {
        List<String> list = paragraphs;
        if (list == null || list.isEmpty()) {
            list = new java.util.ArrayList<>();
            list.add(content == null ? "" : content);
        }
        // A negative index is clamped to 0. A second call before the engine is ready replaces the
        // earlier pending request.
        int from = Math.max(index, 0);
        if (!ready) {
            pending = list;
            pendingIndex = from;
            return;
        }
        queue(list, from);
    }

    private void queue(List<String> list, int from) {
        // Clearing pending keeps onInit from queueing an older request again.
        pending = null;
        tts.stop();
        for (int i = from; i < list.size(); i++) {
            // QUEUE_ADD after stop plays the paragraphs in order. Starting at 2 with five
            // paragraphs queues ids p2, p3 and p4. An index past the end queues nothing but still
            // stops speech.
            tts.speak(list.get(i), TextToSpeech.QUEUE_ADD, null, "p" + i);
        }
    }

    public void stop() {
        if (tts != null) {
            tts.stop();
        }
    }
}
