// Stand-in for the zcache package-cache SDK (com.taobao.zcache, not served).
package com.taobao.zcache.monitor;

import com.taobao.zcache.utils.ZLog;

public class ZCacheMonitorImpl implements ZCacheMonitorInterface {
    @Override
    public void uploadDiffTimeTime(long diffTime) {
        ZLog.i("ZCacheMonitor", "server time diff " + diffTime);
    }
}
