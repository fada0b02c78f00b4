package com.pribevan.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.network.BaseTask;
import com.pribevan.mvp.R;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.widget.TitleView;
import com.pribevan.view.LoadingView;
import com.pribevan.xsb_core_net.XSBBaseTask;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.RT;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;


/**
 * The app's small helpers: null-safe visibility and list sizes, loading-view error states, login
 * and permission checks, counts, colours, bitmaps and a few url options.
 */
public final class Utils {
    private Utils() {
    }

    // ---- visibility

    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) view.setVisibility(visibility);
    }

    /** Sets the view's visibility and hands the view back. */
    public static <T extends View> T setViewVisibility(T view, int visibility) {
        setVisibility(view, visibility);
        return view;
    }

    // ---- collections

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isListEmpty(Collection<?> list) {
        return isEmpty(list);
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean hasMore(Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean hasData(Collection<?> list) {
        return !isEmpty(list);
    }

    public static int size(Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    public static int getSize(Collection<?> list) {
        return size(list);
    }

    public static int count(Collection<?> list) {
        return size(list);
    }

    public static int getCount(Collection<?> list) {
        return size(list);
    }

    public static int getListCount(Collection<?> list) {
        return size(list);
    }

    public static boolean isEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The ids of the items (their "id" field), joined with commas; "" when there are none. */
    public static String joinIds(Collection<?> items) {
        if (isEmpty(items)) return "";
        List<String> ids = new ArrayList<>();
        for (Object item : items) {
            if (item == null) continue;
            try {
                Field f = item.getClass().getField("id");
                Object id = f.get(item);
                if (id != null && !TextUtils.isEmpty(String.valueOf(id))) ids.add(String.valueOf(id));
            } catch (Exception ignored) {
            }
        }
        return TextUtils.join(",", ids);
    }

    public static <T> WeakReference<T> newWeakReference(T t) {
        return new WeakReference<>(t);
    }

    public static int parseInt(String text, int defValue) {
        try {
            return TextUtils.isEmpty(text) ? defValue : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    // ---- numbers and colours

    /** A count for display: below 10000 as is, else in 万 with one decimal ("1.2万"). */
    public static String formatCount(long count, boolean isShowZero) {
        if (count <= 0) return isShowZero ? "0" : "";
        if (count < 10000) return String.valueOf(count);
        String s = String.format(Locale.CHINA, "%.1f", count / 10000f);
        if (s.endsWith(".0")) s = s.substring(0, s.length() - 2);
        return s + "万";
    }

    /** The colour with its alpha set to alpha (0..1). */
    public static int getAlphaColor(int color, float alpha) {
        int a = Math.max(0, Math.min(255, Math.round(alpha * 255)));
        return (color & 0x00FFFFFF) | (a << 24);
    }

    public static boolean isColor(String color) {
        if (TextUtils.isEmpty(color)) return false;
        try {
            Color.parseColor(color);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public interface PaletteAsyncListener {
        void onGenerated(int color);
    }

    /** Hands the average colour of the image, darkened a little, to the listener. */
    public static void getPaletteColor(Object resource, PaletteAsyncListener listener) {
        Bitmap bitmap = resource instanceof Bitmap ? (Bitmap) resource
                : resource instanceof BitmapDrawable ? ((BitmapDrawable) resource).getBitmap() : null;
        if (bitmap == null || listener == null) return;
        Bitmap one = Bitmap.createScaledBitmap(bitmap, 1, 1, true);
        int c = one.getPixel(0, 0);
        listener.onGenerated(Color.rgb(Color.red(c) * 4 / 5, Color.green(c) * 4 / 5, Color.blue(c) * 4 / 5));
    }

    // ---- loading view states

    private static String errorText(int code) {
        if (!NetUtils.isNetworkConnected(XSBCoreApplication.getInstance())) return "网络不可用，请检查网络设置";
        return code == 404 ? "页面不存在" : "加载失败，请稍后重试";
    }

    public static void showLoadingError(LoadingView loadingView, int code) {
        showLoadingError(loadingView, errorText(code), code);
    }

    public static void showLoadingError(LoadingView loadingView, String msg, int code) {
        if (loadingView == null) return;
        loadingView.setReloadText("重新加载").stopLoadingError(R.drawable.xsb_view_loading_error,
                TextUtils.isEmpty(msg) ? errorText(code) : msg, true);
    }

    public static void showErrorByCode(LoadingView loadingView, int code) {
        showLoadingError(loadingView, code);
    }

    public static void showLoadingState(LoadingView loadingView, int code) {
        showLoadingError(loadingView, code);
    }

    public static void showLoadingErrorMessage(LoadingView loadingView, String msg, int code) {
        showLoadingError(loadingView, msg, code);
    }

    public static void showError(LoadingView loadingView, String msg, int code) {
        showLoadingError(loadingView, msg, code);
    }

    public static void showLoadingEmpty(LoadingView loadingView, String msg, int code) {
        showLoadingEmpty(loadingView, msg, code, false);
    }

    public static void showLoadingEmpty(LoadingView loadingView, String msg, int code, boolean needButton) {
        if (loadingView == null) return;
        loadingView.setReloadText("重新加载").stopLoadingError(R.drawable.xsb_view_loading_empty, msg, needButton);
    }

    /** What a screen does for an error code: 1002 asks the user to log in again. */
    public static void handleErrorCode(Context context, int code) {
        if (code == 1002 && context != null) {
            ToastUtils.showToast(context, "请重新登录");
            JumpUtils.activityJump(context, R.string.loginregister_login_path);
        }
    }

    // ---- login, permissions, keyboard

    /** True when logged in; otherwise opens the login screen for a result and returns false. */
    public static boolean checkLogin(Object from, int requestCode) {
        if (XSBCoreApplication.getInstance().isLogin()) return true;
        JumpUtils.activityJump(from, R.string.loginregister_login_path, requestCode);
        return false;
    }

    /** True when every permission is granted; otherwise asks for the missing ones and returns false. */
    public static boolean checkPermissions(Activity activity, String explain, int requestCode, String... permissions) {
        return checkPermissions(activity, null, explain, requestCode, permissions);
    }

    public static boolean checkPermissions(Activity activity, Fragment fragment, String explain, int requestCode, String... permissions) {
        Context context = activity != null ? activity : fragment != null ? fragment.getContext() : null;
        if (context == null) return false;
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) return true;
        if (!TextUtils.isEmpty(explain)) ToastUtils.showToast(context, explain);
        String[] ask = missing.toArray(new String[0]);
        if (fragment != null) fragment.requestPermissions(ask, requestCode);
        else ActivityCompat.requestPermissions(activity, ask, requestCode);
        return false;
    }

    /** Hides the soft keyboard of the activity. */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        if (focus == null) focus = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    // ---- files, bitmaps, urls

    public static String getAppFilePath(Context context, String dir) {
        File base = context.getExternalFilesDir(null);
        if (base == null) base = context.getFilesDir();
        File f = new File(base, dir);
        f.mkdirs();
        return f.getAbsolutePath();
    }

    /** Deletes a temporary copy of an uploaded file (when it is not the original). */
    public static void deleteTempFile(boolean isOriginal, String file) {
        if (!isOriginal && !TextUtils.isEmpty(file)) new File(file).delete();
    }

    /** A Uri for a local path or a url. */
    public static Uri toUri(String path) {
        if (TextUtils.isEmpty(path)) return null;
        return path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        if (bitmap == null) return null;
        Matrix m = new Matrix();
        m.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The size in bytes that a video url carries in its "size" query parameter; 0 without. */
    public static long getVideoSize(String url) {
        if (TextUtils.isEmpty(url)) return 0;
        try {
            String size = Uri.parse(url).getQueryParameter("size");
            return TextUtils.isEmpty(size) ? 0 : Long.parseLong(size);
        } catch (Exception e) {
            return 0;
        }
    }

    /** The url's "viewType" query parameter (a page's title-bar mode), or defValue. */
    public static int getUrlViewType(String url, int defValue) {
        return getUrlInt(url, "viewType", defValue);
    }

    /** The url's "share" query parameter (whether the page may be shared), or defValue. */
    public static int getNavShareState(String url, int defValue) {
        return getUrlInt(url, "share", defValue);
    }

    private static int getUrlInt(String url, String key, int defValue) {
        if (TextUtils.isEmpty(url)) return defValue;
        try {
            return parseInt(Uri.parse(url).getQueryParameter(key), defValue);
        } catch (Exception e) {
            return defValue;
        }
    }

    /** A page whose url asks for no title bar (viewType 2 or 3) hides it. */
    public static void initTitleViewByUrl(String url, TitleView titleView, View content) {
        int viewType = getUrlViewType(url, 1);
        if (titleView != null) setVisibility(titleView, viewType == 2 || viewType == 3 ? View.GONE : View.VISIBLE);
    }

    // ---- lists

    public static void initRecyclerView(RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
    }

    public static void setupRecyclerView(RecyclerView recyclerView) {
        initRecyclerView(recyclerView);
    }

    // ---- answers of tasks, read and kept outside the result handlers

    /** The answer stored for a cached task, or null. */
    @SuppressWarnings("unchecked")
    public static <T> RT<T> getCache(BaseTask<RT<T>> task) {
        if (!(task instanceof XSBBaseTask) || ((XSBBaseTask<?>) task).getCacheKey() == null) return null;
        XSBBaseTask<?> t = (XSBBaseTask<?>) task;
        try {
            return (RT<T>) new com.pribevan.xsb_core_net.factory.CacheObservable<Object>(t.getCacheKey(),
                    t.getReturnType() != null ? t.getReturnType() : RT.class).blockingFirst();
        } catch (Exception e) {
            return null;
        }
    }

    /** Stores an answer as the cached answer of a task. */
    public static void saveCache(BaseTask<?> task, Object rt) {
        if (task instanceof XSBBaseTask && ((XSBBaseTask<?>) task).getCacheKey() != null) {
            com.pribevan.xsb_core_net.factory.CacheObservable.save(((XSBBaseTask<?>) task).getCacheKey(), rt);
        }
    }

    /**
     * Saves the picture to the app's pictures folder and tells the gallery; the listener hears the
     * file's path. False (and no callback) when the picture could not be written.
     */
    public static boolean saveBitmapToAlbum(android.content.Context context, android.graphics.Bitmap bitmap, com.pribevan.xsb_news.NewsPicSavedListener listener) {
        try {
            File file = ImageSaveUtils.createImageFile(context, 0, false);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 95, out);
            }
            ImageSaveUtils.notifyImages(context, file, file.getName());
            if (listener != null) listener.hasSaved(file.getAbsolutePath());
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** Saves the picture at url (or a base64 data URI) to the album, off the main thread; the listener hears the outcome there. */
    public static void saveImageToAlbum(android.content.Context context, String url, com.pribevan.xsb_news.NewsPicSavedListener listener) {
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        new Thread(() -> {
            try {
                Object model = com.pribevan.mvp.utils.FileOpenUtilsKt.getBase64ImageTye(url) != 0
                        ? Base64.decode(url.substring(url.indexOf(',') + 1), Base64.NO_WRAP) : url;
                android.graphics.Bitmap bitmap = com.bumptech.glide.Glide.with(context.getApplicationContext()).asBitmap().load(model).submit().get();
                main.post(() -> {
                    if (!saveBitmapToAlbum(context, bitmap, listener) && listener != null) listener.onSaveImageFailed("保存失败");
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (listener != null) listener.onSaveImageFailed(e.getMessage());
                });
            }
        }).start();
    }

    /** An analytics event: its name, code, kind and page. */
    public static com.pribevan.xsb_statistics.SWBuilder createSWBuilder(String name, String eventCode, String ceName, String pageType) {
        return com.pribevan.xsb_statistics.SWBuilder.create(name, eventCode, ceName, pageType);
    }

    /** Records the event. */
    public static void onEvent(com.pribevan.xsb_statistics.SWBuilder builder) {
        com.pribevan.xsb_statistics.SWUtil.onEvent(builder);
    }

    /** Records the event with how long it lasted since start (ms, as "duration" in seconds). */
    public static void uploadWithDuration(com.pribevan.xsb_statistics.SWBuilder builder, long start) {
        builder.getParams().put("duration", String.valueOf((System.currentTimeMillis() - start) / 1000));
        com.pribevan.xsb_statistics.SWUtil.onEvent(builder);
    }

    /** The title bar's right button shows icon (the share of the page at url) while there is a page. */
    public static void setNavRightIcon(String url, com.pribevan.mvp.news_title.NewsTitleView newsTitleView, int icon) {
        if (newsTitleView == null) return;
        android.widget.TextView right = newsTitleView.getTitle_layout_right_extra();
        right.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        right.setVisibility(TextUtils.isEmpty(url) ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    /** An event that measures how long a page stays (onPageStatisticsStart / End). */
    public static com.pribevan.xsb_statistics.SWBuilder createStatisticsBuilder(String seName, String eventCode, String ceName, String pageType) {
        return com.pribevan.xsb_statistics.SWBuilder.create(seName, eventCode, ceName, pageType);
    }

    public static void onPageStatisticsStart(com.pribevan.xsb_statistics.SWBuilder builder) {
        com.pribevan.xsb_statistics.SWUtil.onPageStart(builder);
    }

    /** Ends the page's stay begun at start (ms), with its length in seconds. */
    public static void onPageStatisticsEnd(com.pribevan.xsb_statistics.SWBuilder builder, long start) {
        builder.put("duration", String.valueOf((System.currentTimeMillis() - start) / 1000));
        com.pribevan.xsb_statistics.SWUtil.onPageEnd(builder);
    }
}
