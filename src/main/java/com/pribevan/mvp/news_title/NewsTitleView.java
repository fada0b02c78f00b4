package com.pribevan.mvp.news_title;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.BaseTitleFragment;
import com.pribevan.mvp.R;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.StatusBarUtils;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import java.util.List;

/**
 * The home title bar of a bottom tab's page: a status-bar spacer over three rows of items (left,
 * middle, right) built from the tab's header config by NewsTitleViewCreateView, a text or logo
 * title, an extra right button and the weather icon.
 */
public class NewsTitleView extends ConstraintLayout {
    /** Receives the channel tab strip a title bar item made, with its tabs. */
    public interface InitTitleTabLayout {
        void initTitleTab(ViewPagerTabLayout tabLayout, List<NewsTitleTabBean> tabs);
    }

    public final View statusBarView;
    public final LinearLayout ll_left, ll_middle, ll_right;
    public final TextView rtv_news_titleLogo;
    private final TextView title_layout_right_extra;
    private final ImageView img_weather;
    public View view_messageRight;
    public int textColor;
    public MainTabBean mainTabBean;
    public BaseTitleFragment baseFragment;
    public BaseActivity baseActivity;
    public InitTitleTabLayout initTitleTabLayout;

    public NewsTitleView(Context context) {
        this(context, null);
    }

