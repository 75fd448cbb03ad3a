// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): receives the answer to a bridge message.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
