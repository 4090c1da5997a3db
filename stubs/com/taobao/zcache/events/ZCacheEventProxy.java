// Stand-in for the zcache package-cache SDK (com.taobao.zcache, not served).
package com.taobao.zcache.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Passes zcache events (page finished, config updated, ...) to the receivers. */
public class ZCacheEventProxy {
    private static final ZCacheEventProxy instance = new ZCacheEventProxy();
    private final List<ZCacheEventReceiver> receivers = new CopyOnWriteArrayList<>();

    public static ZCacheEventProxy getInstance() {
        return instance;
    }

    public void addZCacheEventReceiver(ZCacheEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void sendEvent(int eventType, Object... args) {
        for (ZCacheEventReceiver receiver : receivers) {
            receiver.onReceiveEvent(eventType, args);
        }
    }

    public interface ZCacheEventReceiver {
        void onReceiveEvent(int eventType, Object... args);
    }
}
