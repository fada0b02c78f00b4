/*
 * Serializable wrapper that lets a whole list be stored as one object.
 */
package com.calnovex.cms.core.cache;

import java.io.Serializable;
import java.util.List;

public class ACacheList<T> implements Serializable {
    public List<T> list;
}
