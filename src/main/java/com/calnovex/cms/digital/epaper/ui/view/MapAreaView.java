/*
 * An image view that lays tappable polygon hot areas over an e-paper page image and reports which
 * article was tapped. initMapArea builds one MapArea per layout entry, and each turns its
 * percentage points into a Path through change(), which maps page fractions to view pixels from
 * the ViewPager size, pageRate, mScale and the scroll bounds in mRect. The fraction fields
 * PresultX/PresultY and the result fields Px/Py are shared between MapArea and change(), so points
 * are converted one at a time. change() reads viewPager and activity on every call and mRect in
 * its overflow branches, so these must be set, and getScrollBounds called, before initMapArea or
 * the first draw.
 */
package com.calnovex.cms.digital.epaper.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;

import com.calnovex.cms.digital.epaper.bean.EPaperLayoutResponse;
import com.calnovex.cms.digital.epaper.bean.EPaperPerResponse;
import com.calnovex.cms.util.DisplayUtil;
import com.calnovex.cms.util.Loger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapAreaView extends AppCompatImageView{
    private Context mContext;
    // 保存了id与MapArea,响应事件时用来通知页面
    private Map<String, MapArea> mMapArea;
    /**
     * Keys of the areas hit by the last touch; checkAreas stops at the first hit, so this holds at
     * most one key.
     */
    public Set<String> mFocus;
    /**
     * Translucent grey fill (alpha 170 of 255) used to shade the focused area.
     */
    protected Paint paint = new Paint();
    /**
     * Scratch rectangle reused by checkAreas for each path's bounds, which avoids allocating
     * during touch handling.
     */
    protected RectF mPathRectF = new RectF();
    private Handler mHandler;
    private Activity activity;
    private Rect mRect;
    private float mScale= 1;
    public ViewPager viewPager;
    private int screenHeight,screenWidth;
    /**
     * Page width divided by page height, as change() uses it: below 1 the page is fitted by
     * height, otherwise by width.
     */
    public float pageRate;
    /**
     * PresultX/PresultY hold the point's fractions of page width and height; Px/Py hold the pixel
     * position that change() derives from them.
     */
    private float PresultX,PresultY,Px,Py;
    private int tx, ty;
    private int pageHeight, pageWidth;

    public MapAreaView(Activity activity, Context context) {
        super(context);
        // Only this constructor stores the activity, which change() needs for the display size.
        this.activity = activity;
        mContext = context;
        initDatas();
    }

    public MapAreaView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initDatas();
    }


    private void initDatas() {
        mMapArea = new HashMap<String, MapArea>();
        mFocus = new HashSet<String>();
        paint.setStyle(Paint.Style.FILL);
        paint.setARGB(170,144,144,144);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each focused key must still be in mMapArea, since get() is dereferenced directly.
        for (String key : mFocus) {
            Path path = mMapArea.get(key).getPath();
            canvas.drawPath(path, paint);
        }
        change();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returns false without passing the event on, so the parent is told the touch was not
        // handled.
        Loger.e("mapAreaView:","dispatchTouchEvent");
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Loger.e("mapAreaView:","onTouchEvent");
        // Without a handler no hit test is done and the touch is left unhandled.
        if (null != mHandler) {
            checkAreas(event);
            if (!mFocus.isEmpty()) {
                for (String key : mFocus) {
                    MapArea area = mMapArea.get(key);
                    invalidate();
                    Loger.e("onTouchEvent : ", area.getArticleID());
                    // Message what 2000 carries the tapped article id to the handler.
                    mHandler.obtainMessage(2000, area.getArticleID()).sendToTarget();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Hit-tests by each path's bounding box, not the polygon itself, so taps in a box's empty
     * corners still count. HashMap order is unspecified, so when boxes overlap, which area wins is
     * arbitrary.
     */
    private void checkAreas(MotionEvent event) {
        mFocus.clear();
        for (String key : mMapArea.keySet()) {
            mPathRectF.setEmpty();
            Path path = mMapArea.get(key).getPath();
            path.computeBounds(mPathRectF, true);
            if (mPathRectF.contains(event.getX(), event.getY())) {
                mFocus.add(key);
                break;
            }
        }
    }
    /**
     * 初始化地图模块
     */
    public void initMapArea(EPaperLayoutResponse.EpaperLayout epaperLayout) {
        // A null layout leaves the existing areas and focus untouched.
        if (epaperLayout!=null){
            mMapArea.clear();
            mFocus.clear();
            List<EPaperLayoutResponse.HotLayout> epaperLayoutList = epaperLayout.mapping;
            List<EPaperPerResponse> ePaperPerResponseList = epaperLayout.list;
            EPaperLayoutResponse.HotLayout hotLayout = null;
            EPaperPerResponse response = null;
            if (null != epaperLayoutList) {
                for (int i = 0; i < epaperLayoutList.size(); i++) {
                    try {
                        // Responses are paired with mappings by index; if the list is shorter, the
                        // exception from get(i) is swallowed and response keeps the previous
                        // entry's value, or null for the first.
                        if (ePaperPerResponseList != null && ePaperPerResponseList.size() > 0){
                            response = ePaperPerResponseList.get(i);
                        }
                    } catch (Exception e) {
                    }
                    if (epaperLayoutList != null && epaperLayoutList.size() > 0){
                        hotLayout = epaperLayoutList.get(i);
                    }
                    // A null articleID becomes the key "null" through string concatenation.
                    MapArea bodyArea = new MapArea(hotLayout.articleID+"",hotLayout.mapping, response);
                    mMapArea.put(hotLayout.articleID+"", bodyArea);
                }
            }
        }
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }


    /**
     * One hot area: a closed polygon in view pixels plus the article id and per-article response
     * it stands for.
     */
    class MapArea {
        private Path mPath;
        private EPaperPerResponse ePaperPerResponse;
        // 对应热区的文章
        private String articleID;

        // 创建Path
        public MapArea(String articleID, List<String> paths, EPaperPerResponse ePaperPerResponse) {
            this.articleID = articleID;
            this.ePaperPerResponse = ePaperPerResponse;
            mPath = new Path();
            int len = paths.size();

            for (int i = 0; i < len; i++) {
                // Each point is text such as "12.5%,40%"; the part before "%" is divided by 100,
                // giving 0.125 and 0.4. A part without "%" makes indexOf return -1 and substring
                // throw.
                String[] strings = paths.get(i).split(",");
                PresultX = Float.parseFloat(strings[0].substring(0, strings[0].indexOf("%")))/100;
                PresultY = Float.parseFloat(strings[1].substring(0, strings[1].indexOf("%")))/100;
                // Converts the shared fractions into Px/Py using the current screen and page
                // sizes.
                change();

                if (0 == i) {
                    mPath.moveTo(Px, Py);
                } else {
                    mPath.lineTo(Px, Py);
                }
            }
            // With an empty point list the path stays empty and nothing can be hit.
            mPath.close();
        }

        public String getArticleID() {
            return articleID;
        }

        public Path getPath() {
            return mPath;
        }

        public EPaperPerResponse getePaperPerResponse() {return ePaperPerResponse;}
    }

    /**
     * Scales by screen density and rounds half up through the int cast: 5 at density 2 gives 10.5,
     * stored as 10.
     */
    private float toDip(Context context,float value){
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(value*scale+0.5f);
    }

    public void change(){
        screenHeight = viewPager.getMeasuredHeight();
        screenWidth = viewPager.getMeasuredWidth();
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // An unmeasured ViewPager falls back to the display height minus the status bar and a 46dp
        // bar.
        if (screenHeight == 0 || screenWidth == 0){
            screenHeight = point.y - getStatusBarHeight() - DisplayUtil.dip2px(mContext, 46);
            screenWidth = point.x;
        }
        Loger.e("MapArea: ", screenHeight +" : "+screenWidth);
        if ( pageRate < 1) {// 高压缩页面
            // Example: screenHeight 1600, pageRate 0.7, mScale 1 gives pageWidth 1120; with
            // screenWidth 1440, tx is 160 and x 0.5 maps to 720 plus the 5dp offset.
            pageWidth = (int) (screenHeight * pageRate*mScale);
            if (screenWidth - pageWidth > 0) {
                tx = (screenWidth - pageWidth) / 2;
                Px = PresultX * pageWidth + tx;
                Px += toDip(mContext,5);
            } else {    // 翻页溢出
                Px = PresultX * pageWidth - mRect.right;
                Px += toDip(mContext,5);
            }
            Py = PresultY * screenHeight*mScale - mRect.bottom;
        } else {   // 正常页面展示
            // Example: screenWidth 1080, pageRate 1.5 gives pageHeight 720; with screenHeight
            // 1600, ty is 440 and y 0.4 maps to 728.
            pageHeight = (int) (screenWidth / pageRate*mScale);
            if (screenHeight > pageHeight) {
                ty = (screenHeight - pageHeight) / 2;
                Py = PresultY * pageHeight + ty;
            } else {    // 滚动溢出
                // When the page is taller than the screen, the vertical scroll bound shifts the
                // point instead of centring it.
                Py = PresultY * pageHeight - mRect.bottom;
            }
            Px = PresultX * screenWidth*mScale - mRect.right;
        }
    }
    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the system dimension resource; returns 0 when it is not found.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            result = getResources().getDimensionPixelSize(resId);
        }
        return result;
    }
    /**
     * 计算viewPager可滚出屏幕范围，防止热区溢出(对热区的坐标进行修正)
     */
    public Rect getScrollBounds(ViewPager viewPager) {
        int xmin = viewPager.getWidth()-viewPager.getRight();
        int xmax = -viewPager.getLeft();
        int ymin = viewPager.getHeight()-viewPager.getBottom();
        int ymax = -viewPager.getTop();
        // When a minimum exceeds its maximum, both collapse to their midpoint so the range is
        // never inverted.
        if (xmin>xmax)
            xmin = xmax = (xmin+xmax)/2;
        if (ymin>ymax)
            ymin = ymax = (ymin+ymax)/2;
        // Cached in mRect, where change() reads right and bottom to shift points in the overflow
        // cases.
        mRect = new Rect(xmin, ymin, xmax, ymax);
        return mRect;
    }

}
