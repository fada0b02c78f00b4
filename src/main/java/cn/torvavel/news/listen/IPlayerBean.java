package cn.torvavel.news.listen;

/**
 * An item the audio player can play: its id, audio url, title, channel, the route of its page and
 * its cover picture.
 */
public interface IPlayerBean {
    String getId();

    String getAudio_url();

    String getList_title();

    String getChannel_id();

    /**
     * The route of the item's page, opened from the playing bar; null to stay where one is.
     */
    String getRouterUrl();

    /**
     * The cover picture, or null for the default.
     */
    String urlByIndex();
}
