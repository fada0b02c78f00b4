package com.pribevan.xsb_news.fragment;

/**
 * The callbacks of the comment input (text, emoji and voice) that the article and live screens
 * hand to their input dialog (ai.AssistantInputFragment, which inflates
 * news_fragment_news_comment_input).
 */
public final class NewsCommentInputFragment {

    private NewsCommentInputFragment() {
    }

    /** The comment to send: the text (with emoji) or the recorded file's path. */
    public interface OnCallBackListener {
        void onCallback(String html);
    }

    /** The send button; true lets the dialog send the comment itself. */
    public interface OnImg_sendClickListener {
        boolean onClick(String html);
    }

    /** Voice recording starts and stops (the host pauses its audio meanwhile). */
    public interface OnStartRecordingListener {
        void onStartRecording();

        void onStopRecording();
    }
}
