package com.pribevan.web.weblistener;

/** The article page's text: its zoom for the reader's font size. */
public class NewsWebOnTouchListener {
    /** Text zoom (percent) of a font size index: 0 small 90, 1 medium 100, 2 large 120, 3 extra large 140. */
    public static int getTextZoom(int fontSize) {
        switch (fontSize) {
            case 0:
                return 90;
            case 2:
                return 120;
            case 3:
                return 140;
            default:
                return 100;
        }
    }
}
