// Stand-in for the DCloud uni-app mini-program SDK's DCUniMPSDK (io.dcloud, not served). The uni-app
// runtime (its own JS engine and page host) is not rebuilt: packages (.wgt zips) are released for real
// into filesDir/unimp/<appId>/www, an open returns a handle to the released app and its close is
// reported; events from a mini program reach the one event callback set here.
package io.dcloud.feature.sdk;

import android.content.Context;
import android.content.Intent;
import android.taobao.windvane.file.FileManager;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.dcloud.feature.sdk.Interface.IDCUniMPPreInitCallback;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.sdk.Interface.IUniMPOnCloseCallBack;
import io.dcloud.feature.unimp.DCUniMPJSCallback;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

public class DCUniMPSDK {
    private static final DCUniMPSDK instance = new DCUniMPSDK();
    private final Map<String, IUniMP> running = new ConcurrentHashMap<>();
    private Context context;
    private IUniMPOnCloseCallBack closeCallBack;
    private IOnUniMPEventCallBack eventCallBack;

    public static DCUniMPSDK getInstance() {
        return instance;
    }

    public void initialize(Context context, DCSDKInitConfig config, IDCUniMPPreInitCallback callback) {
        this.context = context.getApplicationContext();
        if (callback != null) {
            callback.onInitFinished(true);
        }
    }

    public void setUniMPOnCloseCallBack(IUniMPOnCloseCallBack callBack) {
        closeCallBack = callBack;
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        eventCallBack = callBack;
    }

    /** Delivers an event sent by a running mini program to the host's event callback. */
    public void sendUniMPEvent(String appId, String event, Object data, DCUniMPJSCallback callback) {
        if (eventCallBack != null) {
            eventCallBack.onUniMPEventReceive(appId, event, data, callback);
        }
    }

    private File runPath(String appId) {
        return new File(context.getFilesDir(), "unimp/" + appId + "/www");
    }

    public boolean isExistsApp(String appId) {
        return context != null && new File(runPath(appId), "manifest.json").exists();
    }

    public void releaseWgtToRunPath(String appId, UniMPReleaseConfiguration config, IUniMPReleaseCallBack callBack) {
        File dir = runPath(appId);
        FileManager.createFolder(context, "unimp/" + appId);
        boolean ok = config != null && config.wgtPath != null && FileManager.unzip(config.wgtPath, dir.getAbsolutePath());
        if (callBack != null) {
            callBack.onCallBack(ok ? 1 : -1, ok ? "success" : "release failed");
        }
    }

    public IUniMP openUniMP(Context context, final String appId, UniMPOpenConfiguration config) throws Exception {
        if (!isExistsApp(appId)) {
            throw new IllegalStateException("uni mini program not released: " + appId);
        }
        IUniMP uniMP = new IUniMP() {
            @Override
            public String getAppid() {
                return appId;
            }

            @Override
            public boolean closeUniMP() {
                if (running.remove(appId) != null && closeCallBack != null) {
                    closeCallBack.onClose(appId);
                }
                return true;
            }
        };
        running.put(appId, uniMP);
        return uniMP;
    }

    /** Starts an activity in the task of a running mini program. */
    public void startActivityForUniMPTask(String appId, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
