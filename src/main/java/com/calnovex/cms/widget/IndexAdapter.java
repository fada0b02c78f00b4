package com.calnovex.cms.widget;

/**
 * An adapter that the side index bar can jump through: the first position of a letter.
 */
public interface IndexAdapter {
    int getPositionForSection(char section);
}
