/*
 * Hosts a UVMediaPlayer in the vr_play_view frame of its layout and passes the player's events to
 * a VRPlayerEventListener. onViewCreated builds the player with this fragment as its callback.
 * When the player calls createEnv, the source is set from the arguments and playback starts,
 * unless the listener refuses through onCheckNetwork. The control methods do nothing, or return 0
 * or false, while no player exists, that is before the view is made or after release. onResume and
 * onPause are forwarded to the player, and onDestroyView releases it.
 */
package com.pribevan.xsb_vr;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.utovr.player.UVEventListener;
import com.utovr.player.UVMediaPlayer;
import com.utovr.player.UVMediaType;
import com.utovr.player.UVPlayerCallBack;

/**
 * Plays one VR (360°) video in its view: the url, its type (1 mp4, else m3u8) and full screen come
 * from the arguments; the listener hears its states, errors and progress.
 */
public class PlayerFragment extends Fragment implements UVPlayerCallBack {
    /**
     * createEnv reads KEY_VIDEO_URL and KEY_VIDEO_TYPE from the arguments.
     */
    public static final String KEY_VIDEO_URL = "KEY_VIDEO_URL";
    public static final String KEY_VIDEO_TYPE = "KEY_VIDEO_TYPE";
    public static final String KEY_FULL_SCREEN = "KEY_FULL_SCREEN";

    /**
     * Told the fragment's view once it is made.
     */
    public interface OnViewCreateListener {
        void onViewCreated(View view);
    }

    private UVMediaPlayer player;
    private VRPlayerEventListener listener;
    private OnViewCreateListener onViewCreateListener;

    public static PlayerFragment newInstance() {
        return new PlayerFragment();
    }

    public void setPlayerEventListener(VRPlayerEventListener listener) {
        this.listener = listener;
    }

    public void setOnViewCreateListener(OnViewCreateListener listener) {
        onViewCreateListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vr_fragment_player, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FrameLayout playView = view.findViewById(R.id.vr_play_view);
        // The player is bound to the frame and gets this fragment as its UVPlayerCallBack, so the
        // player calls createEnv and updateProgress below.
        player = new UVMediaPlayer(requireContext(), playView, this);
        player.setListener(new UVEventListener() {
            @Override
            public void onStateChanged(int playbackState) {
                if (listener != null) {
                    // A state change goes out as eventType 0, with only playbackState and the
                    // player filled in. The current position from getCurrentPosition is pushed
                    // right after it.
                    listener.onPlayerStateChanged(null, 0, playbackState, 0, 0, 0, player);
                    listener.updateProgress(getCurrentPosition());
                }
            }

            @Override
            public void onError(Exception error, int errorCode) {
                // An error goes out as eventType 1 with the exception, and playbackState is 0.
                if (listener != null) listener.onPlayerStateChanged(error, 0, 0, 0, 0, 1, player);
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
            }
        });
        // Called last, so the listener gets a view whose player already exists.
        if (onViewCreateListener != null) onViewCreateListener.onViewCreated(view);
    }

    /**
     * The player is ready for its video: set it when the network allows.
     */
    @Override
    public void createEnv() {
        Bundle args = getArguments();
        // Nothing is set without arguments, or once the player has been released.
        if (args == null || player == null) return;
        // With no listener set, the video plays without a network check.
        if (listener != null && !listener.onCheckNetwork(player)) return;
        // Type 1 picks MP4. Any other value picks M3U8, including the 0 that getInt returns for a
        // missing key.
        player.setSource(args.getInt(KEY_VIDEO_TYPE) == 1 ? UVMediaType.UVMEDIA_TYPE_MP4 : UVMediaType.UVMEDIA_TYPE_M3U8, args.getString(KEY_VIDEO_URL));
        player.play();
    }

    @Override
    public void updateProgress(long position) {
        if (listener != null) listener.updateProgress(position);
    }

    public void play() {
        if (player != null) player.play();
    }

    public void pause() {
        if (player != null) player.pause();
    }

    public void retry() {
        if (player != null) player.retry();
    }

    public void seekTo(long position) {
        if (player != null) player.seekTo(position);
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public long getBufferedPosition() {
        return player == null ? 0 : player.getBufferedPosition();
    }

    public void release() {
        if (player != null) player.release();
        // Nulled after release so that every control method falls back to its no-player case.
        player = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player is resumed with the activity, so a fragment with no activity skips this step.
        if (player != null && getActivity() != null) player.onResume(getActivity());
    }

    @Override
    public void onPause() {
        if (player != null) player.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Released before super, while the view and its frame still exist.
        release();
        super.onDestroyView();
    }
}
