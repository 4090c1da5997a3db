/*
 * Passes each mini-app event to every callback added so far, in the order they were added, through
 * one shared instance created on first use. A callback added twice is called twice, and with no
 * callbacks an event is silently dropped.
 */
package com.alibaba.module.android.mini.app.uni.service;

import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.unimp.DCUniMPJSCallback;

import java.util.ArrayList;
import java.util.List;

public class EventCallbackDispatcher {
    private static EventCallbackDispatcher instance;
    private List<IOnUniMPEventCallBack> callbacks = new ArrayList<>();

    public static EventCallbackDispatcher getInstance() {
        if (instance == null) {
            instance = new EventCallbackDispatcher();
        }
        return instance;
    }

    public void addCallback(IOnUniMPEventCallBack callBack){
        callbacks.add(callBack);
    }

    /**
     * Forwards the app id, event, data and reply callback unchanged, so every listener gets the
     * same reply callback.
     */
    public void onEventReceive(String appId, String event, Object data, DCUniMPJSCallback callback){
        for (IOnUniMPEventCallBack iOnUniMPEventCallBack : callbacks) {
            iOnUniMPEventCallBack.onUniMPEventReceive(appId, event, data, callback);
        }
    }

}
