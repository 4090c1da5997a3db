// Stand-in for the zcache package-cache SDK (com.taobao.zcache, not served).
package com.taobao.zcache.packageapp;

import com.taobao.zcache.config.ZCacheConfigManager;
import com.taobao.zcache.config.ZCacheConfigUpdateCallback;
import com.taobao.zcache.connect.ConnectManager;
import com.taobao.zcache.connect.HttpConnectListener;
import com.taobao.zcache.connect.HttpResponse;
import com.taobao.zcache.zipapp.ZipAppUpdateManager;
import com.taobao.zcache.zipapp.ZipGlobalConfig;
import com.taobao.zcache.zipapp.utils.ConfigDataUtils;

/** Updates the package list from the given value, or else from the "package" config url. */
public class WVPackageAppManager {
    private static final WVPackageAppManager instance = new WVPackageAppManager();

    public static WVPackageAppManager getInstance() {
        return instance;
    }

    public void updatePackageAppConfig(final ZCacheConfigUpdateCallback callback, String value, String snapshotN) {
        if (value != null) {
            apply(callback, value);
            return;
        }
        String url = ZCacheConfigManager.getConfigUrl("0", "package", null, snapshotN);
        ConnectManager.getInstance().connect(url, new HttpConnectListener<HttpResponse>() {
            @Override
            public void onFinish(HttpResponse response, int id) {
                apply(callback, new String(response.getData(), java.nio.charset.StandardCharsets.UTF_8));
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                callback.updateError(String.valueOf(code), message);
                callback.updateStatus(ZCacheConfigUpdateCallback.CONFIG_UPDATE_STATUS.UNKNOWN_ERROR, 0);
            }
        });
    }

    private static void apply(ZCacheConfigUpdateCallback callback, String json) {
        ZipGlobalConfig config = ConfigDataUtils.parseGlobalConfig(json);
        ZipAppUpdateManager.startUpdateApps(config);
        callback.updateStatus(config != null ? ZCacheConfigUpdateCallback.CONFIG_UPDATE_STATUS.SUCCESS
                : ZCacheConfigUpdateCallback.CONFIG_UPDATE_STATUS.NULL_DATA, 0);
    }
}
