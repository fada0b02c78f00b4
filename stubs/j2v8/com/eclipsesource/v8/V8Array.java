// Stand-in for a J2V8 JavaScript array.
package com.eclipsesource.v8;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps pushed values in a Java list rather than in an engine.
 */
public class V8Array extends V8Object {
    private final List<Object> items = new ArrayList<>();

    public V8Array(V8 runtime) { super(runtime); }

    public V8Array push(Object value) { items.add(value); return this; }

    public int length() { return items.size(); }

    public Object get(int index) { return items.get(index); }
}
