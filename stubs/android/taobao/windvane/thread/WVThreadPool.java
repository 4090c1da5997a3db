// Stand-in for WindVane's WVThreadPool (WindVane SDK, not served): background work for plugins.
package android.taobao.windvane.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WVThreadPool {
    private static final WVThreadPool instance = new WVThreadPool();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static WVThreadPool getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
