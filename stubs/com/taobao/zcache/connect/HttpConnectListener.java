// Stand-in for the zcache package-cache SDK (com.taobao.zcache, not served).
package com.taobao.zcache.connect;

import com.taobao.zcache.utils.ZLog;

public abstract class HttpConnectListener<T> {
    public abstract void onFinish(T response, int id);

    public void onError(int code, String message) {
        ZLog.e("HttpConnectListener", "connect error " + code + ": " + message);
    }
}
