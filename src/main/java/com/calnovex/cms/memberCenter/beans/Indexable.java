package com.calnovex.cms.memberCenter.beans;

/**
 * An entry of a letter-indexed list: the letter it is filed under.
 */
public interface Indexable {
    String getIndex();
}
