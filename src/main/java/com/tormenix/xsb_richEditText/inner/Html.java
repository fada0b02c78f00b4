package com.tormenix.xsb_richEditText.inner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;

/** The rich-text editor's HTML: the platform's conversion, with an image getter that is told the picture's type. */
public class Html {
    /** The editor's context, for the resources of placeholder pictures. */
    public static Context context;

    public interface ImageGetter {
        Drawable getDrawable(String source, int type);
    }

    public static Spanned fromHtml(String source, ImageGetter imageGetter) {
        return android.text.Html.fromHtml(source, android.text.Html.FROM_HTML_MODE_COMPACT,
                imageGetter == null ? null : s -> imageGetter.getDrawable(s, 0), null);
    }

    /** Each paragraph becomes its own {@code <p>}, so its alignment is kept. */
    public static String toHtml(Spanned text) {
        return android.text.Html.toHtml(text, android.text.Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL);
    }
}
