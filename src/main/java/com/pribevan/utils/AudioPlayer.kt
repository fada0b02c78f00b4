/*
 * Wraps one streaming AudioTrack on the music stream. audioPlayer must create it before playAudio
 * does anything, and after release every call does nothing until audioPlayer runs again.
 */
package com.pribevan.utils

import android.media.AudioManager
import android.media.AudioTrack

class AudioPlayer {

    private var audioTrack: AudioTrack? = null

    fun audioPlayer(sampleRate: Int, channelConfig: Int, audioFormat: Int) {
        val minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat)
        audioTrack = AudioTrack(
            AudioManager.STREAM_MUSIC,
            sampleRate,
            channelConfig,
            audioFormat,
            minBufferSize,
            AudioTrack.MODE_STREAM
        )
    }

    @Throws(Exception::class)
    fun playAudio(audioData: ByteArray) {
        audioTrack?.apply {
            play()
            // In stream mode this write blocks until all bytes are queued, and the following stop
            // lets the queued audio finish playing.
            write(audioData, 0, audioData.size)
            stop()
        }
    }

    fun release() {
        audioTrack?.release()
        audioTrack = null
    }

    fun stop() {
        audioTrack?.stop()
    }

}
