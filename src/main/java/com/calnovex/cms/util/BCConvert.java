/*
 * Converts full-width characters in a string to half-width ones; null stays null.
 */
package com.calnovex.cms.util;

/**
 * Full-width (SBC) to half-width (DBC) characters.
 */
public class BCConvert {

    public static String full2half(String src) {
        if (src == null) {
            return null;
        }
        char[] c = src.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }
}
