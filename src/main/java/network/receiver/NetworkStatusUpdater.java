/*
 * Runnable that asks a NetworkStatusListener to refresh its network status for a stored Context.
 * Any Throwable raised is logged and swallowed, so the thread running it carries on.
 */
package network.receiver;

import android.content.Context;

import logging.SdkLog;

import mtopsdk.xstate.NetworkStatusListener;

// 用以通知监听器网络变更
public final class NetworkStatusUpdater implements Runnable{

    public NetworkStatusListener listener;

    public Context context;

    public NetworkStatusUpdater(NetworkStatusListener listener, Context context){
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            this.listener.updateNetworkStatus(context);
        }catch (Throwable e) {
            SdkLog.error("mtopsdk.NetworkStateReceiver","[onReceive] updateNetworkStatus error",e);
        }
    }
}
