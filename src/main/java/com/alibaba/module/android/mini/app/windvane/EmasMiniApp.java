/*
 * Sets up the mini-app runtime. Each setter writes one value into the MiniAppConfig singleton and
 * returns this, so calls can be chained and ended with init. init fills in a default key and
 * secret, starts the config and the cache, registers the WindVane plugins, method aliases and the
 * event interceptor, and publishes a user-agent provider. All of its state lives in shared
 * singletons, so setters take effect for init only when called before it.
 */
package com.alibaba.module.android.mini.app.windvane;

import android.app.Application;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.taobao.windvane.service.WVEventService;
import android.text.TextUtils;

import com.alibaba.emas.android.windvane.mini.app.cache.MiniAppCache;
import com.alibaba.module.android.core.servicebus.provider.ProviderManager;
import com.alibaba.module.android.mini.app.api.windvane.IMiniAppUAProvider;
import com.alibaba.module.android.mini.app.windvane.interceptor.MiniAppWindVaneInterceptor;
import com.alibaba.module.android.mini.app.windvane.plugin.EHApiNavigator;
import com.alibaba.module.android.mini.app.windvane.plugin.WVAuthorize;
import com.alibaba.module.android.mini.app.windvane.plugin.WVDialog;
import com.alibaba.module.android.mini.app.windvane.plugin.WVGetAuthorizeSetting;
import com.alibaba.module.android.mini.app.windvane.plugin.WVMiniApp;
import com.alibaba.module.android.mini.app.windvane.plugin.WVMiniPageEvent;
import com.alibaba.module.android.mini.app.windvane.plugin.WVNavigationBar;
import com.alibaba.module.android.mini.app.windvane.plugin.WVQueryMiniApp;
import com.alibaba.module.android.mini.app.windvane.plugin.WVUIActionSheet;
import com.alibaba.module.android.mini.app.windvane.plugin.WVUIDatePicker;
import com.alibaba.module.android.mini.app.windvane.plugin.WVUser;
import com.alibaba.module.android.mini.app.windvane.plugin.WVUserAuthorize;

import config.MiniAppConfig;
import monitor.MonitorSample;
import registry.PluginRegistry;

public class EmasMiniApp {

    /**
     * A new object is returned on each call; it holds no fields, so every instance reads and
     * writes the same config singleton.
     */
    public static EmasMiniApp getInstance() {
        return new EmasMiniApp();
    }

    /**
     * 初始化接口
     * @param application
     */
    public void init(Application application){
        // The default "miniapp" is used only when the key is null or empty, so a key set earlier
        // through setAppKey is kept.
        if (TextUtils.isEmpty(MiniAppConfig.getInstance().getAppKey())){
            MiniAppConfig.getInstance().setAppKey("miniapp");
        }
        if (TextUtils.isEmpty(MiniAppConfig.getInstance().getAppSecret())){
            MiniAppConfig.getInstance().setAppSecret("miniapp");
        }
        // Config init runs after the key and secret are filled, so both are non-empty by then.
        MiniAppConfig.getInstance().init(application);
        MiniAppCache.getInstance().init(application);

        //注册windVane插件
        PluginRegistry.registerPlugin("WVUser", WVUser.class);
        // JavaScript calls address plugins by the registered name, not the class name; for
        // example, "WVAuth" reaches WVUserAuthorize.
        PluginRegistry.registerPlugin("WVMiniApp", WVMiniApp.class);
        PluginRegistry.registerPlugin("WVNavigationBar", WVNavigationBar.class);
        PluginRegistry.registerPlugin("WVUIActionSheet", WVUIActionSheet.class);
        PluginRegistry.registerPlugin("WVUIDatePicker", WVUIDatePicker.class);
        PluginRegistry.registerPlugin("WVDialog", WVDialog.class);
        PluginRegistry.registerPlugin("WVAuth", WVUserAuthorize.class);
        PluginRegistry.registerPlugin("WVAuthorize", WVAuthorize.class);
        PluginRegistry.registerPlugin("WVQueryMiniApp", WVQueryMiniApp.class);
        PluginRegistry.registerPlugin("WVGetAuthorizeSetting", WVGetAuthorizeSetting.class);
        PluginRegistry.registerPlugin("WVMiniPageEvent", WVMiniPageEvent.class);
        // The navigator is registered directly with WindVane and gets a one-element parameter
        // array holding its method list.
        Object[] params = new Object[1];
        params[0] = EHApiNavigator.getMethods();
        WVPluginManager.registerPluginWithParam("WVNavigator", EHApiNavigator.class, params);
        // Each alias routes a method on the "wv" object to a plugin and method registered above;
        // for example, wv.getAuthCode reaches WVAuth.getAuthCode, so the target names must match
        // the registrations.
        WVPluginManager.registerAlias("wv", "getAuthCode", "WVAuth", "getAuthCode");
        WVPluginManager.registerAlias("wv", "navigateToMiniApp", "WVMiniApp", "navigateToMiniApp");

        WVPluginManager.registerAlias("wv", "queryMiniApps", "WVQueryMiniApp", "queryMiniApps");
        WVPluginManager.registerAlias("wv", "queryMiniAppCategories", "WVQueryMiniApp", "queryMiniAppCategories");
        WVPluginManager.registerAlias("wv", "queryMiniAppsInCategory", "WVQueryMiniApp", "queryMiniAppsInCategory");

        WVPluginManager.registerAlias("wv", "authorize", "WVAuthorize", "authorize");
        WVPluginManager.registerAlias("wv", "getSetting", "WVGetAuthorizeSetting", "getSetting");

        //注册WindVane的拦截器
        WVEventService.getInstance().addEventListener(new MiniAppWindVaneInterceptor());

        ProviderManager.getInstance().registerProvider(IMiniAppUAProvider.class.getName(), new IMiniAppUAProvider() {
            @Override
            public String getUA(String version) {
                // The version argument is ignored and every caller gets "EmasMiniApp/1.0.0".
                return "EmasMiniApp" + "/" + "1.0.0";
            }
        });
    }

