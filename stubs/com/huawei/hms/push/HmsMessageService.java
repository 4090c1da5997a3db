// Stand-in for Huawei HMS Push's HmsMessageService (not served by any registry). It is a plain
// Service: whoever delivers a push message (a run or a test) creates the service and calls
// onMessageReceived / onNewToken on it, as the push system would.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    public void onNewToken(String token) {
    }
}
