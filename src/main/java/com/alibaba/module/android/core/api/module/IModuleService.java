/*
 * Module-loading contract with four entry points that take the Application, named for synchronous
 * or asynchronous loading and for loading after privacy consent.
 */
package com.alibaba.module.android.core.api.module;

import android.app.Application;

/**
 * 模块加载时机
 */
public interface IModuleService {


    /**
     * 模块加载
     */
    void loadModule(Application context);
    void loadModuleAsync(Application context);
    void loadModuleAfterPrivacy(Application context);
    void loadModuleAfterPrivacyAsync(Application context);

}
