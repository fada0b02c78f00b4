/*
 * Static helpers shared by the news screens: relative and absolute time strings built on
 * fixed-pattern SimpleDateFormat fields, short counts in 万 and 亿 units, readTime and fsize values
 * read from URL query parameters, enlarged touch areas, and navigation to a video preview or a
 * news detail. The read-countdown helpers form a chain. getReadCountdownFromUrl yields 0 when
 * readTime is absent, -1 when it is blank or invalid, or a positive value. isShowReadCountdown and
 * getDefaultReadCountdownTime then combine that value with flags kept as tags on the
 * XSBCoreApplication instance. The toPreviewVideoActivity overloads all lead into the
 * seven-argument form, and changeViewReadStatus recolours a list item and may report the read
 * through NewsCommonApi.
 */
package com.pribevan.xsb_news_common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.LogUtils;
import com.pribevan.xsb_core_net.NetGo;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news_common.NewsCommonApi;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.request.PostRecommendNewsReadRequest;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class NewsCommonUtils {
    public static final String COMMUNITY_VIDEO_URI_KEY = "COMMUNITY_VIDEO_URI_KEY";
    public static final String COMMUNITY_VIDEO_COVER_URI_KEY = "COMMUNITY_VIDEO_COVER_URI_KEY";
    public static final String COMMUNITY_VIDEO_URI_SHOW_LEFT_KEY = "COMMUNITY_VIDEO_URI_SHOW_LEFT_KEY";
    public static final String COMMUNITY_VIDEO_URI_SHOW_RIGHT_KEY = "COMMUNITY_VIDEO_URI_SHOW_RIGHT_KEY";


    /**
     * These formatters are shared by every caller; single-letter fields are not zero-padded, so
     * H:mm gives 9:05, while y-MM-dd pads month and day.
     */
    public static final SimpleDateFormat simpleDateFormat_HHmm = new SimpleDateFormat("H:mm", Locale.CHINA);
    public static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("M月d日 H:mm", Locale.CHINA);

    public static final SimpleDateFormat simpleDateFormat_ymd = new SimpleDateFormat("y年M月d日", Locale.CHINA);
    public static final SimpleDateFormat simpleDateFormat_ymdHHmmSS = new SimpleDateFormat("y-M-d H:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat simpleDateFormat_ymdHHmm = new SimpleDateFormat("y-M-d H:mm", Locale.CHINA);
    public static final SimpleDateFormat simpleDateFormat_HHmmSS = new SimpleDateFormat("H:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat simpleDateFormat_YMD = new SimpleDateFormat("y-MM-dd", Locale.CHINA);

    public static final SimpleDateFormat format_HHmmSS = new SimpleDateFormat("hh:mm:ss", Locale.CHINA);

    /**
     * The holder gets a new WeakReference, so it does not keep v from being garbage-collected.
     */
    public static <V> WeakReference<V> getWeakReference(V v) {
        return new WeakReference<V>(v);
    }


    /**
     * Gives a time relative to the current clock for past (前) and future (后) times alike, since
     * the absolute difference picks the unit: 90 s ago gives 1分钟前, 30 h ahead gives 30小时后, and 48
     * h or more in either direction falls back to y-MM-dd; zero or negative input returns null.
     */
    public static String newTimeFormat(long time) {
        if (time <= 0) {
            return null;
        }
        // The sign of this difference chooses 前 or 后; a difference of exactly 0 renders as 0秒后.
        long millisecond = new Date().getTime() - time;
        long millis = Math.abs(millisecond);

        //低于1分钟，单位秒
        if (millis < 1000 * 60) {
            // The floor of the float quotient truncates, so 59,999 ms gives 59秒.
            int seconds = (int) Math.floor(millis * 1.0f / 1000);
            return seconds + "秒" + (millisecond > 0 ? "前" : "后");
            //低于1个小时，单位分钟
        } else if (millis < 1000 * 60 * 60) {
            int minute = (int) Math.floor(millis * 1.0f / (1000 * 60));
            return minute + "分钟" + (millisecond > 0 ? "前" : "后");
            //低于2天，单位小时
        } else if (millis < 1000 * 60 * 60 * 48) {
            int hour = (int) Math.floor(millis * 1.0f / (1000 * 60 * 60));
            return hour + "小时" + (millisecond > 0 ? "前" : "后");
        } else {
            return simpleDateFormat_YMD.format(time);
        }
    }


    /** 判断是否登录，未登录时跳转登录页
     * @param activity
     * @return
     */
    public static boolean checkLogin(Context activity, int requestCode) {
        // The login state is read before any navigation; on false the login route opens with
        // requestCode, so a caller can stop its guarded action.
        boolean isLogin = XSBCoreApplication.getInstance().isLogin();
        if (!isLogin) {
            JumpUtils.activityJump(activity, R.string.loginregister_login_path,requestCode);
        }
        return isLogin;
    }


    /**
     * Bands: below 10,000, including negatives, the plain number; 10,000 to 100,000 inclusive in 万
     * with one truncated decimal unless exact (12,345 gives 1.2万, 20,000 gives 2万); up to
     * 99,999,999 whole 万 with the remainder dropped (123,456 gives 12万); 100,000,000 to
     * 1,000,000,000 inclusive in 亿 with one decimal (150,000,000 gives 1.5亿); anything larger in
     * whole 亿.
     */
    public static String parserLongNum(long num) {
        if (num < 10000) {
            return String.valueOf(num);
        } else if (num <= 100000) {
            return num % 10000 == 0 ? String.format(Locale.CHINA, "%d万", num / 10000) : String.format(Locale.CHINA, "%s万", getNum(num, 10000));
        } else if (num < 100000000) {
            return String.format(Locale.CHINA, "%d万", num / 10000);
        } else if (num <= 1000000000) {
            return num % 100000000 == 0 ? String.format(Locale.CHINA, "%d亿", num / 100000000) : String.format(Locale.CHINA, "%s亿", getNum(num, 100000000));
        }
        return String.format(Locale.CHINA, "%d亿", num / 100000000);
    }

    /**
     * 小于一万时显示实际数字，否则在 {@link #parserLongNum(long)} 的结果后加 +
     * @param num 传入的数字
     * @return 处理后的数字
     */
    public static String parserLongNumGenera(long num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        return parserLongNum(num) + "+";
    }


    /**
     * The pattern needs a time after the date, so a date-only string fails to parse; any
     * ParseException returns 0, which callers cannot tell apart from the epoch.
     */
    public static long getTimeByYMD(String time) {
        Date date = null;
        long ret_time = 0;
        try {
            date = simpleDateFormat_ymdHHmmSS.parse(time);
            if (null != date) {
                ret_time = date.getTime();
            }
        } catch (ParseException e) {
        }
        return ret_time;
    }

    /**
     * Divides in float and cuts the decimal string one digit after the point without rounding:
     * 19,990 over 10,000 gives 1.999 and returns 1.9.
     */
    public static String getNum(float num, float unit) {
        float target = num / unit;
        String target_str = String.valueOf(target);
        if (target_str.contains(".")) {
            target_str = target_str.substring(0, target_str.indexOf(".") + 2);
        }
        return target_str;
    }

    /**
     * 时间展示.
     *
     * @param time 时间
     * @return 时间描述
     */
    public static String displayTimeByMS(long time) {
        // Only zero is rejected; a difference of at most one minute shows 刚刚, and that includes
        // future times, whose difference is negative.
        if (time == 0) {
            return null;
        }
        long millisecond = new Date().getTime() - time;
        int nowDays;
        int nowYear;
        int thenDays;
        int thenYear;


        String momentTimeStr = "刚刚";
        String yesterdayTimeStr = "昨天";
        String todayTimeStr = "今天";

        Calendar calendarNow = Calendar.getInstance();
        nowDays = calendarNow.get(Calendar.DAY_OF_YEAR);
        nowYear = calendarNow.get(Calendar.YEAR);

        // calendarThen is the same object as calendarNow, so the now fields must be read before
        // setTimeInMillis overwrites it; moving those reads below would make every time look like
        // today.
        Calendar calendarThen = calendarNow;
        calendarThen.setTimeInMillis(time);
        thenYear = calendarThen.get(Calendar.YEAR);
        thenDays = calendarThen.get(Calendar.DAY_OF_YEAR);

        // 1分钟以内
        if (millisecond <= 1000 * 60) {
            return momentTimeStr;
        }
        // 1小时以内
        if (millisecond <= 1000 * 60 * 60) {
            // The integer division already floors, so rounding leaves the quotient unchanged:
            // 150,000 ms gives 2分钟前.
            return String.format(Locale.CHINA, "%d分钟前", Math.round(millisecond / (1000 * 60)));
        }
        //今天
        if (nowDays == thenDays && nowYear == thenYear) {
            return String.format("%s %s", todayTimeStr, simpleDateFormat_HHmm.format(time));
        }
        // 昨天
        if (nowDays - thenDays == 1 && nowYear == thenYear) {
            return String.format("%s %s", yesterdayTimeStr, simpleDateFormat_HHmm.format(time));
        }

        // Within the same year the month, day and time are shown; earlier years get y年M月d日 with no
        // time.
        if (nowYear == thenYear) {
            return simpleDateFormat.format(time);
        }

        return simpleDateFormat_ymd.format(time);
    }

    /**
     * 时间展示.
     *
     * @return 时间描述
     */

    public static String displayTimeByMS_YMDHHMM(long time) {
        // The absolute formats take epoch milliseconds with no zero check, so 0 formats as the
        // epoch in the device time zone.
        return simpleDateFormat_ymdHHmm.format(time);
    }

    public static String displayTimeByMS_YMDHHMMSS(long time) {
        return simpleDateFormat_ymdHHmmSS.format(time);
    }

    public static String displayTimeByMS_YMD(long time) {
        return simpleDateFormat_ymd.format(time);
    }

    /**
     * Takes seconds, not milliseconds: 3,725 gives day 1, hour 2, second 5 and so 01:02:05; the
     * first field is not capped, so 360,000 prints 100:00:00.
     */
    public static String displayByHHMMSS(long time) {
        if (time <= 0) {
            return "00:00:00";
        }
        long day = time / (3600);
        long hour = (time - day * 3600) / 60;
        long second = time - day * 3600 - hour * 60;

        return String.format(Locale.getDefault(), "%02d:%02d:%02d", day, hour, second);
    }


    /**
     * 格式化毫秒为字符串
     *
     * @param millis
     * @return
     */
    public static String millisToStringShort(long millis) {
        // The same layout from milliseconds, padded by hand: 3,725,000 ms gives 01:02:05, and a
        // non-positive value gives 00:00:00.
        if (millis <= 0)
            return "00:00:00";
        long seconds = millis / 1000;
        long hour = seconds / 3600;
        long minute = (seconds - hour * 3600) / 60;
        long second = seconds - hour * 3600 - minute * 60;
        String strHour = hour < 10 ? "0" + hour : hour + "";
        String strMinute = minute < 10 ? "0" + minute : minute + "";
        String strSecond = second < 10 ? "0" + second : second + "";
        return strHour + ":" + strMinute + ":" + strSecond;
    }


    public static final String vrKey = "vr";

    public static void addTouchDelegate(View view) {
        // Default margins in pixels: 50 left, 70 top, 50 right and 40 bottom.
        addTouchDelegate(view, new Rect(50, 70, 50, 40));
    }

    /**
     * @param view
     * @param rect new Rect()构造方式左、上、右、下偏移，正值改为可触摸距离，由内而外
     */
    public static void addTouchDelegate(View view, Rect rect) {
        Rect newRect = rect;
        // A null or all-zero Rect falls back to the defaults, so a zero extension cannot be
        // requested through this method.
        if (null == rect || rect.equals(new Rect())) {
            newRect = new Rect(50, 70, 50, 40);
        }

        final Rect finalOldRect = newRect;

        // The parent must be a non-null View; it owns the TouchDelegate and holds only one, so a
        // later call for a sibling replaces this one.
        final View parentView = (View) view.getParent();

        // This is posted to the parent's queue so the hit rect is read later, after layout in the
        // usual case; read at once, it could still be empty.
        parentView.post(() -> {
            Rect bounds = new Rect();
            view.getHitRect(bounds);

            LogUtils.log("before modify ==>" + bounds.flattenToString());

            // The hit rect is in parent coordinates and each edge moves outward: (100,200,180,240)
            // with the defaults becomes (50,130,230,280).
            bounds.top -= finalOldRect.top;
            bounds.left -= finalOldRect.left;
            bounds.right += finalOldRect.right;
            bounds.bottom += finalOldRect.bottom;

            LogUtils.log("after modify ==>" + bounds.flattenToString());

            parentView.setTouchDelegate(new TouchDelegate(bounds, view));
        });
    }


    /**
     * 将时间格式化00:00
     */
    public static String getStringForTime(long seconds) {
        // Takes seconds and returns mm:ss with no cap on minutes: 45 gives 00:45, and 3,725 gives
        // 62:05.
        int minuteCount;
        String realTime;
        if (seconds < 60) {
            realTime = "00:" + ((seconds < 10) ? ("0" + seconds) : seconds);
        } else {
            minuteCount = (int) (seconds / 60);
            seconds = (int) (seconds - minuteCount * 60);
            realTime = String.format(Locale.getDefault(), "%02d:%02d", minuteCount, seconds);
        }
        return realTime;
    }

    /**
     * 从链接的readTime参数获取已阅读倒计时
     */
    public static int getReadCountdownFromUrl(String doc_url) {
        // Return codes: 0 when the URL is null or opaque or has no readTime; -1 when readTime is
        // blank, not an integer or not positive; otherwise the parsed positive value.
        if (null == doc_url) {
            return 0;
        }
        Uri uri;
        // 链接中可能带#号
        if (doc_url.contains("#")) {
            uri = Uri.parse(doc_url.replaceAll("#", "%23"));
        } else {
            uri = Uri.parse(doc_url);
        }
        int readCountDownTimeInUrl = 0;

        if (!uri.isOpaque()) {
            String readCountdownStr = uri.getQueryParameter("readTime");
            if (readCountdownStr == null) {
                return 0;
            } else if (TextUtils.equals("", readCountdownStr.trim())) {
                return -1;
            } else {
                try {
                    readCountDownTimeInUrl = Integer.parseInt(readCountdownStr);
                } catch (Exception e) {
                    readCountDownTimeInUrl = -1;
                }
                if (readCountDownTimeInUrl <= 0) {
                    readCountDownTimeInUrl = -1;
                }
            }
        }
        return readCountDownTimeInUrl;

    }

    /**
     * 是否 默认红点显示配置
     *
     * @param countdown
     * @return
     */
    public static boolean isShowReadCountdown(int countdown) {
        // Negative means off and positive means on; zero defers to the app-wide tag
        // news_enable_read_countdown_id, which must equal Boolean true.
        if (countdown < 0) {
            return false;
        }
        return countdown > 0 || Objects.equals(XSBCoreApplication.getInstance().getTag(R.id.news_enable_read_countdown_id, false), true);
    }

    /**
     * 默认的 红点显示数字
     *
     * @param countdown 从url中获取的
     * @return
     */
    public static int getDefaultReadCountdownTime(int countdown) {

        // A value from the URL wins, and -1 maps to 0. Only a 0 from the URL reaches the app
        // settings: with the feature enabled and a default tag of 15, the result is 15. A missing,
        // non-Integer or non-positive default gives 0.
        if (countdown > 0) {
            return countdown;
        } else if (countdown < 0) {
            return 0;
        }
        if (!isShowReadCountdown(countdown)) {
            return 0;
        }
        Object readCountdownObj = XSBCoreApplication.getInstance().getTag(R.id.news_default_read_countdown_id, false);
        if (readCountdownObj instanceof Integer) {
            int configCountdown = (int) readCountdownObj;
            if (configCountdown <= 0) {
                return 0;
            }
            return configCountdown;
        }
        return 0;
    }


    /**
     * 视频size
     */
    public static long getVideoSizeBytes(String url) {
        // fsize comes from the query string; a missing, empty or non-numeric value gives 0.
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        Uri uri = Uri.parse(url);
        String fsize = uri.getQueryParameter("fsize");
        if (TextUtils.isEmpty(fsize)) {
            return 0;
        }
        try {
            return Long.parseLong(fsize);
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 是否地方号新闻
     * 以difanghao开头的category_code
     */
    public static boolean isDiFangHao(NewsBean item) {
        return !TextUtils.isEmpty(item.category_code) && item.category_code.startsWith("difanghao");
    }


    /**
     * 新闻跳转信息获取.
     */
    public static Pair<Bundle, String> getNewsJump(NewsBean newsBean) {
        // The bundle always carries the bean under news_bean. docUrl stays the raw url unless isVR
        // holds (list_type 108 or doc_type 9) and the url is non-empty.
        String docUrl = newsBean.url;
        Bundle bundle = new Bundle();
        bundle.putParcelable("news_bean", newsBean);
        if (!TextUtils.isEmpty(newsBean.url)) {
            Uri uri = Uri.parse(newsBean.url);
            boolean isVR = newsBean.list_type == 108 || newsBean.doc_type == 9;
            if (isVR) {
                docUrl = getVrPath(uri, newsBean);
            }
        }
        return new Pair<>(bundle, docUrl);
    }

    /**
     * The path found in uri is searched for in newsBean.url, so uri must be parsed from that same
     * url; a URL with no path yields an empty string.
     */
    public static String getVrPath(Uri uri, NewsBean newsBean) {
        String vrPath = XSBCoreApplication.getInstance().getString(R.string.news_type_NewsDetailVerticalVideoViewPagerActivity_Path);
        String path = uri.getPath();
        if (!TextUtils.isEmpty(path)) {
            return newsBean.url.replace(path, vrPath);
        }
        return "";
    }

    public static void changeViewReadStatus(final View view, final NewsBean newsBean) {
        // Page type 1 is sent as the request type.
        changeViewReadStatus(view, newsBean, 1);
    }


    /**
     * On the main thread the change happens at once. From any other thread it is posted to the
     * main looper, so the view is returned before its visibility changes. A null view is tolerated
     * on both paths, and the setter is skipped when the value already matches.
     */
    public static <T extends View> T setVisibility(final T view, final int visibility) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (null != view && view.getVisibility() != visibility) {
                view.setVisibility(visibility);
            }
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (null != view && view.getVisibility() != visibility) {
                        view.setVisibility(visibility);
                    }
                }
            });
        }

        return view;
    }

    public static boolean isListEmpty(Collection objects) {
        // A null collection counts as empty.
        return null == objects || objects.size() == 0;
    }


    /**
     * 打开新闻预览视频页面
     *
     * @param activityOrFragment activity 或者fragment
     * @param path
     * @param view
     * @param newsBean
     */
    public static void toPreviewVideoActivity(Object activityOrFragment, String path, View view, NewsBean newsBean) {
        // This passes a null cover; the next overload then uses -1 for both showLeftDeleteOrRigt
        // and requestCode.
        toPreviewVideoActivity(activityOrFragment, path, view, newsBean, null);
    }


    /**
     * 打开新闻预览视频页面
     *
     * @param activityOrFragment activity 或者fragment
     * @param path
     * @param view
     */
    public static void toPreviewVideoActivity(Object activityOrFragment, String path, View view, NewsBean newsBean, String coverUri) {
        toPreviewVideoActivity(activityOrFragment, path, view, newsBean, coverUri, -1, -1);
    }


    /**
     * 打开新闻预览视频页面
     *
     * @param activityOrFragment activity 或者fragment
     * @param path
     * @param view
     * @param coverUri
     */
    public static void toPreviewVideoActivity(Object activityOrFragment, String path, View view, String coverUri) {
        toPreviewVideoActivity(activityOrFragment, path, view, null, coverUri);
    }

    /**
     * @param activityOrFragment
     * @param path
     * @param view               图片view获取上下文的
     * @param coverUri           视频封面
     * @param requestCode        大于0时才能返回
     */
    public static void toPreviewVideoActivity(Object activityOrFragment, String path, View view, String coverUri, int requestCode) {
        // A requestCode of -1 starts the screen without a result; any other value, 0 included,
        // goes through startActivityForResult.
        toPreviewVideoActivity(activityOrFragment, path, view, null, coverUri, -1, requestCode);
    }

    /** The same with the cover as a Uri (the editors' local or uploaded video). */
    public static void toPreviewVideoActivity(Object activityOrFragment, String path, View view, android.net.Uri coverUri, int requestCode) {
        // The Uri is passed on in its string form, and null stays null.
        toPreviewVideoActivity(activityOrFragment, path, view, coverUri == null ? null : coverUri.toString(), requestCode);
    }


    /**
     * 打开新闻预览视频页面
     *
     * @param activityOrFragment   activity 或者fragment
     * @param path
     * @param view
     * @param showLeftDeleteOrRigt 控制左侧删除或者右侧取消
     * @param requestCode
     */
    public static void toPreviewVideoActivity(Object activityOrFragment, String path, View view, NewsBean newsBean, String coverUri, int showLeftDeleteOrRigt, int requestCode) {
        Intent intent = JumpUtils.queryIntent(view.getContext(), path);
        // A path with no matching intent ends the call silently.
        if (null == intent) {
            return;
        }

        // view.getContext() must be an Activity for this cast, even when a Fragment starts the
        // screen; the view becomes the shared element under the share_photo transition name.
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                (Activity) view.getContext(),
                view,
                view.getResources().getString(R.string.share_photo));
        if (newsBean != null) {
            intent.putExtra(TO_PreviewVideoActivityNewsBeanKey, newsBean);
        }
        if (!TextUtils.isEmpty(coverUri)) {
            // The cover string is sent under COMMUNITY_VIDEO_URI_KEY; a null or empty cover adds
            // no extra.
            intent.putExtra(COMMUNITY_VIDEO_URI_KEY, coverUri);

        }
        // This is always written, so -1 arrives when the caller made no choice.
        intent.putExtra(COMMUNITY_VIDEO_URI_SHOW_RIGHT_KEY, showLeftDeleteOrRigt);
        if (requestCode == -1) {
            // An argument that is neither a Fragment nor an Activity starts nothing.
            if (activityOrFragment instanceof Fragment) {
                ((Fragment) activityOrFragment).startActivity(intent, optionsCompat.toBundle());
            } else if (activityOrFragment instanceof Activity) {
                // Below JELLY_BEAN the options bundle is dropped and the start has no transition.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ((Activity) activityOrFragment).startActivity(intent, optionsCompat.toBundle());
                } else {
                    ((Activity) activityOrFragment).startActivity(intent);
                }

            }
        } else {
            if (activityOrFragment instanceof Fragment) {
                ((Fragment) activityOrFragment).startActivityForResult(intent, requestCode, optionsCompat.toBundle());
            } else if (activityOrFragment instanceof Activity) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    ((Activity) activityOrFragment).startActivityForResult(intent, requestCode, optionsCompat.toBundle());
                } else {
                    ((Activity) activityOrFragment).startActivityForResult(intent, requestCode);
                }
            }
        }
    }


    /**
     * Extra key for the NewsBean sent to the preview screen.
     */
    public static final String TO_PreviewVideoActivityNewsBeanKey = "toPreviewVideoActivityNewsBeanKey";

    public static void changeViewReadStatus(final View view, final NewsBean newsBean, int pageType) {
        // 标题置为已读颜色；仅在无标题且已读标记未显示时上报已读
        View titleTextView = view.findViewById(R.id.tv_title);
        if (titleTextView instanceof TextView) {
            ((TextView) titleTextView).setTextColor(view.getContext().getResources().getColor(R.color.news_listTitleTextColor_hasRead));
        }

        View readTagView = view.findViewById(R.id.rtvReadTag);
        if (readTagView == null || readTagView.getVisibility() == View.VISIBLE || titleTextView != null) {
            return;
        }
        // When ClickTracker.isDoubleClick() returns true, both the tag change and the request are
        // skipped.
        if (ClickTracker.isDoubleClick()) {
            return;
        }


        // Only a NewsBean stored under news_recommend_news_read_tag leads on; any other tag ends
        // the call.
        Object newsBeanTag = readTagView.getTag(R.id.news_recommend_news_read_tag);
        if (newsBeanTag instanceof NewsBean) {
            NewsBean item = (NewsBean) newsBeanTag;
            if (item.display_read_status) {
                // The tag is shown after a one-second delay, or hidden at once otherwise.
                readTagView.postDelayed(() -> setVisibility(readTagView, View.VISIBLE), 1000);
            } else {
                setVisibility(readTagView, View.GONE);
            }


            PostRecommendNewsReadRequest postRecommendNewsReadRequest = new PostRecommendNewsReadRequest();
            // id comes from the tagged bean's id_2 but url comes from the newsBean argument, so
            // the two beans can differ.
            postRecommendNewsReadRequest.id = item.id_2;
            postRecommendNewsReadRequest.url = newsBean.url;
            postRecommendNewsReadRequest.type = pageType;


            // The result of the request is not read here, so it cannot change the view.
            NetGo.go(CreateTaskFactory.createService(NewsCommonApi.class).recommendNewsRead(postRecommendNewsReadRequest));

        }
    }

    /**
     * dp转px.
     *
     * @param dp
     * @return
     */
    public static int dp2px(float dp) {
        // applyDimension returns a float that the cast truncates: 3.3 dp at density 1.5 gives 4.95
        // and so 4.
        int densityDpi = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, XSBCoreApplication
                .getInstance().getResources().getDisplayMetrics());
        return densityDpi;
    }
}
