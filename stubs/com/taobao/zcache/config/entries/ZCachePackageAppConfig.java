// Stand-in for the zcache package-cache SDK (com.taobao.zcache, not served).
package com.taobao.zcache.config.entries;

public class ZCachePackageAppConfig {
    private static final ZCachePackageAppConfig instance = new ZCachePackageAppConfig();
    public boolean fullConfigNextTime;

    public static ZCachePackageAppConfig getInstance() {
        return instance;
    }

    public void requestFullConfigNextTime() {
        fullConfigNextTime = true;
    }
}
