package com.pribevan.widget.underFloor;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.databinding.NewsLayoutNewsUnderFloorViewBinding;

/**
 * The page under the news list ("minus one floor", minus1floor/config): closed it shows nothing;
 * opened it covers the list with its page (the config's external link) until "back to the home
 * page" closes it. Its alpha follows the open state, and the view outside it (the channel tabs)
 * fades the other way.
 */
public class NewsUnderFloorView extends FrameLayout {
    private final NewsLayoutNewsUnderFloorViewBinding binding;
    private boolean opened;
    private View outSideView;

    public NewsUnderFloorView(Context context) {
        this(context, null);
    }

    public NewsUnderFloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = NewsLayoutNewsUnderFloorViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.bottomToMain.setOnClickListener(v -> close());
        show(false);
    }

    public boolean isOpened() {
        return opened;
    }

    public void open() {
        Object response = XSBCoreApplication.getInstance().getTag(R.id.news_main_NewsUnderFloorResponse, false);
        if (response instanceof NewsUnderFloorResponse && ((NewsUnderFloorResponse) response).config != null) {
            String link = ((NewsUnderFloorResponse) response).config.getExternal_link();
            if (!TextUtils.isEmpty(link) && !TextUtils.equals(link, binding.webNews.getUrl())) binding.webNews.loadUrl(link);
        }
        show(true);
    }

    public void close() {
        show(false);
    }

    /** The view that fades out while this one is open. */
    public void setOutSideView(View outSideView) {
        this.outSideView = outSideView;
    }

    private void show(boolean open) {
        opened = open;
        binding.getRoot().setVisibility(open ? VISIBLE : GONE);
        setAlpha(open ? 1f : 0f);
        if (outSideView != null) outSideView.setAlpha(open ? 0f : 1f);
    }
}
