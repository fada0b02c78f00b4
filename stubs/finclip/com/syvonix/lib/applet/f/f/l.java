// Stand-in for the mini-program SDK's (name-obfuscated, relocated) Retrofit response: d() is isSuccessful,
// a() is body.
package com.syvonix.lib.applet.f.f;

public class l<T> {
    private final int code;
    private final String message;
    private final T body;
    private final String errorBody;

    public l(int code, String message, T body, String errorBody) {
        this.code = code;
        this.message = message;
        this.body = body;
        this.errorBody = errorBody;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public boolean d() {
        return isSuccessful();
    }

    public T body() {
        return body;
    }

    public T a() {
        return body;
    }

    /** The body text of a failed response. */
    public String errorBody() {
        return errorBody;
    }

    @Override
    public String toString() {
        return "Response{code=" + code + ", message=" + message + "}";
    }
}
