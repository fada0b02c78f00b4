/*
 * Shows one Item passed through the fragment arguments as a Parcelable. The image view loads it
 * with Glide, and a play button appears for a video. The play button hands the content uri to any
 * app that can view video, and shows a message when none can. refresh can run again later: it
 * reloads from the edited copy's file when one exists, else from the content uri.
 */
package com.selrovel.xsb.imagepicker.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.selrovel.xsb.imagepicker.R;
import com.selrovel.xsb.imagepicker.entity.Item;
import com.selrovel.xsb.imagepicker.util.CropImagePathUtils;

import java.io.File;

/**
 * One page of the preview: the picture (its edited copy when there is one), or a video's first frame with a play button.
 */
public class PreviewItemFragment extends Fragment {
    private static final String ARGS_ITEM = "args_item";
    private ImageView imageView;

    public static PreviewItemFragment newInstance(Item item) {
        PreviewItemFragment fragment = new PreviewItemFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGS_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.imagepicker_fragment_preview_item, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The item comes back from the arguments set in newInstance, so instances have to be
        // created through it.
        Item item = getArguments().getParcelable(ARGS_ITEM);
        imageView = view.findViewById(R.id.image_view);
        View play = view.findViewById(R.id.video_play_button);
        play.setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
        play.setOnClickListener(v -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(item.getContentUri(), "video/*"));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(v.getContext(), R.string.imagepicker_no_player, Toast.LENGTH_SHORT).show();
            }
        });
        refresh();
    }

    /** Shows the item again, e.g. after it was edited. */
    public void refresh() {
        // Returns early before the view exists, so an earlier call does nothing; onViewCreated
        // calls it once the view is ready.
        if (imageView == null || getArguments() == null) return;
        Item item = getArguments().getParcelable(ARGS_ITEM);
        String edited = CropImagePathUtils.INSTANCE.getCropImagePath(item.getPath());
        // Glide accepts both a File and a Uri as the load source.
        Object source = edited != null ? new File(edited) : item.getContentUri();
        Glide.with(this).load(source).into(imageView);
    }
}
