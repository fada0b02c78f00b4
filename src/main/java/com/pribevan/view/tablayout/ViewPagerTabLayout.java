/*
 * Builds a horizontally scrolling tab strip with one child view per page of a PagerAdapter, styles
 * the selected tab, and draws a rounded indicator under it. setupWithViewPager or setTabAdapter
 * reaches setPagerAdapter, and addAllTab then fills the inner LinearLayoutWithStrip. ViewPager
 * scroll frames pass through TabLayoutOnPageChangeListener into setScrollPosition, which scrolls
 * and moves the indicator; page selection runs onPagerChange, which restyles colours and boldness.
 * Clicks go through onClick, which drives the ViewPager or calls onPagerChange directly, then
 * onTabClick resizes text. currentPos, mBeforeSelectPos, mUnselectedView and currentMode are
 * shared across these paths, and a local broadcast receiver re-places the indicator after a font
 * switch.
 */
package com.pribevan.view.tablayout;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pribevan.utils.DensityUtil;
import com.pribevan.view.R;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import java.lang.ref.WeakReference;

/**
 * 自定义TabLayout，可与ViewPager关联
 */
public class ViewPagerTabLayout extends HorizontalScrollView implements View.OnClickListener {
    /**
     * Strip thickness in pixels. It is read from attributes in the constructor and pushed into
     * mContentLayout; setStripHeight updates both copies.
     */
    int tabLayout_StripHeight;//Strip indicator高度
    int tabLayout_StripMarginBottom;//Strip margin _bottom
    /**
     * Raw attribute value; setTabGravity maps 0 to 5 onto Gravity constants and passes any other
     * value through unchanged.
     */
    int tabLayout_Gravity;//内部内容对齐方式
    /**
     * Layout resource inflated for text tabs by addAllTab; a change only shows after the next
     * rebuild.
     */
    int itemLayout;//item布局
    /**
     * Layout inflated instead of itemLayout when the adapter implements
     * ViewPagerTabLayoutItemInterface and reports an image tab for that position.
     */
    int itemImgLayout;//img item布局
    /**
     * Single child of this scroll view; it holds one view per tab in adapter order and draws the
     * indicator itself.
     */
    LinearLayoutWithStrip mContentLayout;
              /**
               * Index of the selected tab. onPagerChange writes it; changeTextSize,
               * getCurrentTabView, the mode switches and the font receiver read it.
               */
              int currentPos = 0;//当前选中位置
    private int textColor;//字体非选中颜色
    private int selectColor;//字体选中颜色
    private int roundBgColor;//圆角字体非选中背景色
    private int selectRoundBgColor;//圆角字体选中背景色
    /**
     * Pixel size, since getDimension returns pixels; it is the target size for a selected tab and
     * the start of the shrink during a swipe.
     */
    private float text_select_size = 0;//选中字体大小默认大小(未初始化为0)
    /**
     * Pixel size for unselected tabs; during a swipe updateIndicatorPosition interpolates between
     * this and text_select_size.
     */
    private float text_normal_size = 0;//非选中字体默认大小(未初始化为0)
    /**
     * When 1, selected text uses the theme colour and the rest use statusBarColor, the indicator
     * spans the full height inset by dp_1, and layoutSelectChildView shifts the selected child.
     */
    private int tabShowMode;//滚动条显示模式
    /**
     * true：切换时字体大小使用动画
     */
     boolean isNeedAnim = false;
    /**
     * True when a divider drawable resource was supplied. It switches strip width, draw geometry
     * and divider spacing in the custom layout passes.
     */
    boolean xsb_view_viewpager_tab_layout_strip_divider;//是否显示分割线 具体查看attrs.xml
    /**
     * Intrinsic width of the divider drawable; it stays 0 when the drawable could not be loaded,
     * even if the divider flag is true.
     */
    int mDividerWidth; //分割线宽度
     /**
      * When true, selectText sets fake bold on the selected TextView's paint and clears it on
      * deselection.
      */
     boolean isViewPagerTextBold;
      /**
       * Also passed to the adapter's image URL and load calls, so image tabs can pick per-mode
       * artwork.
       */
      int currentMode;//0:平常模式 1:白色模式
             /**
              * Only read by setWhiteMode: a value of 1 together with tabShowMode 1 makes the
              * indicator paint transparent.
              */
             int tabSize = -1;//数量模式 为1且tabShowMode为1时白色模式下隐藏指示线

    //布局切换广播
    private final IntentFilter mIntentFilter = new IntentFilter("com.tormenix.font.switch");
            /**
             * Outer copy of the double-line top margin. setDoubleMarginTop forwards it, but
             * mContentLayout keeps its own value loaded from a dimension resource until then.
             */
            public int doubleMarginTop = 10;
          /**
           * Used as both x and y corner radius in LinearLayoutWithStrip.draw; setting it does not
           * invalidate, so it applies on the next draw.
           */
          float indicatorRadius = 15;//Strip indicator圆角大小

    /**
     * 是否双行显示
     */
     boolean isDoubleLine;


              /**
               * Kept so setDefaultMode can restore the indicator colour after setWhiteMode
               * repainted it.
               */
              int tabLayoutStripColor;//指示线颜色

              /**
               * Text colour for unselected tabs when tabShowMode is 1; it starts as white from
               * resources.
               */
              int statusBarColor;//滚动条颜色
    ViewPager mViewPager;//关联ViewPager
    /**
     * Adapter whose count and titles drive addAllTab; the observer is registered on it.
     */
    PagerAdapter mPagerAdapter;//缓存PagerAdapter
    /**
     * Created once and moved between adapters by setPagerAdapter, so at most one adapter notifies
     * it at a time.
     */
    PagerAdapterObserver mPagerAdapterObserver;//缓存PagerAdapter观察者
  TabLayoutOnPageChangeListener mCurrentPagerListener;//缓存页面监听，setupwithviewpager 时候reset
     /**
      * Called only by onClick, and only when the clicked tab differs from the current one.
      */
     OnTabChangeListener onTabChangeListener;
       /**
        * Receives the old and new selected views from onPagerChange, for both swipes and clicks.
        */
       OnTabViewPagerChangeListener onTabViewPagerChangeListener;//viewpager切换监听
    /**
     * 布局切换广播接受者
     */
    FontBroadcastReceiver receiver;
    /**
     * Obtained lazily in registerTextFontReceiver and reused by attach and detach for
     * unregistering.
     */
    LocalBroadcastManager mLocalBroadcastManager;
/**
 * When non-null, its initItemView gets the first chance to supply each tab view in addAllTab.
 */
TabAdapter mTabAdapter;


