package com.pribevan.xsb_news_common.i;

/**
 * A bean that hands out copies of itself (Object.clone made public).
 */
public interface XSBCloneable extends Cloneable {
    Object clone();
}
