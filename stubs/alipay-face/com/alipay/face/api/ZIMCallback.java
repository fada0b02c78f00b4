// Stand-in for the Alipay face verification callback.
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