    public NewsTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textColor = NewsTitleViewCreateView.Companion.getColor(null);
        int barHeight = (int) getResources().getDimension(R.dimen.xsb_view_title_view_height);
        statusBarView = new View(context);
        statusBarView.setId(R.id.view_status_bar);
        LayoutParams sp = new LayoutParams(LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(context));
        sp.topToTop = LayoutParams.PARENT_ID;
        addView(statusBarView, sp);
        ll_left = row(context, R.id.ll_left);
        ll_right = row(context, R.id.ll_right);
        ll_middle = row(context, R.id.ll_middle);
        LayoutParams lp = rowParams(barHeight);
        lp.startToStart = LayoutParams.PARENT_ID;
        addView(ll_left, lp);
        LayoutParams rp = rowParams(barHeight);
        rp.endToEnd = LayoutParams.PARENT_ID;
        addView(ll_right, rp);
        // the middle row fills the space between the sides (a search bar spans it), its items centred
        ll_middle.setGravity(Gravity.CENTER);
        LayoutParams mp = rowParams(barHeight);
        mp.width = 0;
        mp.leftToRight = R.id.ll_left;
        mp.rightToLeft = R.id.ll_right;
        addView(ll_middle, mp);
        rtv_news_titleLogo = new TextView(context);
        rtv_news_titleLogo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        rtv_news_titleLogo.setGravity(Gravity.CENTER);
        rtv_news_titleLogo.setVisibility(GONE);
        LayoutParams tp = rowParams(barHeight);
        tp.startToStart = LayoutParams.PARENT_ID;
        tp.endToEnd = LayoutParams.PARENT_ID;
        addView(rtv_news_titleLogo, tp);
        title_layout_right_extra = new TextView(context);
        title_layout_right_extra.setId(R.id.title_layout_right_extra);
        title_layout_right_extra.setGravity(Gravity.CENTER);
        title_layout_right_extra.setPadding(barHeight / 3, 0, barHeight / 3, 0);
        title_layout_right_extra.setVisibility(GONE);
        LayoutParams ep = rowParams(barHeight);
        ep.endToEnd = LayoutParams.PARENT_ID;
        addView(title_layout_right_extra, ep);
        img_weather = new ImageView(context);
        img_weather.setVisibility(GONE);
        LayoutParams wp = new LayoutParams(barHeight * 2 / 3, barHeight * 2 / 3);
        wp.topToBottom = R.id.view_status_bar;
        wp.bottomToBottom = LayoutParams.PARENT_ID;
        wp.startToStart = LayoutParams.PARENT_ID;
        wp.leftMargin = barHeight / 4;
        addView(img_weather, wp);
    }

    private static LinearLayout row(Context context, int id) {
        LinearLayout l = new LinearLayout(context);
        l.setId(id);
        l.setGravity(Gravity.CENTER_VERTICAL);
        return l;
    }

    private static LayoutParams rowParams(int height) {
        LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        p.topToBottom = R.id.view_status_bar;
        p.bottomToBottom = LayoutParams.PARENT_ID;
        return p;
    }

    /**
     * Builds the bar for a tab: its items (header_nav_config rows: left, middle, right) or, with
     * none, its name as the title.
     */
    public void setMainTab(MainTabBean bean) {
        mainTabBean = bean;
        ll_left.removeAllViews();
        ll_middle.removeAllViews();
        ll_right.removeAllViews();
        if (bean == null) return;
        textColor = getColor(bean.textColor);
        List<List<MainTabTitleBean>> rows = bean.header_nav_config;
        LinearLayout[] parents = {ll_left, ll_middle, ll_right};
        boolean any = false;
        for (int i = 0; rows != null && i < rows.size() && i < parents.length; i++) {
            if (rows.get(i) == null) continue;
            for (MainTabTitleBean item : rows.get(i)) {
                // createViewById adds the item's view to its row itself
                View v = NewsTitleViewCreateView.Companion.createViewById(bean, item, getContext(), parents[i], this);
                if (v != null) any = true;
                // the search bar turns through the hot words
                if (v instanceof NewsTitleSearchView) ((NewsTitleSearchView) v).getData(0);
            }
        }
        NewsTitleViewCreateView.Companion.middleLayout(ll_middle);
        if (!any) setTitleText(bean.name != null ? bean.name : bean.title_name, textColor);
    }

    public int getColor(String color) {
        return NewsTitleViewCreateView.Companion.getColor(color);
    }

    public void setTitleText(String title, int color) {
        rtv_news_titleLogo.setText(title);
        rtv_news_titleLogo.setTextColor(color);
        rtv_news_titleLogo.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    /** Only the title: the item rows are hidden. */
    public void showOnlyTitle() {
        ll_left.setVisibility(GONE);
        ll_middle.setVisibility(GONE);
        ll_right.setVisibility(GONE);
        rtv_news_titleLogo.setVisibility(VISIBLE);
    }

    public void setBackgroundImageDrawable(int resId) {
        setBackgroundResource(resId);
    }

    /** Text for the extra right button (colour -1 keeps the bar's text colour). */
    public void setRightLayoutText(String text, int color) {
        title_layout_right_extra.setText(text);
        title_layout_right_extra.setTextColor(color == -1 ? textColor : color);
        title_layout_right_extra.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public TextView getTitle_layout_right_extra() {
        return title_layout_right_extra;
    }

    /** The weather (or disaster) icon: the first of the icons, none for an empty list. */
    public void setWeatherLogo(List<String> icons) {
        if (icons == null || icons.isEmpty()) {
            img_weather.setVisibility(GONE);
        } else {
            img_weather.setVisibility(VISIBLE);
            Glide.with(img_weather).load(icons.get(0)).into(img_weather);
        }
    }

    /** Shows the unread point on the sidebar and message items when there are unread messages. */
    public void updateSidebarMessage(int count) {
        for (LinearLayout row : new LinearLayout[]{ll_left, ll_middle, ll_right}) {
            View sidebarPoint = row.findViewById(R.id.tvSidebarPoint);
            if (sidebarPoint != null) {
                boolean show = !Boolean.FALSE.equals(sidebarPoint.getTag(R.id.tvSidebarPointShowMessageId));
                sidebarPoint.setVisibility(show && count > 0 ? VISIBLE : GONE);
            }
            View messagePoint = row.findViewById(R.id.tvMineMessagePoint);
            if (messagePoint != null) messagePoint.setVisibility(count > 0 ? VISIBLE : GONE);
        }
    }

    /** Opens an item's link, through login first when it needs one. */
    public void jumpNew(View view, String url, int requestCode, boolean needLogin) {
        Object from = baseFragment != null ? baseFragment : baseActivity != null ? baseActivity : getContext();
        if (baseFragment != null && view != null && view.getParent() == ll_right && baseFragment.isInterceptRightClick(mainTabBean)) {
            baseFragment.getRightJumpPath();
        } else if (needLogin && !XSBCoreApplication.getInstance().isLogin()) {
            JumpUtils.activityJump(from, R.string.loginregister_login_path, requestCode);
        } else {
            JumpUtils.activityJump(from, url);
        }
    }
}
