package com.taobao.zcache.monitor;

import com.taobao.zcache.config.ZCacheEnvironment;
import com.taobao.zcache.utils.ZLog;

/**
 * Every callback drops the event without reporting when ZCacheEnvironment has no context, or when
 * its text argument is null.
 */
public class ZCacheConfigMonitorImpl implements ZCacheConfigMonitorInterface
{
    private static final String LOG_TAG = "ZCacheMonitor";

    @Override
    public void didOccurUpdateConfigError(String offLineVersion,int errorCode,String info)
    {
        if(!isContextAvailable())
        {
            return ;
        }
        if(null == info)
        {
            return;
        }
        AppMonitorUtil.commitConifgUpdateError(offLineVersion, errorCode, info);        
    }

    @Override
    public void didOccurUpdateConfigSuccess(String info)
    {
        if(!isContextAvailable())
        {
            return ;
        }
        if(null == info)
        {
            return ;
        }
        AppMonitorUtil.commitConifgUpdateSuccess(info);
    }

    /**
     * Because this is checked first, events arriving before the context is set are lost, not
     * queued.
     */
    private static boolean isContextAvailable()
    {
        return ZCacheEnvironment.context != null;
    }

    @Override
    public void didUpdateConfig(String offLineVersion, int cacheSize, long appSize, int pkgNum, int packageSize) {
        if(!isContextAvailable())
        {
            return ;
        }
        if(null == offLineVersion)
        {
            return ;
        }
        AppMonitorUtil.commitConifgUpdateInfo(offLineVersion, cacheSize, appSize, pkgNum, packageSize);
        // isSuccess prints true only when pkgNum is exactly 1.
        ZLog.i(LOG_TAG, "updateConfig " + offLineVersion + " isSuccess : " + (pkgNum == 1 ) + " count : " + packageSize);
    }

}
