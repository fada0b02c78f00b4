package com.pribevan.xsb_news;

/**
 * The outcome of saving a picture to the album (picture browser, share card, forum template).
 */
public interface NewsPicSavedListener {
    /** The picture was saved; fileName is where. */
    void hasSaved(String fileName);

    /** Saving failed; nothing is done unless the caller cares. */
    default void onSaveImageFailed(String error) {
    }
}
