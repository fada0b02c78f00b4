/*
 * Keeps a static hand-off of an article list and the tapped article with a timestamp, and turns a
 * later tap into calls on the AudioPlayer singleton. When passAudioArticles and playAudioBean name
 * the same article less than a second apart, the audio articles after it in the passed list are
 * queued behind it. Otherwise only the tapped article is queued. Tapping the article at the
 * player's current window toggles playback instead. tryAppendAudioArticles extends the queue when
 * a newly loaded page follows a list whose last audio article ends the queue.
 */
package cn.torvavel.news.listen;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务类数据传递兼容类
 */
public final class AudioPlayerCompat {

    private static IPlayerBean sCurrentArticleBean;
    private static List sPassArticleBeans;
    /**
     * Wall-clock milliseconds of the last passAudioArticles call, compared with the timestamp
     * given to playAudioBean.
     */
    private static long sTimestamp;

    public static IPlayerBean getsCurrentArticleBean() {
        return sCurrentArticleBean;
    }

    public static List getPassAudioArticles() {
        return sPassArticleBeans;
    }

    public static void init(Context context) {
        AudioPlayer.init(context);
        SideFloatHelper.init(context);
    }

    public static <T extends IPlayerBean> void passAudioArticles(List beans, T currentBean) {
        sTimestamp = System.currentTimeMillis();
        sPassArticleBeans = beans;
        sCurrentArticleBean = currentBean;
        // Without a current article that has an audio URL, the hand-off is dropped, so
        // playAudioBean later plays only the tapped bean.
        if (sCurrentArticleBean == null || TextUtils.isEmpty(sCurrentArticleBean.getAudio_url())) {
            sPassArticleBeans = null;
            sCurrentArticleBean = null;
        }
    }

    /**
     * 播放点击列表上的Audio文章
     */
    public static <T extends IPlayerBean> void playAudioBean(T bean, long timestamp) {
        AudioPlayer audioPlayer = AudioPlayer.get();
        // The ternary below compares audio URLs when both ids are empty and ids otherwise, so two
        // id-less beans with the same URL count as the same article.
        IPlayerBean sdcp = audioPlayer.getAudioDataByIndex(audioPlayer.getWindowIndex());
        // 当前播放的id与点击的id相同时，切换播放状态
        if (sdcp != null && TextUtils.isEmpty(sdcp.getId()) && TextUtils.isEmpty(bean.getId())
                ? TextUtils.equals(sdcp.getAudio_url(), bean.getAudio_url())
                : sdcp != null && TextUtils.equals(sdcp.getId(), bean.getId())) {
            audioPlayer.switchPlayState();
            SideFloatHelper.getSideFloat().unfoldFloat();
            return;
        }
        List<IPlayerBean> list = new ArrayList<>();
        // 非频道粘性播放条件，直接播放此文章
        if (sCurrentArticleBean == null || !TextUtils.equals(sCurrentArticleBean.getId(), bean.getId())
                || Math.abs(timestamp - sTimestamp) >= 1000) {
            // Example: passAudioArticles at 5000 ms and a tap stamped 5800 with the same id queues
            // the list; a tap stamped 6000 differs by 1000 and plays only this bean.
            list.add(bean);
        } else {
            list.add(sCurrentArticleBean);
            // 频道粘性播放条件
            if (sPassArticleBeans != null) {
                // indexOf matches by equals, so the handed-off bean must be found in the passed
                // list; if it is not, it is queued alone.
                int index = sPassArticleBeans.indexOf(sCurrentArticleBean);
                if (index >= 0) {
                    // Items that are not IPlayerBean or have no audio URL are skipped.
                    for (int i = index + 1; i < sPassArticleBeans.size(); i++) {
                        if (sPassArticleBeans.get(i) instanceof IPlayerBean) {
                            IPlayerBean abc = (IPlayerBean) sPassArticleBeans.get(i);
                            if (!TextUtils.isEmpty(abc.getAudio_url())) {
                                list.add(abc);
                            }
                        }
                    }
                }
            }
        }

        setDataAndPlay(list);
        SideFloatHelper.getSideFloat().unfoldFloat();
    }

    public static void playAudioIndex(int index) {
        AudioPlayer audioPlayer = AudioPlayer.get();
        // Seeks only when the index differs; playback starts in both branches.
        if (audioPlayer.getWindowIndex() != index) {
            audioPlayer.seekToIndex(index);
            audioPlayer.play();
        } else {
            audioPlayer.play();
        }
    }

    public static <T extends IPlayerBean> void setDataAndPlay(List<T> list) {
        AudioPlayer audioPlayer = AudioPlayer.get();
        // Replaces the whole queue with list before starting playback.
        audioPlayer.setUrls(list);
        audioPlayer.play();
    }

    /**
     * 旧列表最后一篇音频文章是播放列表的最后一项时，将新列表中的音频文章追加到播放列表
     */
    public static <T extends IPlayerBean> void tryAppendAudioArticles(List oldList, List<T> newList) {
        if (oldList == null || newList == null) {
            return;
        }
        AudioPlayer audioPlayer = AudioPlayer.get();

        boolean needAppend = false;
        // Walks backwards to the last audio article of the old list; the break means only that one
        // article is checked.
        for (int i = oldList.size() - 1; i >= 0; i--) {
            if (!(oldList.get(i) instanceof IPlayerBean)) {
                continue;
            }
            IPlayerBean abc = (IPlayerBean) oldList.get(i);
            if (TextUtils.isEmpty(abc.getAudio_url())) {
                continue;
            }
            List alreadySet = audioPlayer.getAudioDataList();
            // Compares by reference, so the same instance must be the last queued item. Example:
            // old list [A with URL, B without] and a queue ending in A sets needAppend.
            if (alreadySet != null && !alreadySet.isEmpty() && abc == alreadySet.get(alreadySet.size() - 1)) {
                needAppend = true;
            }
            break;
        }

        if (needAppend) {
            List<T> list = new ArrayList<>();
            // Items of newList without an audio URL are left out; the rest are appended in order.
            for (int i = 0; i < newList.size(); i++) {
                if (TextUtils.isEmpty(newList.get(i).getAudio_url())) {
                    continue;
                }
                list.add(newList.get(i));
            }
            audioPlayer.add(list);
        }
    }
}
