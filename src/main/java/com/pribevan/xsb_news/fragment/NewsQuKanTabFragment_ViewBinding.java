/*
 * Binds the views that belong only to NewsQuKanTabFragment, on top of the common tab views its
 * superclass binds. The constructor calls super first so the base fields are set before these.
 * unbind clears these fields and then calls super.unbind, which clears the base fields.
 */
package com.pribevan.xsb_news.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news_common.widget.QKReadCountdownView;

public class NewsQuKanTabFragment_ViewBinding extends NewsTabFragment_ViewBinding {
    private NewsQuKanTabFragment target;

    @UiThread
    public NewsQuKanTabFragment_ViewBinding(NewsQuKanTabFragment target, View source) {
        super(target, source);
        // The stored target doubles as the bound flag: unbind sets it to null and refuses a second
        // call.
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, so
        // the layout must contain every id bound in this constructor.
        target.img_voice_button = Utils.findRequiredViewAsType(source, R.id.img_voice_button, "field 'img_voice_button'", ImageView.class);
        //直播播放相关
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoPlayerView.class);
        target.fl_videoCover = Utils.findRequiredViewAsType(source, R.id.fl_videoCover, "field 'fl_videoCover'", ViewGroup.class);
        //底部toolbar
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.vtl_vTab, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", ViewPager.class);
        target.commentTv = Utils.findRequiredViewAsType(source, R.id.rtv_bottom_comment, "field 'commentTv'", RoundTextView.class);
        target.tabParent = Utils.findRequiredViewAsType(source, R.id.tab_parent, "field 'tabParent'", ViewGroup.class);
        // 画中画
        target.ivPip = Utils.findRequiredViewAsType(source, R.id.iv_pip, "field 'ivPip'", ImageView.class);
        target.pipHolder = Utils.findRequiredViewAsType(source, R.id.pip_holder, "field 'pipHolder'", ViewGroup.class);
        // 倒计时
        target.qkCountdownView = Utils.findRequiredViewAsType(source, R.id.qk_read_countdown, "field 'qkCountdownView'", QKReadCountdownView.class);
        // 音频控制
        target.fl_controlView_voice = Utils.findRequiredView(source, R.id.fl_controlView_voice, "field 'fl_controlView_voice'");
    }

    @Override
    public void unbind() {
        NewsQuKanTabFragment target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so the binding counts as unbound from this
        // point on.
        this.target = null;
        target.img_voice_button = null;
        //直播播放相关
        target.loadingView = null;
        target.videoView = null;
        target.fl_videoCover = null;
        //底部toolbar
        target.tabLayout = null;
        target.viewPager = null;
        target.commentTv = null;
        target.tabParent = null;
        //画中画
        target.ivPip = null;
        target.pipHolder = null;
        //倒计时
        target.qkCountdownView = null;
        // 音频控制
        target.fl_controlView_voice = null;
        // Called last so the base fields are cleared after this class's own; the superclass keeps
        // its own target reference, so its double-call check does not fire here.
        super.unbind();
    }
}