    /**
     * 设置AppKey
     * @param appKey
     * @return
     */
    public EmasMiniApp setAppKey(String appKey){
        // This overrides the "miniapp" default only if called before init, because init checks for
        // an empty key.
        MiniAppConfig.getInstance().setAppKey(appKey);
        return this;
    }

    /**
     * 设置AppSecret
     * @param secret
     * @return
     */
    public EmasMiniApp setAppSecret(String secret){
        MiniAppConfig.getInstance().setAppSecret(secret);
        return this;
    }

    /**
     * 设置AppTag
     * @param tag
     * @return
     */
    public EmasMiniApp setAppTag(String tag){
        MiniAppConfig.getInstance().setAppTag(tag);
        return this;
    }

    /**
     * 设置App版本号
     * @param version
     * @return
     */
    public EmasMiniApp setAppVersion(String version){
        MiniAppConfig.getInstance().setAppVersion(version);
        return this;
    }

    /**
     * This and the setters below only store their value, so they must come before init to affect
     * anything init does.
     */
    public EmasMiniApp setDaily(boolean daily){
        MiniAppConfig.getInstance().setDaily(daily);
        return this;
    }

    public EmasMiniApp setEnableDynamic(boolean enableDynamic){
        MiniAppConfig.getInstance().setEnableDynamic(enableDynamic);
        return this;
    }

    public EmasMiniApp setMonitorSample(MonitorSample monitorSample){
        MiniAppConfig.getInstance().setMonitorSample(monitorSample);
        return this;
    }

    public EmasMiniApp setOpenLog(boolean openLog){
        MiniAppConfig.getInstance().setOpenLog(openLog);
        return this;
    }

    public EmasMiniApp setOpenMonitor(boolean openMonitor){
        MiniAppConfig.getInstance().setOpenMonitor(openMonitor);
        return this;
    }

    public EmasMiniApp setTtid(String ttid){
        MiniAppConfig.getInstance().setTtid(ttid);
        return this;
    }

    @Deprecated
    public EmasMiniApp setUcsdkappkeySec(String[] keySec){
        // Like the other setters, this still writes its value into the config.
        MiniAppConfig.getInstance().setUcsdkappkeySec(keySec);
        return this;
    }

    @Deprecated
    public EmasMiniApp setUseUc(boolean useUc){
        MiniAppConfig.getInstance().setUseUc(useUc);
        return this;
    }

    public EmasMiniApp setZcacheEnable(boolean zcacheEnable){
        MiniAppConfig.getInstance().setZcacheEnable(zcacheEnable);
        return this;
    }

    public EmasMiniApp setZcacheUrl(String url) {
        MiniAppConfig.getInstance().setZcacheUrl(url);
        return this;
    }
}
