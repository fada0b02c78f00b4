package cn.torvavel.news.listen;

/**
 * The listen module's click filter, used by the audio float and the screens that open it. It
 * shares the one click clock of {@link com.pribevan.mvp.utils.ClickTracker}, so a tap that the
 * shared filter has just accepted counts as a repeat here too.
 */
public final class ClickTracker {

    private ClickTracker() {
    }

    /** True when called again within the shared interval of the last accepted click. */
    public static boolean isDoubleClick() {
        return com.pribevan.mvp.utils.ClickTracker.isDoubleClick();
    }
}
