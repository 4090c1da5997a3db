package network.receiver;

import android.content.Context;

import logging.SdkLog;

import mtopsdk.xstate.a.a_2;

// 用以通知监听器网络变更
public final class NetworkStatusUpdater implements Runnable{

    public a_2 listener;

    public Context context;

    public NetworkStatusUpdater(a_2 listener, Context context){
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void run() {
        // Any Throwable from the listener is logged rather than propagated, so the thread running
        // this is not ended by it.
        try {
            this.listener.b(context);
        }catch (Throwable e) {
            SdkLog.error("mtopsdk.NetworkStateReceiver","[onReceive] updateNetworkStatus error",e);
        }
    }
}
