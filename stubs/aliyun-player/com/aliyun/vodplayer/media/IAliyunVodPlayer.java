// Stand-in for the Aliyun player callbacks.
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {
    interface OnPreparedListener { void onPrepared(); }
    interface OnFirstFrameStartListener { void onFirstFrameStart(); }
    interface OnErrorListener { void onError(int errorCode, int errorEvent, String message); }
    interface OnCompletionListener { void onCompletion(); }
    interface OnSeekCompleteListener { void onSeekComplete(); }
    interface OnStoppedListener { void onStopped(); }
    interface OnChangeQualityListener {
        void onChangeQualitySuccess(String quality);
        void onChangeQualityFail(int code, String msg);
    }
}
