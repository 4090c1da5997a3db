/*
 * Holds process-wide monitor instances behind static getters. init builds the config and general
 * monitors once; callers supply the performance monitor through registerPerformanceMonitor. Each
 * getter returns null until its instance has been created or registered.
 */
package com.taobao.zcache.monitor;

public class ZCacheMonitor {

    private static volatile ZCacheMonitorInterface zCacheMonitor;
    private static ZCachePerformanceMonitorInterface performanceMonitor;
    private static volatile ZCacheConfigMonitorInterface configMonitor;
    
    public static ZCacheConfigMonitorInterface getConfigMonitor() {
        return configMonitor;
    }

    public static ZCachePerformanceMonitorInterface getPerformanceMonitor() {
        return performanceMonitor;
    }

    public static ZCacheMonitorInterface getZCacheMonitor() {
        return zCacheMonitor;
    }

    public static void init() {
        // The double-checked lock keys only on zCacheMonitor. configMonitor is written before it,
        // so a thread that sees zCacheMonitor set also sees configMonitor set.
        if (zCacheMonitor == null) {
            synchronized (ZCacheMonitor.class) {
                if (zCacheMonitor == null) {
                    configMonitor = new ZCacheConfigMonitorImpl();
                    zCacheMonitor = new ZCacheMonitorImpl();
                }
            }
        }
    }
    
    public static void registerPerformanceMonitor(ZCachePerformanceMonitorInterface performanceMonitor){
        // Each call replaces the previous registration without a null check.
        ZCacheMonitor.performanceMonitor = performanceMonitor;
    }

}
