// Stand-in for a J2V8 JavaScript object; no runtime can exist here, so its calls never reach an engine.
package com.eclipsesource.v8;

public class V8Object extends V8Value {
    V8Object(V8 runtime) { super(runtime); }

    public V8Object add(String key, V8Value value) { return this; }
    public V8Object add(String key, String value) { return this; }
    public V8Object add(String key, int value) { return this; }
    public V8Object add(String key, double value) { return this; }
    public V8Object add(String key, boolean value) { return this; }

    public V8Object getObject(String key) { throw new IllegalStateException("no V8 runtime"); }

    public Object executeFunction(String name, V8Array parameters) { throw new IllegalStateException("no V8 runtime"); }

    public V8Object registerJavaMethod(Object object, String methodName, String jsFunctionName, Class<?>[] parameterTypes) { return this; }
}
