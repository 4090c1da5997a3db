/*
 * Module entry point that, at module load, configures the mini-app runtime from the host app's
 * key, secret, channel and version, then calls init. It also registers a QR-scan provider that
 * accepts preview codes carrying both an app id and a publish id. The async and after-privacy
 * hooks are empty.
 */
package com.alibaba.module.android.mini.app.windvane;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.emas.android.qrcode.api.IQRCodeScanProvider;
import com.alibaba.module.android.core.api.app.IAppService;
import com.alibaba.module.android.core.api.module.IModuleService;
import com.alibaba.module.android.core.common.AppUtils;
import com.alibaba.module.android.core.config.AppConfig;
import com.alibaba.module.android.core.servicebus.provider.ProviderManager;
import com.alibaba.module.android.core.servicebus.service.ServiceManager;
import com.alibaba.module.android.mini.app.api.IMiniAppService;

import monitor.MonitorSample;

import java.net.MalformedURLException;
import java.net.URL;

public class WindVaneMiniAppModuleService implements IModuleService {

    @Override
    public void loadModule(Application application) {
        // The app service is optional; without it the channel id stays null.
        IAppService appService = ServiceManager.getInstance().getService(IAppService.class.getName());
        String ttid = null;
        if (appService != null){
            ttid = appService.getAppChannel(application);
        }
        EmasMiniApp instance = EmasMiniApp.getInstance();
        // Every setter runs before init, so init sees these values when it fills defaults and
        // registers plugins.
        instance
                .setOpenLog(false)
                .setAppKey(AppConfig.getPrivateAppKey())
                .setAppSecret(AppConfig.getPrivateAppSecret())
                .setTtid(ttid)
                .setAppVersion(AppUtils.getAppVersion(application))
                .setZcacheEnable(true)
                .setOpenMonitor(true)
                .setUseUc(false)
                .setMonitorSample(MonitorSample.All)
                .setEnableDynamic(true)
                .init(application);

        // Accepts only the path "/preview" with a query; for example, the query
        // "appId=a1&publishId=p2" returns true, while "appId=a1" alone returns false.
        ProviderManager.getInstance().registerProvider(IQRCodeScanProvider.class.getName(), new IQRCodeScanProvider() {
            @Override
            public boolean getScanResult(String result) {
                try {
                    URL url = new URL(result);
                    String path = url.getPath();
                    String query = url.getQuery();
                    if (TextUtils.equals(path, "/preview") && query != null) {
                        String[] paras = query.split("&");

                        String publishId = null;
                        String appId = null;
                        for (String para : paras) {
                            // Pairs that do not split into exactly two parts are skipped, such as
                            // "flag" or "a=b=c". Values are used as written, and a repeated key
                            // keeps its last value.
                            String[] p = para.split("=");
                            if (p.length != 2) {
                                continue;
                            }
                            if (TextUtils.equals(p[0], "publishId")) {
                                publishId = p[1];
                            }else if (TextUtils.equals(p[0], "appId")) {
                                appId = p[1];
                            }
                        }
                        // Both ids must be non-empty, so "appId=" with nothing after it does not
                        // count.
                        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(publishId)) {
                            IMiniAppService miniAppService = ServiceManager.getInstance().getService(IMiniAppService.class.getName());
                            return true;
                        }
                    }
                } catch (MalformedURLException e) {

                }

                // Reached for malformed strings, other paths, a missing query or a missing id.
                return false;
            }
        });
    }

    @Override
    public void loadModuleAsync(Application application) {

    }

    @Override
    public void loadModuleAfterPrivacy(Application application) {

    }

    @Override
    public void loadModuleAfterPrivacyAsync(Application application) {

    }
}
