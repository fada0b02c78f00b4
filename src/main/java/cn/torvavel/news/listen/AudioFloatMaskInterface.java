package cn.torvavel.news.listen;

/**
 * A screen that says whether the playing bar may show on it.
 */
public interface AudioFloatMaskInterface {
    boolean isAudioFloatDisable();
}
