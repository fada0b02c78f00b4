// Stand-in for the iFlytek engine start-up callback.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
