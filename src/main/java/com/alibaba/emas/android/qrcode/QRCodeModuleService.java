package com.alibaba.emas.android.qrcode;

import android.app.Application;

import com.alibaba.emas.android.qrcode.api.IQRCodeGenerate;
import com.alibaba.module.android.core.api.module.IModuleService;
import com.alibaba.module.android.core.api.module.ModuleServiceProvider;
import com.alibaba.module.android.core.servicebus.route.RouteManager;
import com.alibaba.module.android.core.servicebus.service.ServiceManager;

@ModuleServiceProvider
public class QRCodeModuleService implements IModuleService {

    @Override
    public void loadModule(Application application) {
        RouteManager.getInstance().registerRoute(new QRCodeRoute());
        // The service is keyed by the IQRCodeGenerate interface name and registered as a class, so
        // callers look it up by that name.
        ServiceManager.getInstance().registerService(IQRCodeGenerate.class.getName(), QRCodeGenerateImpl.class);
    }

    @Override
    public void loadModuleAfterPrivacy(Application application) {
    }

    @Override
    public void loadModuleAsync(Application application) {
    }

    @Override
    public void loadModuleAfterPrivacyAsync(Application application) {
    }
}
