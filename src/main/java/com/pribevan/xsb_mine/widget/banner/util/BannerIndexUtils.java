package com.pribevan.xsb_mine.widget.banner.util;

/**
 * Adapter positions of a looping banner (one extra page at each end) to real indexes.
 */
public class BannerIndexUtils {
    /**
     * Looping, position 0 is the copy of the last item and realCount + 1 the copy of the first:
     * with 3 items, positions 0..4 give 2, 0, 1, 2, 0.
     */
    public static int getRealPosition(boolean isLoop, int position, int realCount) {
        if (realCount == 0) return 0;
        if (!isLoop || realCount == 1) return position % realCount;
        return ((position - 1) % realCount + realCount) % realCount;
    }
}
