package com.calnovex.cms.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.bean.Column;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.home.ui.NewsListActivity;
import com.calnovex.cms.newsdetail.NewsDetailService;
import com.grrb.news.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the 1.1.4 home job tests share: the stand-in for the class, running the main looper, opening a bottom tab, tapping a row or a text, following. */
public abstract class HomeJobs {

    @BeforeClass
    public static void startServer() {
        // Retrofit then takes its Android platform and answers on the main thread, as on a device
        System.setProperty("java.vm.name", "Dalvik");
        server.StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.StandInServer.stop();
    }

    /** The stand-in's first user (读者甲) signed in, as the login screen leaves it. */
    public static void signIn() {
        ACache.get(RuntimeEnvironment.getApplication()).put("login",
                "{\"success\":true,\"uid\":1,\"mobile\":\"13800000001\",\"uType\":0,\"nickName\":\"读者甲\",\"faceUrl\":\"\"}");
        ReaderApplication.getInstace().isLogins = true;
    }

    public static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /** Opens the home screen, taps its bottom tab at index; answers the page shown, by its fragment tag. */
    public static Fragment openTab(int index, String tag) throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(3000);
        LinearLayout bar = home.findViewById(R.id.ll_home_bottom_navigation_bottom);
        bar.getChildAt(index).findViewById(R.id.ll_navigation_bottom_item_news).performClick();
        idle(3000);
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Opens 要闻's article list and taps the row with the title; answers the article page the tap starts. */
    public static NewsDetailService.NewsDetailActivity openNewsArticle(String title) throws InterruptedException {
        Column column = new Column();
        column.setColumnId(11);
        column.setColumnName("要闻");
        column.setColumnStyle("新闻");
        NewsListActivity list = Robolectric.buildActivity(NewsListActivity.class, new Intent().putExtra("column", column)
                .setClassName("com.grrb.news", NewsListActivity.class.getName())).setup().get();
        idle(2500);
        tapRow(list.getWindow().getDecorView(), title);
        return Robolectric.buildActivity(NewsDetailService.NewsDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /** Taps the row of a list (a ListView's or a RecyclerView's) that shows the text, as a finger on it does. */
    public static void tapRow(View root, String text) {
        View row = withText(root, text);
        while (!(row.getParent() instanceof AbsListView) && !(row.getParent() instanceof android.support.v7.widget.RecyclerView))
            row = (View) row.getParent();
        if (row.getParent() instanceof AbsListView && !row.hasOnClickListeners()) {
            AbsListView list = (AbsListView) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Taps the shown text's nearest clickable view (a row, a grid cell; a list's row out of sight) under root, then runs the looper past the double-tap guard. */
    static void tap(View root, String text) throws InterruptedException {
        View found = find(root, text);
        while (found != null && !found.hasOnClickListeners() && !(found.getParent() instanceof AdapterView)) found = (View) found.getParent();
        AdapterView<?> list = found != null ? (found.getParent() instanceof AdapterView ? (AdapterView<?>) found.getParent() : null)
                : root instanceof AdapterView ? (AdapterView<?>) root : null;
        int row = found != null ? (list == null ? -1 : list.getPositionForView(found)) : list == null ? -1 : row(list, text);
        if (found != null && found.hasOnClickListeners()) found.performClick();
        else if (row >= 0) list.performItemClick(found, row, list.getItemIdAtPosition(row));
        else throw new AssertionError("no clickable text " + text);
        idle(600);
    }

    private static int row(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getCount(); i++) if (find(list.getAdapter().getView(i, null, list), text) != null) return i;
        return -1;
    }

    /** Whether the text is shown under root. */
    static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The first view of the type under root, or null. */
    static View find(View root, Class<? extends View> type) {
        if (type.isInstance(root)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /** The address the (first) web page under root was told to load. */
    static String loadedUrl(View root) {
        View page = find(root, android.webkit.WebView.class);
        return page == null ? null : shadowOf((android.webkit.WebView) page).getLastLoadedUrl();
    }

    /** The script the app last ran in the (first) web page under root (an X5 page runs a javascript: address as script), or null. */
    static String script(View root) {
        return shadowOf((android.webkit.WebView) find(root, android.webkit.WebView.class)).getLastEvaluatedJavascript();
    }

    /** The reader taps a link in the (first) web page under root; answers whether the app took the link (false: the page loads it). */
    public static boolean tapLink(View root, String link) {
        android.webkit.WebView page = (android.webkit.WebView) find(root, android.webkit.WebView.class);
        return shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse(link); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Map.of(); }
        });
    }

    /** Runs the main looper until the condition holds, for up to 6 s (a slow machine's stand-in answers). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int t = 0; t < 6000 && !condition.getAsBoolean(); t += 100) idle(100);
    }

    /** Starts the screen the Activity started last (waiting up to 6 s for it), which must be of the given type, and lets it load. */
    static <T extends Activity> T follow(Activity from, Class<T> type) throws InterruptedException {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) throw new AssertionError("started " + next);
        T screen = Robolectric.buildActivity(type, next).setup().get();
        idle(2500);
        return screen;
    }

    /** A photo in the device's gallery (MediaStore), with the storage permissions the album asks for granted. */
    public static void putPhoto(Activity screen, String name, int width, int height) throws Exception {
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        Uri photo = screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = screen.getContentResolver().openOutputStream(photo)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
