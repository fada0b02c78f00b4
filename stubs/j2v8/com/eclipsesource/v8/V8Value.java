// Stand-in for a J2V8 handle to a JavaScript value.
package com.eclipsesource.v8;

public abstract class V8Value {
    final V8 runtime;

    V8Value(V8 runtime) { this.runtime = runtime; }

    public void release() {}
}
