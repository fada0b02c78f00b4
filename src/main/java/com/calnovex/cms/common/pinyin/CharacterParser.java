package com.calnovex.cms.common.pinyin;

import android.icu.text.Transliterator;

/**
 * Chinese text to its pinyin (for sorting and indexing country and column names).
 */
public class CharacterParser {
    private static CharacterParser instance;
    private final Transliterator toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /** The pinyin of the text, lower case without tones or spaces. */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        return toLatin.transliterate(chs).replace(" ", "").toLowerCase();
    }
}
