package com.pribevan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.TextView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The reading font: the fonts the app has (name to font file, from the "fonts" folder of its
 * files), the chosen one (kept in preferences) and the text views that follow it. Without a
 * chosen font the system font is used.
 */
public class FontSwitcher {
    private static FontSwitcher instance;
    private final Context context;
    private final SharedPreferences sp;
    private final List<WeakReference<TextView>> views = new ArrayList<>();
    /** Whether a font other than the system's is chosen. */
    public boolean enabled;
    /** The file url of the chosen font, for pages. */
    public String fontUrl;

    private FontSwitcher(Context context) {
        this.context = context.getApplicationContext();
        sp = this.context.getSharedPreferences("xsb_font", Context.MODE_PRIVATE);
        apply(sp.getString("font", null));
    }

    public static synchronized FontSwitcher getInstance(Context context) {
        if (instance == null) instance = new FontSwitcher(context);
        return instance;
    }

    /** The fonts available: name to font file path. */
    public LinkedHashMap<String, String> getFontList() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        File[] files = new File(context.getFilesDir(), "fonts").listFiles();
        if (files != null) {
            for (File f : files) {
                String n = f.getName();
                if (n.endsWith(".ttf") || n.endsWith(".otf")) map.put(n.substring(0, n.lastIndexOf('.')), f.getAbsolutePath());
            }
        }
        return map;
    }

    public Map<String, String> getFontMap() {
        return getFontList();
    }

    public String getFontKey() {
        return sp.getString("font", null);
    }

    public String getCurrentFontName() {
        return getFontKey();
    }

    /** The chosen font's name and file, or null. */
    public Pair<String, String> getFontInfo() {
        String key = getFontKey();
        String path = key == null ? null : getFontList().get(key);
        return path == null ? null : new Pair<>(key, path);
    }

    public void setCurrentFont(String name) {
        sp.edit().putString("font", name).apply();
        apply(name);
        for (WeakReference<TextView> ref : views) {
            TextView v = ref.get();
            if (v != null) setFontForView(v, name);
        }
    }

    private void apply(String name) {
        String path = name == null ? null : getFontList().get(name);
        enabled = path != null;
        fontUrl = path == null ? null : "file://" + path;
    }

    /** Registers a text view to follow the chosen font. */
    public void attachFontView(TextView view) {
        if (view != null) views.add(new WeakReference<>(view));
    }

    /** Shows a text view in a font of the list (the system font for null or an unknown name). */
    public void setFontForView(TextView view, String key) {
        if (view == null) return;
        String path = TextUtils.isEmpty(key) ? null : getFontList().get(key);
        view.setTypeface(path == null ? Typeface.DEFAULT : Typeface.createFromFile(path));
    }
}
