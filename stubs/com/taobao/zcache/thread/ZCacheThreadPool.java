// Stand-in for the zcache package-cache SDK (com.taobao.zcache, not served).
package com.taobao.zcache.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ZCacheThreadPool {
    private static final ZCacheThreadPool instance = new ZCacheThreadPool();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ZCacheThreadPool getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
