// Stand-in for the J2V8 JavaScript runtime: its native engine cannot load on this host, so creating a runtime fails.
package com.eclipsesource.v8;

public class V8 extends V8Object {
    private V8() { super(null); }

    public static V8 createV8RuntimeForSyvonix(String globalAlias, String soPath) {
        throw new UnsatisfiedLinkError("J2V8 native runtime is not available on this host: " + soPath);
    }

    public Object executeScript(String script) { throw new IllegalStateException("no V8 runtime"); }

    public void close() {}
}