    /**
     * Reads every styled attribute with a resource fallback, configures the strip container, adds
     * it as the only child, then registers the font receiver. The TypedArray reads all finish
     * before recycle.
     */
    public ViewPagerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = context.getResources();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerTabLayout);
        itemLayout = ta.getResourceId(R.styleable.ViewPagerTabLayout_itemLayout, R.layout.xsb_view_item_tab_layout);
        itemImgLayout = ta.getResourceId(R.styleable.ViewPagerTabLayout_itemImgLayout, R.layout.xsb_view_item_img_tab_layout);
                        textColor = ta.getColor(R.styleable.ViewPagerTabLayout_tabLayout_text_normal_color, resources.getColor(R.color.xsb_view_tabLayout_text_normal));
                        selectColor = ta.getColor(R.styleable.ViewPagerTabLayout_tabLayout_text_selector_color, resources.getColor(R.color.xsb_view_tabLayout_text_selector));
                        roundBgColor = ta.getColor(R.styleable.ViewPagerTabLayout_tabLayout_text_normal_roundBg, 0);//非选中背景默认颜色
                            selectRoundBgColor = ta.getColor(R.styleable.ViewPagerTabLayout_tabLayout_text_selector_roundBg, 0);//圆角背景
                                                        text_normal_size = ta.getDimension(R.styleable.ViewPagerTabLayout_tabLayout_normal_size, resources.getDimension(R.dimen.xsb_view_tabLayout_normal_size));
                        text_select_size = ta.getDimension(R.styleable.ViewPagerTabLayout_tabLayout_text_select_size, resources.getDimension(R.dimen.xsb_view_tabLayout_text_select_size));
                        isViewPagerTextBold = ta.getBoolean(R.styleable.ViewPagerTabLayout_isViewPagerTextBold, resources.getBoolean(R.bool.isViewPagerTextBold));//是否需要加粗
        //TabLayout线

        tabLayoutStripColor = ta.getColor(R.styleable.ViewPagerTabLayout_tabLayout_StripColor, getContext().getResources().getColor(R.color.xsb_view_tabLayoutStripColor));
        // Local only; it is replaced by the divider-specific width when a divider resource is set,
        // then pushed into the container.
        int tabLayout_StripWidth = (int) ta.getDimension(R.styleable.ViewPagerTabLayout_tabLayout_StripWidth, getResources().getDimension(R.dimen.xsb_view_ViewPagerTabLayout_tabLayout_StripWidth));
        tabLayout_StripHeight = (int) ta.getDimension(R.styleable.ViewPagerTabLayout_tabLayout_StripHeight, getResources().getDimension(R.dimen.xsb_view_ViewPagerTabLayout_tabLayout_StripHeight));
        boolean tabLayout_HasStrip = ta.getBoolean(R.styleable.ViewPagerTabLayout_tabLayout_hasStrip, getResources().getBoolean(R.bool.xsb_view_ViewPagerTabLayout_tabLayout_hasStrip));
        tabLayout_StripMarginBottom = (int) ta.getDimension(R.styleable.ViewPagerTabLayout_tabLayout_StripMarginBottom, getResources().getDimension(R.dimen.xsb_view_ViewPagerTabLayout_tabLayout_StripMarginBottom));
        tabLayout_Gravity = ta.getInt(R.styleable.ViewPagerTabLayout_tabLayout_Gravity, getResources().getInteger(R.integer.xsb_TabLayoutGravity));


        // -1 marks that no divider was given and drives
        // xsb_view_viewpager_tab_layout_strip_divider.
        int viewPagerTabLayoutDivider = ta.getResourceId(R.styleable.ViewPagerTabLayout_viewPagerTabLayoutDivider, -1);//分割线
                                            statusBarColor = getResources().getColor(R.color.white);//颜色
        ta.recycle();
        //=====================================================================
        //TabLayout
        setHorizontalScrollBarEnabled(false);//滚动条隐藏
        setFillViewport(true);
        mContentLayout = new LinearLayoutWithStrip(context);
        xsb_view_viewpager_tab_layout_strip_divider = viewPagerTabLayoutDivider != -1;
        if (xsb_view_viewpager_tab_layout_strip_divider) {
            Drawable dr = ResourcesCompat.getDrawable(getResources(), viewPagerTabLayoutDivider, null);
            if (dr != null) {
                mContentLayout.setDividerDrawable(dr);
                mContentLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                // Only reached with a loaded drawable; the middle-only divider mode puts one
                // divider between each pair of adjacent children in the default LinearLayout pass.
                mDividerWidth = dr.getIntrinsicWidth();
            }
            // Applied whenever a divider id was given, even if the drawable came back null.
            tabLayout_StripWidth = getResources().getDimensionPixelSize(R.dimen.xsb_view_ViewPagerTabLayout_tabLayout_StripWidth_divider);
        }
        mContentLayout.setTabLayoutStripColor(tabLayoutStripColor);
        mContentLayout.setStripWidth(tabLayout_StripWidth);
        mContentLayout.setStripHeight(tabLayout_StripHeight);
        mContentLayout.setMarginBottom(tabLayout_StripMarginBottom);
        // The strip is shown if either the app-wide boolean resource or the per-view attribute is
        // true.
        boolean tabLayout_HasStripBottom = getResources().getBoolean(R.bool.xsb_viewTabLayoutHasStrip);
        mContentLayout.setHasStrip(tabLayout_HasStripBottom || tabLayout_HasStrip);
        // Must run after mContentLayout exists, because setTabGravity returns early when it is
        // null.
        setTabGravity(tabLayout_Gravity);
        FrameLayout.LayoutParams lpParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 with MATCH_PARENT makes the strip the scroll view's one child; with
        // setFillViewport it is stretched to the viewport when narrower.
        super.addView(mContentLayout, 0, lpParams);
        //===========================================
        //广播事件
        registerTextFontReceiver(context);
    }

    /**
     * 首次初始化
     */
    private void addAllTab() {
        // No adapter means zero tabs, and removeAllViews still clears earlier tabs so each rebuild
        // never duplicates children.
        int count = mPagerAdapter == null ? 0 : mPagerAdapter.getCount();
        mContentLayout.removeAllViews();
        // Position that starts selected; without a ViewPager the first tab is selected.
        int currentItem = mViewPager == null ? 0 : mViewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            View itemView =null;
            // A TabAdapter view gets only its tag and click listener. It skips colour, selection
            // and mBeforeSelectPos, so it stays unstyled until a later selection.
            if (mTabAdapter!=null) {
                 itemView = mTabAdapter.initItemView(mContentLayout,i);
            }
            if (itemView!=null) {
                // The tag is the adapter position; onClick casts it back to an int to learn which
                // tab was hit.
                itemView.setTag(i);
                mContentLayout.addView(itemView);
                itemView.setOnClickListener(this);
                continue;
            }
            CharSequence title = mPagerAdapter.getPageTitle(i);
            // Image mode needs the adapter to implement ViewPagerTabLayoutItemInterface and to
            // report true for this position.
            boolean isImg = mPagerAdapter instanceof ViewPagerTabLayoutItemInterface && isImg(i, (ViewPagerTabLayoutItemInterface) mPagerAdapter);//是否是图片显示策略
            // attachToRoot false gives the view LinearLayout params from the item XML without
            // adding it; it is added later after its gravity is fixed.
            itemView = LayoutInflater.from(getContext()).inflate(isImg ? itemImgLayout : itemLayout, mContentLayout, false);//判断显示带图还是不带图的ｉｔｅｍ
            TextView tv_tab = null;//TextView
            ImageView iv_tab = null;//ImageView
            // Three shapes: a bare TextView, a bare ImageView, or a container searched for the tab
            // text id. In the container case no image is loaded here.
            if (itemView instanceof TextView) {//直接是textview
                tv_tab = ((TextView) itemView);
            } else if (itemView instanceof ImageView) {//直接是ImageView
                iv_tab = ((ImageView) itemView);
            } else {
                tv_tab = itemView.findViewById(R.id.xsb_view_ViewPagerTabLayout_tab_text);
            }
            if (tv_tab != null) {
                // Base colour before selection styling: statusBarColor in show mode 1, otherwise
                // textColor in normal mode or white in white mode.
                if (tabShowMode == 1) {//显示滚动条时候
                    tv_tab.setTextColor(statusBarColor);
                } else {
                    tv_tab.setTextColor(currentMode == 0 ? textColor : getResources().getColor(R.color.white));//设置shape颜色和文字颜色
                }
                // mBeforeSelectPos is set first so the next onPagerChange can deselect this view.
                // selectText with animation true also runs changeTextSize towards the selected
                // size.
                if (currentItem == i) {
                    mBeforeSelectPos = tv_tab;//选中的View
                    selectText(tv_tab, true, true, i);
                }
                // Title and tag go on the text view itself, which for container items is the inner
                // view that later gets the click listener.
                tv_tab.setText(title);
                tv_tab.setTag(i);
            }
            if (iv_tab != null) {
                if (mPagerAdapter instanceof ViewPagerTabLayoutItemInterface) {
                    ViewPagerTabLayoutItemInterface adapterImpl = (ViewPagerTabLayoutItemInterface) mPagerAdapter;
                    // The return value is a width in pixels; 0 keeps the inflated layout width.
                    int width = adapterImpl.getTabType(i, currentMode);//是否设置宽度
                    if (width != 0) {
                        iv_tab.getLayoutParams().width = width;
                    }
                    // Loads the artwork for this position, mode and selection state before the
                    // selection styling below.
                    adapterImpl.loadTabImg(adapterImpl.getTabImgUrl(i, currentMode, currentItem == i), iv_tab, currentMode, currentItem == i);
                    if (currentItem == i) {
                        mBeforeSelectPos = iv_tab;//选中的View
                        selectText(iv_tab, true, true, i);
                    }
                    iv_tab.setTag(i);
                }
            }
            // Ensures vertical centring. Params of a non-LinearLayout type are left unchanged.
            if (itemView.getLayoutParams() == null) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER_VERTICAL;
                itemView.setLayoutParams(lp);
            } else if (itemView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                lp.gravity = Gravity.CENTER_VERTICAL;
                itemView.setLayoutParams(lp);
            }
            mContentLayout.addView(itemView);
            if (tv_tab != null) {
                // Fake bold is applied to the selected tab's paint when bold selection is on.
                if (currentItem == i && isViewPagerTextBold) {
                    tv_tab.getPaint().setFakeBoldText(true);
                }
                // For container items the listener sits on the inner TextView, so that view, with
                // its position tag, reaches onClick.
                tv_tab.setOnClickListener(this);
            }
            if (iv_tab != null) {
                iv_tab.setOnClickListener(this);
            }
        }
        // Runs 400 ms later and reads the ViewPager's current item when it fires, so a page change
        // inside that window is respected; nothing scrolls without a ViewPager.
        mContentLayout.postDelayed(() -> {
            if (mViewPager != null) {
                setScrollPosition(mViewPager.getCurrentItem(), 0f);
            }
        }, 400);
    }

    /**
     * Indicator中间位置 从tab左滑动到右第一个位置
     *
     * @param position
     * @param positionOffset
     * @return
     */
    private int calculateScrollXForTab(int position, float positionOffset) {
        View selectedChild = mContentLayout.getChildAt(position);
        View nextChild = position + 1 < mContentLayout.getChildCount() ? mContentLayout.getChildAt(position + 1) : null;
        int selectedWidth = 0;
        if (selectedChild != null) {
            // layoutSelectChildView re-measures and re-lays every child, not only this one.
            if (selectedChild.getMeasuredWidth() == 0) {//未测量，再次测量
                mContentLayout.layoutSelectChildView(position);
            }
            selectedWidth = selectedChild.getMeasuredWidth();
        }
        int nextWidth = 0;
        if (nextChild != null) {
            if (nextChild.getMeasuredWidth() == 0) {//未测量，再次测量
                // Only measured with unspecified specs, which is enough to read its natural width.
                nextChild.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            nextWidth = nextChild.getMeasuredWidth();
        }
        // An unmeasured scroll view would give width 0 and bias the centring, so it measures
        // itself first.
        if (getMeasuredWidth() == 0) {//未测量，再次测量
            measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        // center of 'our' view relative to its parent = (width/2)
        // center of tab relative to its parent = (selectedChild.getLeft() + (selectedWidth/2))
        // the width that we're off by:
        int scrollBase;
        // With no child at this position, the base is 0 and the result only subtracts half the
        // view width.
        scrollBase = selectedChild != null ? selectedChild.getLeft() : 0;

        int scrollOffset = scrollBase + (selectedWidth / 2) - (getMeasuredWidth() / 2);
        // account for tab's width change due to its centering
        int scrollOffset2 = (int) (0.5f * (selectedWidth + nextWidth) * positionOffset);
        return ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_LTR ? scrollOffset + scrollOffset2 : scrollOffset - scrollOffset2;
    }

    /**
     * View动画
     * TextView 实现平滑切换
     *
     * @param view
     * @param startVal 开始字体
     * @param endVal   结束字体
     */
    private void changeTextSize(View view, float startVal, float endVal) {
        // Animates only when the sizes differ and animation is on. Either branch ends by
        // re-placing the indicator for currentPos, since a size change alters tab width.
        // Non-TextView views get only that indicator update.
        if (startVal != endVal && isNeedAnim) {
            // 100 ms float animation between the two pixel sizes.
            ValueAnimator anim = ValueAnimator.ofFloat(startVal, endVal).setDuration(100);//持续时间次数
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame sets the size in pixels, matching the units of getTextSize and
                    // getDimension.
                    float val = (Float) animation.getAnimatedValue();
                    if (view instanceof TextView) {//直接是TextView
                        ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, val);//渐变效果 实现重新绘制
                    }
                    // The indicator is re-placed only on the frame whose value equals endVal.
                    if (val == endVal) {
                        //如果是结束 重新设置Indicator
                        mContentLayout.setIndicatorPositionFromTabPosition(currentPos, 0);
                    }
                }
            });
            anim.start();
        } else {
            //动画结束 重新设置Indicator
            if (view instanceof TextView) {//直接是TextView
                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, endVal);//渐变效果 实现重新绘制
            }
            // Runs even when no size changed, so the indicator still follows currentPos.
            mContentLayout.setIndicatorPositionFromTabPosition(currentPos, 0);
        }
    }

    /**
     * 默认选中
     */
    public void defaultSelect(final int selectedPos) {
        if (mContentLayout != null) {
            mContentLayout.post(new Runnable() {
                @Override
                public void run() {
                    onPagerChange(selectedPos);
                }
            });
        }
    }

    // 获取上一个选中的TabView
    public View getBeforeSelectTextView() {
        return mBeforeSelectPos;
    }

    /**
     * 获取容器LinearLayout
     *
     * @return
     */
    public LinearLayout getContentLayout() {
        return mContentLayout;
    }

    /**
     * 获取当前选中View
     *
     * @return
     */
     @Nullable
     public View getCurrentTabView() {
        if (mContentLayout != null && currentPos < mContentLayout.getChildCount()) {
            return mContentLayout.getChildAt(currentPos);
        }
        return null;
    }

    /**
     * 双行情况下的高度
     *
     * @return
     */
    public int getDoubleHeight() {
        int height = 0;
        if (mContentLayout == null || mContentLayout.getChildCount() == 0) {
            return height;
        }
        if (mContentLayout.firstHeight == 0) {
            View view = mContentLayout.getChildAt(0);
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int firstHeight = view.getMeasuredHeight();
            mContentLayout.firstHeight = firstHeight;
        }
        // With a single child the second row height stays 0.
        if (mContentLayout.secondHeight == 0 && mContentLayout.getChildCount() > 1) {
            View view = mContentLayout.getChildAt(1);
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int secondHeight = view.getMeasuredHeight();
            mContentLayout.secondHeight = secondHeight;
        }
        height = mContentLayout.firstHeight + mContentLayout.secondHeight + mContentLayout.lineSpace + mContentLayout.doubleMarginTop + mContentLayout.doubleMarginBottom;
        return height;
    }

    /**
     * Inset set through tabSpaceWithParent.
     */
    public int getDp_1() {
        return dp_1;
    }

    /**
     * In show mode 1 the indicator is inset by this much from top and bottom, and
     * layoutSelectChildView adds it to the selected child's left edge.
     */
    int dp_1;//空间边界到tab的间距 布局滚动模式

    /**
     * 双行情况下第一行的高度
     *
     * @return
     */
    public int getFirstHeight() {
        return mContentLayout == null ? 0 : mContentLayout.firstHeight;
    }

    /**
     * 双行情况下第二行距离底部高度
     *
     * @return
     */
    public int getLineMarginBottom() {
        return mContentLayout == null ? 0 : mContentLayout.doubleMarginBottom;
    }

    /**
     * 双行情况下第二行距离第一行高度
     *
     * @return
     */
    public int getLineMarginTop() {
        return mContentLayout == null ? 0 : mContentLayout.doubleMarginTop;
    }

    /**
     * 双行情况下第一行与第二行之间的间隔高度
     *
     * @return
     */
    public int getLineSpace() {
        return mContentLayout == null ? 0 : mContentLayout.lineSpace;
    }

    /**
     * 双行情况下第二行的高度
     *
     * @return
     */
    public int getSecondHeight() {
        return mContentLayout == null ? 0 : mContentLayout.secondHeight;
    }

    public int getTabShowMode() {
        return tabShowMode;
    }

    /**
     * 是否为双行显示
     *
     * @return
     */
    public boolean isDoubleLine() {
        return isDoubleLine;
    }

    /**
     * False when adapter is null, so callers can pass an unchecked cast result.
     */
    boolean isImg(int position, ViewPagerTabLayoutItemInterface adapter) {
        return adapter != null && adapter.isImgTab(position);
    }

    /**
     * @return
     */
    public boolean isNeedMeasureLine() {
        return mContentLayout != null && mContentLayout.isNeedMeasureLine();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mLocalBroadcastManager != null && receiver != null) {
            mLocalBroadcastManager.unregisterReceiver(receiver);
        }
        registerTextFontReceiver(getContext());
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mLocalBroadcastManager != null && receiver != null) {
            mLocalBroadcastManager.unregisterReceiver(receiver);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View view) {
        //拦截点击
        if (onTabClickInterceptListener != null && onTabClickInterceptListener.interceptTabClick()) {
            return;
        }
        // Every view given this listener in addAllTab carries an Integer position tag; the cast
        // unboxes it.
        int newPos = (int) view.getTag();
        // Position of the previous selection among the direct children, defaulting to 0 when
        // nothing was selected.
        int oldPos = mBeforeSelectPos != null ? mContentLayout.indexOfChild((mBeforeSelectPos)) : 0;

        if (onTabClickListener != null) {
            onTabClickListener.onTabClicked(oldPos, newPos);
        }
        if (newPos == oldPos) {
            return;
        }
        //tab切换回调
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(oldPos, newPos);
        }
        //有ViewPager时通过ViewPager切换，否则手动切换
        if (mViewPager != null) {
            // Switches without smooth scrolling; the page listener's onPageSelected then reaches
            // onPagerChange.
            mViewPager.setCurrentItem(newPos, false);
        } else {
            onPagerChange(newPos);//手动切换
        }
        //重新选择view状态变化
        onTabClick(newPos);
    }

    public void onPageSelected(int pos) {
        onPagerChange(pos);
    }

    /**
     * ViewPager 回调
     *
     * @param newPos 新选中的位置
     */
    public void onPagerChange(int newPos) {
        int oldPos = currentPos;
        currentPos = newPos;
        // findViewById also matches the child itself, so a bare tab with this id is found
        // directly; with no match newView is null and nothing is highlighted.
        View newView = mContentLayout.getChildAt(newPos).findViewById(R.id.tv_tab);//新选中的View
        if (newView != null) {
            selectText(newView, true, false, newPos);
        }
        View oldView = mBeforeSelectPos;//mBeforeSelectPos此时还是老的选中的view
        // The identity check keeps a reselected tab from being styled and then unstyled.
        if (oldView != null && oldView != newView) {
            selectText(oldView, false, false, oldPos);
            // Remembered so onTabClick can still shrink it after mBeforeSelectPos has moved to the
            // new view.
            mUnselectedView = oldView;
        }
        if (onTabViewPagerChangeListener != null) {
            onTabViewPagerChangeListener.onSelectedTabChanged(mBeforeSelectPos, newView);//回调旧的view和新的view
        }
        mBeforeSelectPos = newView;
    }

    /**
     * Tab 选中
     *
     * @param newPos
     */
    public void onTabClick(int newPos) {
        View newView = mContentLayout.getChildAt(newPos).findViewById(R.id.tv_tab);//新选中的View
        if (newView != null) {
            // Starting at text_select_size when the previous view is not a TextView makes start
            // equal end, so the size is set without animation.
            float before_size = text_select_size;
            if (mBeforeSelectPos instanceof TextView) {
                before_size = ((TextView) mBeforeSelectPos).getTextSize();
            }
            changeTextSize(newView, before_size, text_select_size);
        }
        // onPagerChange has already made newView the previous selection; the tab it left is shrunk.
        View oldView = mBeforeSelectPos != newView ? mBeforeSelectPos : mUnselectedView;
        if (oldView != null && oldView != newView) {
            // Starting from the view's current size lets an interrupted animation continue
            // smoothly from where it stopped.
            float before_size = text_normal_size;
            if (oldView instanceof TextView) {
                before_size = ((TextView) oldView).getTextSize();
            }
            changeTextSize(oldView, before_size, text_normal_size);
        }
    }

    /**
     * 订阅接口
     */
    public void registerTextFontReceiver(Context context) {
        if (mLocalBroadcastManager == null) {
            mLocalBroadcastManager = LocalBroadcastManager.getInstance(context);
        }
        if (receiver == null) {
            receiver = new FontBroadcastReceiver();
        }
        mLocalBroadcastManager.registerReceiver(receiver, mIntentFilter);
    }

    /**
     * Set by addAllTab to the initially selected view and by onPagerChange to each new one;
     * onClick turns it into the old position.
     */
    View mBeforeSelectPos;//上一次选中的位置
    View mUnselectedView;//onPagerChange 最近取消选中的View

    /**
     * 更新字体显示
     *
     * @param tv_tab
     * @param isShow
     * @param animation
     * @param pos
     */
    public void selectText(View tv_tab, boolean isShow, boolean animation, int pos) {
        if (isViewPagerTextBold && tv_tab instanceof TextView) {
            ((TextView) tv_tab).getPaint().setFakeBoldText(isShow);
        }
        if (tv_tab instanceof TextView) {
            int selectText = currentMode == 0 ? selectColor : getResources().getColor(R.color.white);
            int normalText = currentMode == 0 ? textColor : getResources().getColor(R.color.white);//非选中颜色
            int color = isShow ? selectText : normalText;
            if (tabShowMode == 1) {

                color = isShow ? getResources().getColor(R.color.color_normal_theme) : statusBarColor;
            }
            ((TextView) tv_tab).setTextColor(color);
        } else if (tv_tab instanceof ImageView) {//图片
            ImageView iv_tab = ((ImageView) tv_tab);
            if (mPagerAdapter instanceof ViewPagerTabLayoutItemInterface) {
                ViewPagerTabLayoutItemInterface adapterImpl = (ViewPagerTabLayoutItemInterface) mPagerAdapter;
                // pos -1, passed by the two-argument overload, skips the image reload.
                if (pos != -1) {//初始化赋值
                    adapterImpl.loadTabImg(adapterImpl.getTabImgUrl(pos, currentMode, isShow), iv_tab, currentMode, isShow);
                }
            }
        }
        // Rounded tabs also get their background swapped between the selected and normal colours.
        if (tv_tab instanceof RoundTextView) {//圆角字体
            ((RoundTextView) tv_tab).setRoundBg(isShow ? selectRoundBgColor : roundBgColor);//设置圆角背景
        }
        // Only addAllTab passes true; the click path sizes text through onTabClick instead.
        if (animation) {//需要动画
            float before_size = text_normal_size;//字体默认大小
            if (tv_tab instanceof TextView) {
                before_size = ((TextView) tv_tab).getTextSize();
            }
            changeTextSize(tv_tab, before_size, isShow ? text_select_size : text_normal_size);
        }
        if (tv_tab instanceof TextView) {
            tv_tab.invalidate();
        }
    }

    /**
     * 外部设置当前选中的位置
     *
     * @param pos
     */
    public void setCurrentTab(final int pos) {
        post(new Runnable() {
            @Override
            public void run() {
                onPagerChange(pos);
                onTabClick(pos);
            }
        });
    }

    /**
     * 默认模式
     */
    public void setDefaultMode() {
        if (currentMode == 0) {//平常模式不需要切换
            return;
        }
        currentMode = 0;
        if (mContentLayout != null) {
            int tabCount = mContentLayout.getChildCount();
            for (int i = 0; i < tabCount; i++) {//根据选中状态切换字体颜色
                View view = mContentLayout.getChildAt(i);
                if (view instanceof TextView) {
                    TextView tv_tab = ((TextView) view);
                    // The nested conditions reduce to: the selected tab gets the theme colour in
                    // show mode 1, otherwise selectColor; every other tab gets statusBarColor in
                    // show mode 1, otherwise textColor.
                    tv_tab.setTextColor(i == currentPos ? currentPos == i ? tabShowMode == 1 ? getResources().getColor(R.color.color_normal_theme) : selectColor : textColor : tabShowMode == 1 ? statusBarColor : textColor);//设置shape颜色和文字颜色
                } else if (view instanceof ImageView) {//图片
                    ImageView iv_tab = ((ImageView) view);
                    if (mPagerAdapter instanceof ViewPagerTabLayoutItemInterface) {
                        ViewPagerTabLayoutItemInterface adapterImpl = (ViewPagerTabLayoutItemInterface) mPagerAdapter;
                        adapterImpl.loadTabImg(adapterImpl.getTabImgUrl(i, currentMode, i == currentPos), iv_tab, currentMode, i == currentPos);
                    }
                }
            }
            {
                // Writes the container's paint directly, bypassing its stored colour field, and
                // the invalidate below repaints the indicator.
                mContentLayout.mSelectedIndicatorPaint.setColor(tabLayoutStripColor);
            }
            mContentLayout.invalidate();
        }
    }

    /**
     * Neither object requests a layout, so the change takes effect on the next measure and layout
     * pass.
     */
    public void setDoubleLine(boolean doubleLine) {
        isDoubleLine = doubleLine;
        if (mContentLayout != null) {
            mContentLayout.setDoubleLine(doubleLine);
        }
    }

    /**
     * Keeps the outer copy and the container's copy in step; the container's value is the one used
     * in layout.
     */
    public void setDoubleMarginTop(int doubleMarginTop) {
        this.doubleMarginTop = doubleMarginTop;
        if (mContentLayout != null) {
            mContentLayout.setDoubleMarginTop(doubleMarginTop);
        }
    }

    public void setIndicatorRadius(float indicatorRadius) {
        this.indicatorRadius = indicatorRadius;
    }

    /**
     * 设置item布局
     *
     * @param itemLayout
     */
    public void setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    /**
     * 设置Indicator线条偏移位置
     *
     * @param lineLeftOffset
     */
    public void setLineLeftOffset(int lineLeftOffset) {
        if (mContentLayout != null) {
            mContentLayout.setLineLeftOffset(lineLeftOffset);
        }
    }

    /**
     * 设置动画
     *
     * @param needAnim
     */
    public void setNeedAnim(boolean needAnim) {
        isNeedAnim = needAnim;
    }

    /**
     * @param needMeasureLine
     */
    public void setNeedMeasureLine(boolean needMeasureLine) {
        if (mContentLayout != null) {
            mContentLayout.setNeedMeasureLine(needMeasureLine);
        }
    }

     /**
      * Called on every click that is not intercepted, including a click on the tab that is already
      * selected.
      */
     OnTabClickListener onTabClickListener;

      OnTabClickInterceptListener onTabClickInterceptListener;

      public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        this.onTabChangeListener = onTabChangeListener;
    }

    public void setOnTabClickInterceptListener(OnTabClickInterceptListener onTabClickInterceptListener) {
        this.onTabClickInterceptListener = onTabClickInterceptListener;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public void setOnTabViewPagerChangeListener(OnTabViewPagerChangeListener onTabViewPagerChangeListener) {
        this.onTabViewPagerChangeListener = onTabViewPagerChangeListener;
    }

   /**
     * 设置PagerAdapter
     *
     * @param adapter
     */
    void setPagerAdapter(@Nullable final PagerAdapter adapter) {
        if (mPagerAdapter != null && mPagerAdapterObserver != null) {
            mPagerAdapter.unregisterDataSetObserver(mPagerAdapterObserver);
        }
        mPagerAdapter = adapter;
        if (mPagerAdapterObserver == null) {
            mPagerAdapterObserver = new PagerAdapterObserver();
        }
        if (mPagerAdapter != null) {
            mPagerAdapter.registerDataSetObserver(mPagerAdapterObserver);
        }
        // The rebuild happens immediately, so tabs reflect the adapter's current count and titles.
        addAllTab();
    }
    /**
     * Takes effect the next time selectText styles a rounded tab.
     */
    public void setRoundBgColor(int roundBgColor) {
        this.roundBgColor = roundBgColor;
    }
    /**
     * Called on every ViewPager scroll frame. It rejects positions whose rounded value is outside
     * the children, scrolls to centre the tab, then moves the indicator. Example: position 2 and
     * offset 0.6 round to 3, which needs at least 4 children.
     */
    public void setScrollPosition(int position, float positionOffset) {
        final int roundedPosition = Math.round(position + positionOffset);
        if (roundedPosition < 0 || roundedPosition >= mContentLayout.getChildCount()) {
            return;
        }
        int scrollX = calculateScrollXForTab(position, positionOffset);
        // The position is never negative here because of the range check above, so scrollX is
        // always used.
        scrollTo(position < 0 ? 0 : scrollX, 0);
        // The indicator position and offset are stored in the container, which also interpolates
        // text sizes between the two tabs.
        mContentLayout.setIndicatorPositionFromTabPosition(position, positionOffset);
    }

    /**
     * 滚动条居中
     */
    public void setScrollToCurrentPosition() {
        setScrollPosition(currentPos, 0);
    }

    /**
     * 设置选中颜色
     *
     * @param selectColor
     */
    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
    }

    public void setSelectRoundBgColor(int selectRoundBgColor) {
        this.selectRoundBgColor = selectRoundBgColor;
    }

    /**
     * 滚动条颜色
     *
     * @param statusBarColor
     */
    public void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    /**
     * 滑动条高度
     *
     * @param tabLayout_StripHeight
     */
    public void setStripHeight(int tabLayout_StripHeight) {
        this.tabLayout_StripHeight = tabLayout_StripHeight;
        if (mContentLayout != null) {
            mContentLayout.setStripHeight(tabLayout_StripHeight);
        }
    }
    //============================================================
    public void setTabAdapter(@Nullable TabAdapter adapter) {
        mTabAdapter = adapter;
        setPagerAdapter(mTabAdapter);
    }

    /**
     * Maps codes 0 to 5 to LEFT, TOP, RIGHT, BOTTOM, CENTER_HORIZONTAL and CENTER_VERTICAL. Any
     * other value, for example 17, is handed to the container as a raw Gravity value.
     */
    public void setTabGravity(int gravity) {
        if (mContentLayout == null) {
            return;
        }
        tabLayout_Gravity = gravity;
        switch (tabLayout_Gravity) {
            case 0:
                gravity = Gravity.LEFT;
                break;
            case 1:
                gravity = Gravity.TOP;
                break;
            case 2:
                gravity = Gravity.RIGHT;
                break;
            case 3:
                gravity = Gravity.BOTTOM;
                break;
            case 4:
                gravity = Gravity.CENTER_HORIZONTAL;
                break;
            case 5:
                gravity = Gravity.CENTER_VERTICAL;
                break;
            default:
                break;
        }
        mContentLayout.setGravity(gravity);
    }

    /**
     * The container updates its paint at once, so the next draw uses the new colour.
     */
    public void setTabLayoutStripColor(int tabLayoutStripColor) {
        this.tabLayoutStripColor = tabLayoutStripColor;
        if (mContentLayout != null) {
            mContentLayout.setTabLayoutStripColor(tabLayoutStripColor);

        }
    }

    /**
     * Distance of the indicator from the bottom edge when the show mode is not 1.
     */
    public void setTabLayout_StripMarginBottom(int tabLayout_StripMarginBottom) {
        this.tabLayout_StripMarginBottom = tabLayout_StripMarginBottom;
        if (mContentLayout != null) {
            mContentLayout.setMarginBottom(tabLayout_StripMarginBottom);
        }
    }

    /**
     * 设置显示模式
     *
     * @param tabShowMode
     */
     public void setTabShowMode(int tabShowMode) {
        this.tabShowMode = tabShowMode;
        if (mContentLayout != null) {
            mContentLayout.setTabShowMode(tabShowMode);
        }
    }

    /**
     * Only affects the indicator colour chosen by setWhiteMode.
     */
    public void setTabSize(int tabSize) {
        this.tabSize = tabSize;
    }

    /**
     * 字体颜色
     *
     * @param textColor
     */
     public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * 字体大小
     *
     * @param text_normal_size
     */
    public void setText_normal_size(float text_normal_size) {
        this.text_normal_size = text_normal_size;
    }

    public void setText_select_size(float text_select_size) {
        this.text_select_size = text_select_size;
    }

    /**
     * 白色模式
     */
    public void setWhiteMode() {
        if (currentMode == 1) {//白色模式不需要切换
            return;
        }
        currentMode = 1;
        if (mContentLayout != null) {
            int tabCount = mContentLayout.getChildCount();
            for (int i = 0; i < tabCount; i++) {//根据选中状态切换字体颜色
                View view = mContentLayout.getChildAt(i);
                if (view instanceof TextView) {
                    TextView tv_tab = ((TextView) view);
                    if (tabShowMode != 1) {
                        tv_tab.setTextColor(getResources().getColor(R.color.white));//设置shape颜色和文字颜色
                    }
                } else if (view instanceof ImageView) {//图片
                    ImageView iv_tab = ((ImageView) view);
                    if (mPagerAdapter instanceof ViewPagerTabLayoutItemInterface) {
                        ViewPagerTabLayoutItemInterface adapterImpl = (ViewPagerTabLayoutItemInterface) mPagerAdapter;
                        adapterImpl.loadTabImg(adapterImpl.getTabImgUrl(i, currentMode, i == currentPos), iv_tab, currentMode, i == currentPos);
                    }
                }
            }
            // One tab in show mode 1 hides the indicator by painting it transparent.
            if (tabSize == 1 && tabShowMode == 1) {
                mContentLayout.mSelectedIndicatorPaint.setColor(getResources().getColor(R.color.transparent));
            } else {
                mContentLayout.mSelectedIndicatorPaint.setColor(getResources().getColor(R.color.white));
            }


            mContentLayout.invalidate();
        }
    }

    /**
     * 与viewPager 关联
     *
     * @param viewPager
     */
        public void setupWithViewPager(@Nullable ViewPager viewPager) {
        if (viewPager == null) {
            return;
        }
        if (mViewPager != null && mCurrentPagerListener != null) {
            mViewPager.removeOnPageChangeListener(mCurrentPagerListener);
        }
        mViewPager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            setPagerAdapter(adapter);//关联PagerAdapter
        }
        // One listener instance is reused; removing it from the new pager first keeps it from
        // being added twice when the same pager is bound again.
        if (mCurrentPagerListener != null) {
            mViewPager.removeOnPageChangeListener(mCurrentPagerListener);
        } else {
            mCurrentPagerListener = new TabLayoutOnPageChangeListener(this);
        }
        // Both scroll states return to idle before the listener is attached.
        mCurrentPagerListener.reset2();//重置state
        mViewPager.addOnPageChangeListener(mCurrentPagerListener);
    }

    /**
     * 滚动模式，需要记录TabVIEW和父类距离
     *
     * @param dp_1
     */
     public void tabSpaceWithParent(int dp_1) {
        this.dp_1 = dp_1;
    }

    /**
     * 重新设置Indicator
     *
     * @description:如果Indicator和其他view不对齐 可以用到
     */
      public void updateIndicatorPosition() {
        mContentLayout.updateIndicatorPosition();
    }

    /**
     * Sets the look without resizing text; image tabs reload because a real position is passed.
     */
    public void selectText(View tv_tab, boolean isShow, int pos) {
        selectText(tv_tab, isShow, false, pos);
    }

    /**
     * Passes -1, so image tabs are not reloaded.
     */
    public void selectText(View tv_tab, boolean isShow) {
        selectText(tv_tab, isShow, false, -1);
    }

    /**
     * On the font switch action it redraws the strip and, 500 ms later, re-places the indicator
     * for currentPos, because new text metrics change tab widths.
     */
    public class FontBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again even though the filter only admits this action.
            if ("com.tormenix.font.switch".equals(intent.getAction())) {
                //字体改变 重新绘制
                mContentLayout.invalidate();
                //延迟重置indicator位置
                mContentLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mContentLayout.setIndicatorPositionFromTabPosition(currentPos, 0);
                    }
                }, 500);
            }
        }
    }

    /**
     * 带指示线的Tab容器，支持双行显示
     */
    public class LinearLayoutWithStrip extends LinearLayout {
                     /**
                      * Row heights; double-line onMeasure recomputes them, and the outer
                      * getDoubleHeight fills them lazily.
                      */
                     int firstHeight;
                     int secondHeight;
              /**
               * These starting values are replaced by dimension resources in the constructor.
               */
              int lineSpace = 10;
            public int doubleMarginTop = 10;//第二行距离第一行
            public int doubleMarginBottom = 10;
        /**
         * Replaced by 12dp and 15dp in pixels in the constructor.
         */
        int padding_12 = 36;
        int padding_15 = 45;
        //Paint
        private final Paint mSelectedIndicatorPaint;
        /**
         * Strip indicator
         */
        int mSelectedPosition = 0;
        /**
         * -1 means no indicator; draw skips it until setIndicatorPosition stores real edges.
         */
        private int mIndicatorLeft = -1;
        private int mIndicatorRight = -1;
        /**
         * Fixed indicator width used by the fixed-width branches of draw; the outer constructor
         * replaces it through setStripWidth.
         */
        int width = DensityUtil.dip2px(XSBCoreApplication.getInstance(), 18);
        /**
         * Indicator thickness in pixels, replaced through setStripHeight.
         */
        int height = 10;
        /**
         * indicator颜色
         */
        int tabLayoutStripColor = -1;
        /**
         * draw only paints the indicator when this is true.
         */
        boolean hasStrip = false;
        int marginBottom;
                 /**
                  * 15dp in pixels; the fixed-width, no-divider branches inset the right edge by it
                  * in full or by half on each side.
                  */
                 int itemPaddingRinght;
        /**
         * One RectF reused by every draw call.
         */
        RectF rectF = new RectF();
        boolean isDoubleLine;
                 int firstLeft;
                 int secondLeft;
        int mSecondLineLength;
        int mFirstLineLength;
        /**
         * Loaded once from a boolean resource; it picks between fixed-width and tab-width
         * indicator geometry.
         */
        boolean xsb_viewTabLayoutHasStripWidthFixed;//是否固定指示线宽度

        /**
         * tab滚动偏移百分比
         */
        float mSelectionOffset;

        private int tabShowMode;
        private int lineLeftOffset = 0;
        boolean isNeedMeasureLine = false;

        /**
         * setWillNotDraw(false) is required because a ViewGroup with no background otherwise skips
         * draw and the indicator would never paint.
         */
        LinearLayoutWithStrip(Context context) {
            super(context);
            xsb_viewTabLayoutHasStripWidthFixed = context.getResources().getBoolean(R.bool.xsb_viewTabLayoutHasStripWidthFixed);//是否固定线的宽度
            setWillNotDraw(false);
            mSelectedIndicatorPaint = new Paint();
            itemPaddingRinght = DensityUtil.dip2px(getContext(), 15);
            this.lineSpace = context.getResources().getDimensionPixelSize(R.dimen.xsb_view_tab_double_line_space);
            this.doubleMarginTop = context.getResources().getDimensionPixelSize(R.dimen.xsb_view_tab_double_line_marginTop);
            this.doubleMarginBottom = context.getResources().getDimensionPixelSize(R.dimen.xsb_view_tab_double_line_marginBottom);
            padding_12 = DensityUtil.dip2px(getContext(), 12);
            padding_15 = DensityUtil.dip2px(getContext(), 15);
        }

        /**
         * Paints only with valid edges, a visible strip and single-line mode. The vertical span is
         * inset by dp_1 in show mode 1, otherwise a strip of height px raised by marginBottom. The
         * horizontal span depends on divider, fixed-width and measure-line flags.
         */
        @Override
        public void draw(Canvas canvas) {
            // Thick colored underline below the current selection
            if (mIndicatorLeft >= 0 && mIndicatorRight > mIndicatorLeft && hasStrip && !isDoubleLine) {
                final int height = getHeight();
                rectF.top = tabShowMode == 1 ? dp_1 : height - this.height - marginBottom;
                if (xsb_view_viewpager_tab_layout_strip_divider) {//是否显示分割线 viewPagerTabLayoutDivider
                    if (xsb_viewTabLayoutHasStripWidthFixed) {
                        if (tabShowMode == 1) {
                            // Show mode 1 with a divider widens the indicator 12dp past both tab
                            // edges.
                            rectF.left = this.mIndicatorLeft - padding_12;
                            rectF.right = this.mIndicatorRight + padding_12;
                        } else {
                            // Centres a fixed-width bar. Example: edges 100 and 200 with width 30
                            // give tabMidWidth 70 and tabLeft 35, so the bar spans 135 to 165.
                            int tabMidWidth = (mIndicatorRight - mIndicatorLeft - width);
                            int tabLeft = tabMidWidth / 2;
                            rectF.left = this.mIndicatorLeft + tabLeft;
                            rectF.right = this.rectF.left + width;
                        }
                    } else {
                        // Insets of 15 raw pixels, not converted from dp.
                        this.rectF.left = this.mIndicatorLeft + 15;
                        this.rectF.right = this.mIndicatorRight - 15;
                    }
                } else {//如果不显示分割线
                    if (xsb_viewTabLayoutHasStripWidthFixed) {
                        int tabMidWidth = (mIndicatorRight - mIndicatorLeft - width);
                        int tabLeft = tabMidWidth / 2;
                        if (isNeedMeasureLine) {
                            //以Indicator中心点大小为准
                            rectF.left = mIndicatorLeft + tabLeft + itemPaddingRinght / 2f;
                            rectF.right = mIndicatorRight - tabLeft - itemPaddingRinght / 2f;
                        } else {
                            //以伪Indicator大小为准
                            rectF.left = mIndicatorLeft + tabLeft;
                            rectF.right = mIndicatorRight - tabLeft - itemPaddingRinght;
                        }
                    } else {
                        this.rectF.left = this.mIndicatorLeft + 15;
                        // The right side also loses 15dp of padding.
                        this.rectF.right = this.mIndicatorRight - 15 - padding_15;
                    }
                }
                rectF.bottom = height - (tabShowMode == 1 ? dp_1 : marginBottom);
                canvas.drawRoundRect(this.rectF, indicatorRadius, indicatorRadius, mSelectedIndicatorPaint);
            }

            // The children are drawn after the indicator, so tab content paints over it.
            super.draw(canvas);
        }


        /**
         * Same sum as the outer getDoubleHeight but without measuring, so it returns 0-based parts
         * until a double-line measure has run.
         */
        public int getDoubleHeight() {
            return firstHeight + secondHeight + this.lineSpace + this.doubleMarginTop + this.doubleMarginBottom;
        }

        public int getPadding_12() {
            return padding_12;
        }

        public boolean isNeedMeasureLine() {
            return isNeedMeasureLine;
        }

        /**
         * 对选中位置重新布局
         * 加粗字体后没有刷新要重置宽度
         */
        public void layoutSelectChildView(int newPos) {
            int childCount = getChildCount();
            if (childCount == 0) {
                return;
            }
            int left = 0;
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                // A divider gap is inserted before every child except the first when dividers are
                // on.
                boolean addDivide = i != 0 && getChildCount() >= 2 && xsb_view_viewpager_tab_layout_strip_divider;
                int mHeight = 0;
                int w = width + left + (addDivide ? mDividerWidth : 0) + (newPos == i && tabShowMode == 1 ? mContentLayout.getPadding_12() + getDp_1()  : 0) ;
                //添加上左右边距 在加上分割线之前
                child.layout(left + (addDivide ? mDividerWidth : 0) + ( newPos == i && tabShowMode == 1 ? mContentLayout.getPadding_12() + getDp_1()  : 0)  , mHeight, w, height);
                // The show-mode shift is not added to left, so following children are not pushed
                // along by it.
                left += width + (addDivide ? mDividerWidth : 0);
            }


        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            if (isDoubleLine) {//添加间隔
                firstLeft = 0;
                secondLeft = 0;
                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    if (i % 2 == 0) {
                        int width = child.getMeasuredWidth();
                        int height = child.getMeasuredHeight();
                        // First-row gaps are added only when there are more than two children, and
                        // never before the first item of a row.
                        boolean addDivide = i != 0 && getChildCount() > 2 && xsb_view_viewpager_tab_layout_strip_divider;
                        child.layout(firstLeft + (addDivide ? mDividerWidth : 0), doubleMarginTop, firstLeft + width + (addDivide ? mDividerWidth : 0), doubleMarginTop + height);
                        firstLeft += width + (addDivide ? mDividerWidth : 0);
                    } else {
                        int width = child.getMeasuredWidth();
                        int height = child.getMeasuredHeight();
                        // Second-row gaps are added only with more than three children, skipping
                        // the first odd-indexed item.
                        boolean addDivide = i != 1 && getChildCount() > 3 && xsb_view_viewpager_tab_layout_strip_divider;
                        child.layout(secondLeft + (addDivide ? mDividerWidth : 0), firstHeight + lineSpace + doubleMarginTop, secondLeft + width + (addDivide ? mDividerWidth : 0), firstHeight + lineSpace + height + doubleMarginTop);
                        secondLeft += width + (addDivide ? mDividerWidth : 0);
                    }
                }
            } else {
                super.onLayout(changed, l, t, r, b);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (isDoubleLine) {//添加间隔
                mFirstLineLength = 0;
                mSecondLineLength = 0;
                firstHeight = 0;
                secondHeight = 0;
                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    // LayoutParams here resolves to LinearLayout.LayoutParams, which carry the
                    // margins.
                    final LayoutParams childParams = (LayoutParams) child.getLayoutParams();
                    if (i % 2 == 0) {
                        //第一行
                        final int totalWidth =
                                mFirstLineLength +=
                                        childParams.leftMargin + childParams.rightMargin;
                        measureChildWithMargins(child, widthMeasureSpec, totalWidth, heightMeasureSpec, 0);
                        int width = child.getMeasuredWidth();
                        int height = child.getMeasuredHeight();
                        firstHeight = Math.max(firstHeight, height);
                        mFirstLineLength += width;
                    } else {
                        final int totalWidth =
                                mSecondLineLength +=
                                        childParams.leftMargin + childParams.rightMargin;
                        measureChildWithMargins(child, widthMeasureSpec, totalWidth, heightMeasureSpec, 0);
                        int width = child.getMeasuredWidth();
                        int height = child.getMeasuredHeight();
                        secondHeight = Math.max(secondHeight, height);
                        mSecondLineLength += width;
                    }
                }
                int dividerCount = 0;
                if (childCount > 2 && xsb_view_viewpager_tab_layout_strip_divider) {//储存显示分割线数量
                    // One divider per first-row gap: 4 children give 4 / 2 - 1 = 1, and 5 children
                    // give (5 + 1) / 2 - 1 = 2.
                    dividerCount = childCount % 2 == 0 ? dividerCount = childCount / 2 - 1 : (childCount + 1) / 2 - 1;
                }
                setMeasuredDimension(Math.max(mFirstLineLength, mSecondLineLength) + dividerCount * mDividerWidth, (firstHeight + secondHeight + this.lineSpace + this.doubleMarginTop + this.doubleMarginBottom));
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }

        /**
         * Hides the indicator until the next position update; the adapter observer calls it before
         * a rebuild.
         */
        public void reset() {
            mIndicatorLeft = -1;
            mIndicatorRight = -1;
        }

        /**
         * Besides switching layout, double-line mode also disables indicator drawing.
         */
        public void setDoubleLine(boolean doubleLine) {
            isDoubleLine = doubleLine;
        }

        public void setDoubleMarginTop(int doubleMarginTop) {
            this.doubleMarginTop = doubleMarginTop;
        }

        public void setHasStrip(boolean hasStrip) {
            this.hasStrip = hasStrip;
        }

        /**
         * 第一个条线 Indicator
         *
         * @param left
         * @param right
         */
        void setIndicatorPosition(int left, int right) {
            if (left == -1 || right == -1 || (left == mIndicatorLeft && right == mIndicatorRight)) {
                return;
            }
            mIndicatorLeft = left;
            mIndicatorRight = right;
            // ...and then invalidate the view in case we need to redraw
            ViewCompat.postInvalidateOnAnimation(this);
        }

        /**
         * 点击Indicator 更新
         *
         * @param position
         * @param positionOffset
         */
        void setIndicatorPositionFromTabPosition(int position, float positionOffset) {
            mSelectedPosition = position;
            mSelectionOffset = positionOffset;
            updateIndicatorPosition();
        }

        public void setLineLeftOffset(int lineLeftOffset) {
            this.lineLeftOffset = lineLeftOffset;
        }

        public void setMarginBottom(int marginBottom) {
            this.marginBottom = marginBottom;
        }

        /**
         * @param needMeasureLine
         */
        public void setNeedMeasureLine(boolean needMeasureLine) {
            isNeedMeasureLine = needMeasureLine;
        }

        public void setStripHeight(int height) {
            this.height = height;
        }

        public void setStripWidth(int width) {
            this.width = width;
        }

        /**
         * The paint is updated at once; the outer mode switches write the paint directly without
         * changing this field.
         */
        public void setTabLayoutStripColor(int tabLayoutStripColor) {
            this.tabLayoutStripColor = tabLayoutStripColor;
            mSelectedIndicatorPaint.setColor(tabLayoutStripColor);
        }

        public void setTabShowMode(int tabShowMode) {
            this.tabShowMode = tabShowMode;
        }

        /**
         * 生成线条
         */
        public void updateIndicatorPosition() {
            int left = -1;
            int right = -1;
            final View selectedTitle = getChildAt(mSelectedPosition);
            if (selectedTitle != null) {
                // A zero width or right edge means the child was never measured or laid out, so
                // all children are laid out manually.
                if (selectedTitle.getMeasuredWidth() == 0 || selectedTitle.getRight() == 0) {//未测量或未布局时重新布局
                    layoutSelectChildView(mSelectedPosition);
                }
                left = selectedTitle.getLeft();
                // The selected tab shrinks linearly: selected 48 and normal 36 at offset 0.5 give
                // 42 px.
                if (mSelectionOffset > 0 && selectedTitle instanceof TextView) {
                    ((TextView) selectedTitle).setTextSize(TypedValue.COMPLEX_UNIT_PX, text_select_size * 1f - (text_select_size - text_normal_size) * mSelectionOffset * 1f);//渐变效果 实现重新绘制
                }
                right = selectedTitle.getRight();
                if (selectedTitle instanceof ViewGroup) {
                    View viewById = ((ViewGroup) selectedTitle).findViewById(R.id.xsb_view_ViewPagerTabLayout_tab_text);
                    if (viewById != null) {
                        right = left + viewById.getMeasuredWidth();
                    }
                }
                // Interpolation needs a next child, so the last tab keeps its own edges.
                if (mSelectionOffset > 0 && mSelectedPosition < (getChildCount() - 1)) {//至少有两个
                    final View nextTitle = getChildAt(mSelectedPosition + 1);
                    if (nextTitle instanceof TextView) {
                        ((TextView) nextTitle).setTextSize(TypedValue.COMPLEX_UNIT_PX, text_normal_size * 1f + (text_select_size - text_normal_size) * mSelectionOffset * 1f);//渐变效果 实现重新绘制
                    }
                    //按偏移量插值
                    left = (int) (mSelectionOffset * nextTitle.getLeft() + (1.0f - mSelectionOffset) * left);
                    int nextRight = nextTitle.getRight();
                    if (nextTitle instanceof ViewGroup) {
                        View viewById = ((ViewGroup) nextTitle).findViewById(R.id.xsb_view_ViewPagerTabLayout_tab_text);
                        if (viewById != null) {
                            nextRight = nextTitle.getLeft() + viewById.getMeasuredWidth();
                        }
                    }
                    right = (int) (mSelectionOffset * nextRight + (1.0f - mSelectionOffset) * right);
                }
            }
            //offset+lineLeftOffset
            setIndicatorPosition(left, right + lineLeftOffset);
        }
    }

    /**
     * Forwards ViewPager scroll frames and page selection to the layout it was built for, doing
     * nothing once that layout has been collected. It also records the current and previous scroll
     * states.
     */
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final WeakReference<ViewPagerTabLayout> layoutRef;//弱引用 防止内泄
        private int previousScrollState;
        private int scrollState;


        public TabLayoutOnPageChangeListener(ViewPagerTabLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

         /**
          * Called before the listener is added to a pager, so state from an earlier pager does not
          * carry over.
          */
         void reset2() {
            scrollState = ViewPager.SCROLL_STATE_IDLE;
            previousScrollState = ViewPager.SCROLL_STATE_IDLE;
        }

         @Override
        public void onPageScrollStateChanged(final int state) {
            previousScrollState = scrollState;
            scrollState = state;
        }

        @Override
        public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            final ViewPagerTabLayout showsLayout = layoutRef.get();
            if (showsLayout != null) {
                showsLayout.setScrollPosition(position, positionOffset);
            }
        }

        @Override
        public void onPageSelected(final int position) {
            final ViewPagerTabLayout showsLayout = layoutRef.get();
            if (showsLayout != null) {
                showsLayout.onPageSelected(position);
            }
        }
    }

    /**
     * tab点击拦截
     */
    public interface OnTabClickInterceptListener {
        /**
         * Returning true makes onClick return before any other callback or selection change.
         */
        boolean interceptTabClick();//是否拦截
    }

    public interface OnTabViewPagerChangeListener {
        /**
         * 当viewpager切换改变
         *
         * @param beforeView 上一个
         * @param currentView
         */
        void onSelectedTabChanged(View beforeView, View currentView);
    }

    /**
     * tablayout切换回调
     */
    public interface OnTabChangeListener {
        /**
         * Positions are child indexes; it is only called when they differ.
         */
        void onTabChanged(int beforePosition, int currentPosition);//tab切换
    }

    /**
     * tablayout点击回调
     */
    public interface OnTabClickListener {
        /**
         * Reports the previous and clicked positions even when they are equal.
         */
        void onTabClicked(int beforePosition, int currentPosition);
    }

    /**
     * A data change hides the indicator and rebuilds every tab from the adapter; invalidation is
     * ignored.
     */
    private class PagerAdapterObserver extends DataSetObserver {
        PagerAdapterObserver() {
        }

        @Override
        public void onChanged() {
            if (mContentLayout != null) {
                mContentLayout.reset();
            }
            addAllTab();
        }

        @Override
        public void onInvalidated() {
        }
    }

    public abstract static class TabAdapter extends PagerAdapter {
        //返回null时使用默认布局
        public   View initItemView(ViewGroup viewGroup,int position){return null;}
        /**
         * Returns false for every view and object pair.
         */
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return false;
        }
    }
}
