/*
 * Plays the video passed as an Item and lets two seek bars, both spanning its length in
 * milliseconds, mark the start and end of the part to keep. The shared listener keeps start at or
 * below end and moves playback to a dragged mark. On done, the range is cut without decoding:
 * MediaExtractor reads each track's compressed samples from the sync frame before the start, and
 * MediaMuxer writes them into a new MP4 in the cache directory. A failed cut deletes the partial
 * file; a successful one answers its path and length.
 */
package com.selrovel.xsb.imagepicker.ui;

import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.selrovel.xsb.imagepicker.R;
import com.selrovel.xsb.imagepicker.entity.Item;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Locale;

/**
 * Cuts a video to the part between two marks and answers the new file (cut_video_path) and its length (cut_video_duration, ms).
 */
public class XsbVideoEditActivity extends AppCompatActivity {
    private Item item;
    private long duration;
    private SeekBar start, end;
    private TextView range;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepicker_activity_video_edit);
        item = getIntent().getParcelableExtra("extra_item"); // AlbumPreviewActivity.EXTRA_ITEM
        if (item == null) {
            finish();
            return;
        }
        // Floors the length at one second, so a video whose stored duration is 0 still gives the
        // bars a range.
        duration = Math.max(item.duration, 1000);
        VideoView video = findViewById(R.id.video_view);
        video.setVideoURI(item.getContentUri());
        start = findViewById(R.id.sb_start);
        end = findViewById(R.id.sb_end);
        range = findViewById(R.id.tv_range);
        start.setMax((int) duration);
        end.setMax((int) duration);
        end.setProgress((int) duration);
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // When one bar passes the other, the other is dragged along. For example, moving
                // start to 5000 with end at 3000 sets end to 5000, and that nested call finds the
                // bars equal and stops.
                if (start.getProgress() > end.getProgress()) {
                    if (seekBar == start) end.setProgress(progress);
                    else start.setProgress(progress);
                }
                showRange();
                // Only user drags seek playback; the programmatic moves above don't.
                if (fromUser) video.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        start.setOnSeekBarChangeListener(listener);
        end.setOnSeekBarChangeListener(listener);
        showRange();
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.tv_done).setOnClickListener(v -> done());
    }

    private void showRange() {
        range.setText(String.format(Locale.CHINA, "%s - %s", time(start.getProgress()), time(end.getProgress())));
    }

    private static String time(long ms) {
        // Example: 125000 ms gives 125000 / 60000 = 2 minutes and 125 % 60 = 5 seconds, shown as
        // 02:05.
        return String.format(Locale.CHINA, "%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    private void done() {
        long from = start.getProgress(), to = end.getProgress();
        // Requires at least one second between the marks.
        if (to - from < 1000) {
            Toast.makeText(this, R.string.imagepicker_video_too_short, Toast.LENGTH_SHORT).show();
            return;
        }
        // A timestamped name keeps each cut in a separate file.
        File out = new File(getCacheDir(), "cut_" + System.currentTimeMillis() + ".mp4");
        try {
            // The bars are in milliseconds and the extractor works in microseconds, hence the
            // factor of 1000.
            cut(from * 1000, to * 1000, out);
        } catch (Exception e) {
            out.delete();
            Toast.makeText(this, R.string.imagepicker_video_cut_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("cut_video_path", out.getPath()).putExtra("cut_video_duration", to - from));
        finish();
    }

    /** Copies the samples of every track from fromUs to toUs into out. */
    private void cut(long fromUs, long toUs, File out) throws Exception {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(this, item.getContentUri(), null);
            muxer = new MediaMuxer(out.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // Maps each extractor track index to the muxer's index for it, since writeSampleData
            // needs the muxer's.
            int[] tracks = new int[extractor.getTrackCount()];
            int size = 1024 * 1024;
            for (int i = 0; i < tracks.length; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                extractor.selectTrack(i);
                tracks[i] = muxer.addTrack(format);
                // The buffer must hold the largest sample: it starts at 1 MiB and grows to any
                // track's declared maximum input size.
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) size = Math.max(size, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
            }
            // All tracks must be added before start; the muxer accepts no new tracks afterwards.
            muxer.start();
            // Seeks to the sync frame at or before the start, so the output begins on a key frame
            // that can be decoded.
            extractor.seekTo(fromUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(size);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                info.size = extractor.readSampleData(buffer, 0);
                long time = extractor.getSampleTime();
                // Stops at end of stream (negative size) or at the first sample past the end mark,
                // whichever track that sample belongs to.
                if (info.size < 0 || time > toUs) break;
                info.offset = 0;
                // Shifts timestamps so the cut begins at 0; samples between the earlier sync frame
                // and the start mark are clamped to 0.
                info.presentationTimeUs = Math.max(0, time - fromUs);
                // Carries the extractor's sync flag over as the muxer's key frame flag.
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            // stop finalizes the MP4 file; the finally block releases both objects whether or not
            // an exception occurred.
            muxer.stop();
        } finally {
            extractor.release();
            if (muxer != null) muxer.release();
        }
    }
}
