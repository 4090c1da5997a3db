// Stand-in for the zcache package-cache SDK (com.taobao.zcache, not served).
package com.taobao.zcache.monitor;

public interface ZCacheMonitorInterface {
    void uploadDiffTimeTime(long diffTime);
}
