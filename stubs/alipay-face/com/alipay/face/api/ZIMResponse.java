// Stand-in for an Alipay face verification answer.
package com.alipay.face.api;

public class ZIMResponse {
    public final int code;
    public final String msg;

    public ZIMResponse(int code, String msg) { this.code = code; this.msg = msg; }
}
