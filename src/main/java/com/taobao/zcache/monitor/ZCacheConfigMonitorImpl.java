/*
 * Forwards config-update outcomes (errors, successes and per-update statistics) to AppMonitorUtil.
 * Each report is dropped when ZCacheEnvironment.context is unset or when its required string
 * argument is null. didUpdateConfig also writes a log line.
 */
package com.taobao.zcache.monitor;

import com.taobao.zcache.config.ZCacheEnvironment;
import com.taobao.zcache.utils.ZLog;

public class ZCacheConfigMonitorImpl implements ZCacheConfigMonitorInterface
{
    private static final String LOG_TAG = "ZCacheMonitor";

    @Override
    public void didOccurUpdateConfigError(String key,int errorCode,String info)
    {
        if(!isContextAvailable())
        {
            return ;
        }
        // Only info is null-checked here; key goes through to the error report even when it is
        // null.
        if(null == info)
        {
            return;
        }
        AppMonitorUtil.commitConifgUpdateError(key, errorCode, info);        
    }

    @Override
    public void didOccurUpdateConfigSuccess(String key)
    {
        if(!isContextAvailable())
        {
            return ;
        }
        if(null == key)
        {
            return ;
        }
        AppMonitorUtil.commitConifgUpdateSuccess(key);
    }

    /**
     * Reads a shared static field on each call, so reports start or stop as soon as that context
     * is set or cleared.
     */
    private static boolean isContextAvailable()
    {
        return ZCacheEnvironment.context != null;
    }

    @Override
    public void didUpdateConfig(String key, int fromType, long cost, int success, int count) {
        if(!isContextAvailable())
        {
            return ;
        }
        if(null == key)
        {
            return ;
        }
        AppMonitorUtil.commitConifgUpdateInfo(key, fromType, cost, success, count);
        // isSuccess prints true only when success is exactly 1.
        ZLog.i(LOG_TAG, "updateConfig " + key + " isSuccess : " + (success == 1 ) + " count : " + count);
    }

}
