/*
 * Gives typed access to the header views of the news_header_newsdetail_webview layout. These
 * include title, subtitle, author, channel, source and time/read-count texts, a NewsAISummaryView,
 * and six nested recycler views. There are also like and share containers, a comment title bar
 * with a selector, an empty-state frame, three divider views and two view stubs. inflate builds
 * the tree and passes it to bind, which resolves twenty-five ids in order and constructs the
 * holder only when all are found. Otherwise bind throws, naming the first missing id. The
 * likeContainer include becomes a nested NewsIncludeLikeBinding rather than a view field.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.widget.CommentSelector;
import com.pribevan.widget.NewsAISummaryView;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news_common.widget.AlignCornerTextView;
import com.pribevan.xsb_news_common.widget.NestedRecyclerView;

public final class NewsHeaderNewsdetailWebviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommentSelector commentSelector;

    @NonNull
    public final LinearLayout commentTitleContainer;

    @NonNull
    public final FrameLayout emptyLayout;

    /**
     * Binding of the included likeContainer layout. The include's inner views are reached through
     * it, not through a View field here.
     */
    @NonNull
    public final NewsIncludeLikeBinding likeContainer;

    @NonNull
    public final NewsAISummaryView newsAiSummaryView;

    @NonNull
    public final NestedRecyclerView rcvAppendix;

    @NonNull
    public final NestedRecyclerView rcvBottomImg;

    @NonNull
    public final NestedRecyclerView rcvDownImg;

    @NonNull
    public final NestedRecyclerView rcvRecommend;

    @NonNull
    public final NestedRecyclerView rcvTopImg;

    @NonNull
    public final NestedRecyclerView rcvUpImg;

    @NonNull
    public final RoundTextView rtvCommentCount;

    @NonNull
    public final RoundTextView rtvFromTitle;

    @NonNull
    public final RoundTextView rtvSubTitle;

    @NonNull
    public final LinearLayout shareContainer;

    @NonNull
    public final RoundTextView tvAuthor;

    @NonNull
    public final RoundTextView tvChannel;

    @NonNull
    public final RoundTextView tvNewsSources;

    @NonNull
    public final RoundTextView tvTimeAndReadCount;

    @NonNull
    public final AlignCornerTextView tvTitle;

    @NonNull
    public final View viewBottomLine;

    @NonNull
    public final View viewTopLine;

    @NonNull
    public final View viewUpLine;

    /**
     * Both stub fields point at the ViewStub objects themselves. Once a stub is inflated it
     * removes itself from the hierarchy and its content takes its place, so these fields never
     * refer to the inflated content.
     */
    @NonNull
    public final ViewStub vsPhotoRecyclerView;

    @NonNull
    public final ViewStub vsVideo;

    /**
     * Private and called from bind alone, which passes non-null views for all twenty-five
     * arguments plus the root.
     */
    private NewsHeaderNewsdetailWebviewBinding(@NonNull LinearLayout rootView,
            @NonNull CommentSelector commentSelector, @NonNull LinearLayout commentTitleContainer,
            @NonNull FrameLayout emptyLayout, @NonNull NewsIncludeLikeBinding likeContainer,
            @NonNull NewsAISummaryView newsAiSummaryView, @NonNull NestedRecyclerView rcvAppendix,
            @NonNull NestedRecyclerView rcvBottomImg, @NonNull NestedRecyclerView rcvDownImg,
            @NonNull NestedRecyclerView rcvRecommend, @NonNull NestedRecyclerView rcvTopImg,
            @NonNull NestedRecyclerView rcvUpImg, @NonNull RoundTextView rtvCommentCount,
            @NonNull RoundTextView rtvFromTitle, @NonNull RoundTextView rtvSubTitle,
            @NonNull LinearLayout shareContainer, @NonNull RoundTextView tvAuthor,
            @NonNull RoundTextView tvChannel, @NonNull RoundTextView tvNewsSources,
            @NonNull RoundTextView tvTimeAndReadCount, @NonNull AlignCornerTextView tvTitle,
            @NonNull View viewBottomLine, @NonNull View viewTopLine, @NonNull View viewUpLine,
            @NonNull ViewStub vsPhotoRecyclerView, @NonNull ViewStub vsVideo) {
        this.rootView = rootView;
        this.commentSelector = commentSelector;
        this.commentTitleContainer = commentTitleContainer;
        this.emptyLayout = emptyLayout;
        this.likeContainer = likeContainer;
        this.newsAiSummaryView = newsAiSummaryView;
        this.rcvAppendix = rcvAppendix;
        this.rcvBottomImg = rcvBottomImg;
        this.rcvDownImg = rcvDownImg;
        this.rcvRecommend = rcvRecommend;
        this.rcvTopImg = rcvTopImg;
        this.rcvUpImg = rcvUpImg;
        this.rtvCommentCount = rtvCommentCount;
        this.rtvFromTitle = rtvFromTitle;
        this.rtvSubTitle = rtvSubTitle;
        this.shareContainer = shareContainer;
        this.tvAuthor = tvAuthor;
        this.tvChannel = tvChannel;
        this.tvNewsSources = tvNewsSources;
        this.tvTimeAndReadCount = tvTimeAndReadCount;
        this.tvTitle = tvTitle;
        this.viewBottomLine = viewBottomLine;
        this.viewTopLine = viewTopLine;
        this.viewUpLine = viewUpLine;
        this.vsPhotoRecyclerView = vsPhotoRecyclerView;
        this.vsVideo = vsVideo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The LinearLayout at the top of the header tree. It is the view to add to a list or
        // container, not any of the child fields.
        return rootView;
    }

    @NonNull
    public static NewsHeaderNewsdetailWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means no container-based layout params are built for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsHeaderNewsdetailWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so its layout params apply. Attaching is left to the addView
        // below, which fails if parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.news_header_newsdetail_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsHeaderNewsdetailWebviewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The search stops at the first miss and later ids are never looked up. For example, a
            // tree lacking both rcv_upImg and tv_title reports rcv_upImg, the eleventh of the
            // twenty-five.
            id = R.id.comment_selector;
            // Assigning the result to a CommentSelector casts it, so a view of another class
            // carrying this id throws ClassCastException here instead of reaching the missing-view
            // message.
            CommentSelector commentSelector = rootView.findViewById(id);
            if (commentSelector == null) {
                break missingId;
            }

            id = R.id.comment_title_container;
            LinearLayout commentTitleContainer = rootView.findViewById(id);
            if (commentTitleContainer == null) {
                break missingId;
            }

            id = R.id.empty_layout;
            FrameLayout emptyLayout = rootView.findViewById(id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.likeContainer;
            View likeContainer = rootView.findViewById(id);
            if (likeContainer == null) {
                break missingId;
            }
            // The nested binding is built only after the include root is found, and this binding,
            // not the raw view, goes to the constructor.
            NewsIncludeLikeBinding binding_likeContainer = NewsIncludeLikeBinding.bind(likeContainer);

            id = R.id.newsAiSummaryView;
            NewsAISummaryView newsAiSummaryView = rootView.findViewById(id);
            if (newsAiSummaryView == null) {
                break missingId;
            }

            id = R.id.rcv_appendix;
            // The six recycler views are checked one by one in field order, each with its own
            // break, so the message says exactly which one is absent.
            NestedRecyclerView rcvAppendix = rootView.findViewById(id);
            if (rcvAppendix == null) {
                break missingId;
            }

            id = R.id.rcv_bottomImg;
            NestedRecyclerView rcvBottomImg = rootView.findViewById(id);
            if (rcvBottomImg == null) {
                break missingId;
            }

            id = R.id.rcv_downImg;
            NestedRecyclerView rcvDownImg = rootView.findViewById(id);
            if (rcvDownImg == null) {
                break missingId;
            }

            id = R.id.rcv_recommend;
            NestedRecyclerView rcvRecommend = rootView.findViewById(id);
            if (rcvRecommend == null) {
                break missingId;
            }

            id = R.id.rcv_topImg;
            NestedRecyclerView rcvTopImg = rootView.findViewById(id);
            if (rcvTopImg == null) {
                break missingId;
            }

            id = R.id.rcv_upImg;
            NestedRecyclerView rcvUpImg = rootView.findViewById(id);
            if (rcvUpImg == null) {
                break missingId;
            }

            id = R.id.rtv_commentCount;
            RoundTextView rtvCommentCount = rootView.findViewById(id);
            if (rtvCommentCount == null) {
                break missingId;
            }

            id = R.id.rtv_FromTitle;
            RoundTextView rtvFromTitle = rootView.findViewById(id);
            if (rtvFromTitle == null) {
                break missingId;
            }

            id = R.id.rtv_subTitle;
            RoundTextView rtvSubTitle = rootView.findViewById(id);
            if (rtvSubTitle == null) {
                break missingId;
            }

            id = R.id.share_container;
            LinearLayout shareContainer = rootView.findViewById(id);
            if (shareContainer == null) {
                break missingId;
            }

            id = R.id.tv_Author;
            RoundTextView tvAuthor = rootView.findViewById(id);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.id.tv_channel;
            RoundTextView tvChannel = rootView.findViewById(id);
            if (tvChannel == null) {
                break missingId;
            }

            id = R.id.tv_newsSources;
            RoundTextView tvNewsSources = rootView.findViewById(id);
            if (tvNewsSources == null) {
                break missingId;
            }

            id = R.id.tv_timeAndReadCount;
            RoundTextView tvTimeAndReadCount = rootView.findViewById(id);
            if (tvTimeAndReadCount == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AlignCornerTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_BottomLine;
            View viewBottomLine = rootView.findViewById(id);
            if (viewBottomLine == null) {
                break missingId;
            }

            id = R.id.view_TopLine;
            View viewTopLine = rootView.findViewById(id);
            if (viewTopLine == null) {
                break missingId;
            }

            id = R.id.view_upLine;
            View viewUpLine = rootView.findViewById(id);
            if (viewUpLine == null) {
                break missingId;
            }

            id = R.id.vsPhotoRecyclerView;
            // The stubs are looked up as ViewStub, so bind expects them not yet inflated. After
            // inflation a stub leaves the tree and this lookup could no longer return a ViewStub.
            ViewStub vsPhotoRecyclerView = rootView.findViewById(id);
            if (vsPhotoRecyclerView == null) {
                break missingId;
            }

            id = R.id.vs_video;
            ViewStub vsVideo = rootView.findViewById(id);
            if (vsVideo == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout. A different root type
            // throws ClassCastException here even after all ids were found.
            return new NewsHeaderNewsdetailWebviewBinding((LinearLayout) rootView, commentSelector,
                    commentTitleContainer, emptyLayout, binding_likeContainer, newsAiSummaryView,
                    rcvAppendix, rcvBottomImg, rcvDownImg, rcvRecommend, rcvTopImg, rcvUpImg,
                    rtvCommentCount, rtvFromTitle, rtvSubTitle, shareContainer, tvAuthor, tvChannel,
                    tvNewsSources, tvTimeAndReadCount, tvTitle, viewBottomLine, viewTopLine,
                    viewUpLine, vsPhotoRecyclerView, vsVideo);
        }
        // Reached only via a break. id still holds the last id tried, and its resource name
        // becomes part of the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
