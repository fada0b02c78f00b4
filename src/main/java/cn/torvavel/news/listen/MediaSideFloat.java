/*
 * Builds its view in code on the first attach and moves that single view into each screen's
 * content frame, anchored at the bottom right. When built, it registers itself as a player
 * callback. Index, play-state and release events all run update. update hides the bar when the
 * player has no current item; otherwise it sets the title, the folded state and the button label.
 * The host screen is held weakly, so the title tap can navigate from it without keeping a finished
 * screen alive.
 */
package cn.torvavel.news.listen;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevan.mvp.utils.JumpUtils;

import java.lang.ref.WeakReference;

/**
 * The playing bar at the side of the screen while the audio player holds something: the title and
 * a play/pause button; a tap on the title opens the item's page. It follows the resumed screen
 * (SideFloatHelper) and folds to the button until unfolded.
 */
public class MediaSideFloat extends AbsPlayerCallbacks {
    /**
     * Views are created with the application context so one view can move between screens.
     */
    private final Application application;
    private LinearLayout view;
    private TextView title;
    private TextView button;
    private boolean unfolded;
    /**
     * The screen attached last; weak, so a finished screen can be collected.
     */
    private WeakReference<Activity> host;

    public MediaSideFloat(Application application) {
        this.application = application;
    }

    private void build(Activity activity) {
        view = new LinearLayout(application);
        view.setGravity(Gravity.CENTER_VERTICAL);
        // 8 dp in pixels. It is the base unit for the padding, the 24 dp corner radius and the 160
        // dp maximum title width.
        int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC333333);
        bg.setCornerRadius(pad * 3);
        view.setBackground(bg);
        title = new TextView(application);
        title.setTextColor(Color.WHITE);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setMaxWidth(pad * 20);
        // Opens the current item's route from the host screen if it is still alive, otherwise from
        // the view's own context; an item without a route does nothing.
        title.setOnClickListener(v -> {
            AudioPlayer player = AudioPlayer.get();
            IPlayerBean bean = player.getAudioDataByIndex(player.getWindowIndex());
            Activity current = host == null ? null : host.get();
            if (bean != null && !TextUtils.isEmpty(bean.getRouterUrl())) JumpUtils.activityJump(current != null ? current : v.getContext(), bean.getRouterUrl());
        });
        button = new TextView(application);
        button.setTextColor(Color.WHITE);
        button.setPadding(pad, 0, 0, 0);
        button.setOnClickListener(v -> AudioPlayer.get().switchPlayState());
        view.addView(title);
        view.addView(button);
        // Registers only once, because build runs only while view is null.
        AudioPlayer.get().addPlayerCallbacks(this);
    }

    /** Seconds left of the listening task of what is playing (0 when none is running). */
    public long getCountdownDuration() {
        return AudioPlayer.get().getTaskRemainingSeconds();
    }

    /**
     * Puts the bar on this screen when the player holds something; false when it shows nothing.
     */
    public boolean attachToActivity(Activity activity) {
        // Refuses screens that are null, finishing, or have no content frame; in that case host
        // stays unchanged.
        if (activity == null || activity.isFinishing()) return false;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return false;
        host = new WeakReference<>(activity);
        if (view == null) build(activity);
        // A view can have only one parent, so it is taken out of the previous screen first.
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
        lp.bottomMargin = (int) (120 * activity.getResources().getDisplayMetrics().density);
        content.addView(view, lp);
        update();
        // False when update hid the bar because the player holds no current item.
        return view.getVisibility() == android.view.View.VISIBLE;
    }

    /**
     * Shows the title beside the button.
     */
    public void unfoldFloat() {
        unfolded = true;
        update();
    }

    private void update() {
        // Does nothing before the first build. Folded hides only the title. The button reads pause
        // while isPlay is true and play otherwise.
        if (view == null) return;
        AudioPlayer player = AudioPlayer.get();
        IPlayerBean bean = player.getAudioDataByIndex(player.getWindowIndex());
        view.setVisibility(bean == null ? android.view.View.GONE : android.view.View.VISIBLE);
        if (bean == null) return;
        title.setText(bean.getList_title());
        title.setVisibility(unfolded ? android.view.View.VISIBLE : android.view.View.GONE);
        button.setText(player.isPlay() ? "暂停" : "播放");
    }

    @Override
    public void onIndex(int index) {
        update();
    }

    @Override
    public void onPlayState(boolean isPlaying) {
        update();
    }

    @Override
    public void onPlayerRelease() {
        // Release folds the bar again, and update then hides it because the playlist is already
        // empty.
        unfolded = false;
        update();
    }
}
