// Stand-in for the zcache package-cache SDK (com.taobao.zcache, not served).
package com.taobao.zcache.monitor;

public interface ZCacheConfigMonitorInterface {
    void didOccurUpdateConfigError(String key, int errorCode, String info);

    void didOccurUpdateConfigSuccess(String key);

    void didUpdateConfig(String key, int fromType, long cost, int success, int count);
}
