/*
 * Holds typed references to the views of the news_fragment_qukan_layout layout. Its LinearLayout
 * root holds a video player, voice and pip controls, a loading view, a countdown view, a comment
 * text, and a TabLayout over a ViewPager. Both inflate overloads end in bind, which resolves
 * twelve ids in a fixed order. bind either returns a fully filled holder or throws, naming the
 * first id it could not find. The pip_holder include is kept as its own ItemPipHolderBinding
 * rather than as a plain view.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pribevan.mvp.widget.shadow.ShadowLayout;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news_common.widget.QKReadCountdownView;

public final class NewsFragmentQukanLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View flControlViewVoice;

    @NonNull
    public final FrameLayout flVideoCover;

    @NonNull
    public final ImageView imgVoiceButton;

    @NonNull
    public final ImageView ivPip;

    @NonNull
    public final LoadingView loadingView;

    /**
     * Holds the binding built from the included pip_holder view, not that view itself, so code
     * reaches the include's children through this object.
     */
    @NonNull
    public final ItemPipHolderBinding pipHolder;

    @NonNull
    public final QKReadCountdownView qkReadCountdown;

    @NonNull
    public final RoundTextView rtvBottomComment;

    @NonNull
    public final ShadowLayout tabParent;

    @NonNull
    public final VideoPlayerView videoView;

    @NonNull
    public final ViewPager vpContent;

    @NonNull
    public final TabLayout vtlVTab;

    /**
     * Only bind calls this, so each field is known to be non-null once a holder exists.
     */
    private NewsFragmentQukanLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull View flControlViewVoice, @NonNull FrameLayout flVideoCover,
            @NonNull ImageView imgVoiceButton, @NonNull ImageView ivPip,
            @NonNull LoadingView loadingView, @NonNull ItemPipHolderBinding pipHolder,
            @NonNull QKReadCountdownView qkReadCountdown, @NonNull RoundTextView rtvBottomComment,
            @NonNull ShadowLayout tabParent, @NonNull VideoPlayerView videoView,
            @NonNull ViewPager vpContent, @NonNull TabLayout vtlVTab) {
        this.rootView = rootView;
        this.flControlViewVoice = flControlViewVoice;
        this.flVideoCover = flVideoCover;
        this.imgVoiceButton = imgVoiceButton;
        this.ivPip = ivPip;
        this.loadingView = loadingView;
        this.pipHolder = pipHolder;
        this.qkReadCountdown = qkReadCountdown;
        this.rtvBottomComment = rtvBottomComment;
        this.tabParent = tabParent;
        this.videoView = videoView;
        this.vpContent = vpContent;
        this.vtlVTab = vtlVTab;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The top of the inflated tree, which is the view to add to a container.
        return rootView;
    }

    @NonNull
    public static NewsFragmentQukanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsFragmentQukanLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent set layout params without attaching
        // the view. The explicit addView then attaches it, and it needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.news_fragment_qukan_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsFragmentQukanLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Each step stores the id before searching, so after any break the variable still
            // holds the id that failed. If iv_pip and videoView are both missing, the message
            // names iv_pip, because it comes earlier among the twelve lookups.
            id = R.id.fl_controlView_voice;
            // findViewById searches rootView and its descendants. The typed locals also cast what
            // it finds, so a view of another class under a matching id raises ClassCastException
            // instead of the missing-view error.
            View flControlViewVoice = rootView.findViewById(id);
            if (flControlViewVoice == null) {
                break missingId;
            }

            id = R.id.fl_videoCover;
            FrameLayout flVideoCover = rootView.findViewById(id);
            if (flVideoCover == null) {
                break missingId;
            }

            id = R.id.img_voice_button;
            ImageView imgVoiceButton = rootView.findViewById(id);
            if (imgVoiceButton == null) {
                break missingId;
            }

            id = R.id.iv_pip;
            ImageView ivPip = rootView.findViewById(id);
            if (ivPip == null) {
                break missingId;
            }

            id = R.id.loadingView;
            LoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.pip_holder;
            View pipHolder = rootView.findViewById(id);
            if (pipHolder == null) {
                break missingId;
            }
            // The include is bound only after its root view is found, and it is this binding, not
            // pipHolder, that the constructor receives.
            ItemPipHolderBinding binding_pipHolder = ItemPipHolderBinding.bind(pipHolder);

            id = R.id.qk_read_countdown;
            QKReadCountdownView qkReadCountdown = rootView.findViewById(id);
            if (qkReadCountdown == null) {
                break missingId;
            }

            id = R.id.rtv_bottom_comment;
            RoundTextView rtvBottomComment = rootView.findViewById(id);
            if (rtvBottomComment == null) {
                break missingId;
            }

            id = R.id.tab_parent;
            ShadowLayout tabParent = rootView.findViewById(id);
            if (tabParent == null) {
                break missingId;
            }

            id = R.id.videoView;
            VideoPlayerView videoView = rootView.findViewById(id);
            if (videoView == null) {
                break missingId;
            }

            id = R.id.vp_content;
            ViewPager vpContent = rootView.findViewById(id);
            if (vpContent == null) {
                break missingId;
            }

            id = R.id.vtl_vTab;
            TabLayout vtlVTab = rootView.findViewById(id);
            if (vtlVTab == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root. Any other root type fails here with
            // ClassCastException, even when every child id was found.
            return new NewsFragmentQukanLayoutBinding((LinearLayout) rootView, flControlViewVoice,
                    flVideoCover, imgVoiceButton, ivPip, loadingView, binding_pipHolder,
                    qkReadCountdown, rtvBottomComment, tabParent, videoView, vpContent, vtlVTab);
        }
        // Only reached after a break, when id still holds the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
