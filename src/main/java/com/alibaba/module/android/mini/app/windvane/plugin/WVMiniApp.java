/*
 * Handles two bridge actions from mini app pages: close finishes the hosting MiniAppActivity, and
 * navigateToMiniApp reads appId, path and extraData from the JSON params and asks the
 * IMiniAppService found in ServiceManager to open that mini app. Failures reach the page through
 * callback.error with HY_FAILED and an errorCode: 11 for a missing appId, 13 when no service is
 * registered, and 12 when the service reports that opening failed. While navigating, the listener
 * shows the WebView's loading view when opening starts and hides it again on success or failure
 * before answering the page.
 */
package com.alibaba.module.android.mini.app.windvane.plugin;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.taobao.windvane.webview.IWVWebView;
import android.text.TextUtils;

import com.alibaba.emas.android.mini.app.common.log.MiniAppLog;
import com.alibaba.module.android.core.servicebus.service.ServiceManager;
import com.alibaba.module.android.mini.app.api.IMiniAppService;
import com.alibaba.module.android.mini.app.api.MiniAppOpenConfiguration;
import com.alibaba.module.android.mini.app.api.OnOpenMiniAppListener;
import com.alibaba.module.android.mini.app.windvane.MiniAppActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关闭当前小程序或跳转到其他小程序的插件
 */
public class WVMiniApp extends WVApiPlugin {

    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        // finish() does not close the activity at once, so the success callback below is sent
        // before the page goes away.
        if ("close".equals(action)) {
            // 关闭当前页面
            ((MiniAppActivity) mContext).finish();
            //直接返回成功
            WVResult result = new WVResult();
            result.setSuccess();
            callback.success(result);
            return true;
        } else if ("navigateToMiniApp".equals(action)) {
            // 跳转到目标小程序
            String appId = null;
            String path = null;
            JSONObject extraData = null;
            // A parse failure is only logged; appId stays null, and the empty check below turns
            // that into error 11.
            try {
                JSONObject jsonParams = new JSONObject(params);
                //params
                appId = jsonParams.optString("appId");
                path = jsonParams.optString("path");
                //extraData
                extraData = jsonParams.optJSONObject("extraData");
            } catch (JSONException e) {
                MiniAppLog.d("WVMiniApp", e.getMessage());
            }

            if (TextUtils.isEmpty(appId)) {
                MiniAppLog.e("WVMiniApp", "appId in params is empty");
                WVResult result = new WVResult();
                result.setResult("HY_FAILED");
                result.addData("errorCode", "11");
                callback.error(result);
                return true;
            }

            MiniAppOpenConfiguration configuration = new MiniAppOpenConfiguration();
            //params
            configuration.path = path;
            //extraData
            configuration.extraData = extraData;

            // The service is looked up on every call, so a missing registration is reported for
            // each request as error 13.
            IMiniAppService miniAppService = ServiceManager.getInstance().getService(IMiniAppService.class.getName());
            if (miniAppService == null) {
                WVResult result = new WVResult();
                result.setResult("HY_FAILED");
                result.addData("errorCode", "13");
                callback.error(result);
                return true;
            }

            // execute returns true at once; the page's callback is answered later from
            // onOpenSuccess or onOpenFailed.
            miniAppService.openMiniApp(mContext, appId, configuration, new OnOpenMiniAppListener() {
                @Override
                public void onOpenSuccess(String appId) {
                    getWebViewForSuccess().hideLoadingView();
                    WVResult result = new WVResult();
                    callback.success(result);
                }

                @Override
                public void onOpenFailed(String appId, int detailErrorCode) {
                    getWebViewForFailure().hideLoadingView();
                    WVResult result = new WVResult();
                    result.setResult("HY_FAILED");
                    result.addData("errorCode", "12");
                    // detailErrorCode passes the service's own code through unchanged next to the
                    // fixed errorCode 12.
                    result.addData("detailErrorCode", detailErrorCode);
                    callback.error(result);
                }

                @Override
                public void onOpenMiniApp() {
                    getWebView().showLoadingView();
                }
            });
            return true;
        }

        // Any other action returns false, so the bridge treats it as not handled by this plugin.
        return false;
    }

    /**
     * All three getters return the same mWebView; they differ only in which listener method uses
     * them.
     */
    private IWVWebView getWebViewForFailure() {
        // 跳转 MiniApp 失败
        return mWebView;
    }

    private IWVWebView getWebViewForSuccess() {
        // 跳转 MiniApp 成功
        return mWebView;
    }

    private IWVWebView getWebView() {
        // 变量mWebView用来获取当前页面中的WebView
        return mWebView;
    }
}
