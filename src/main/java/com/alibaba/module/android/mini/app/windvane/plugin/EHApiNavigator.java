/*
 * Gives pages a "pop" and a "push" bridge API. "pop" finishes the hosting activity. "push" reads a
 * URL from JSON parameters and opens it as a mini app through the IMiniAppService from the service
 * bus, or loads it in the plugin's own web view when it is an ordinary URL or a mini app whose
 * resource is already cached. Replies go to the callback as success or as an error whose "msg"
 * names the reason, and the loading view is shown and hidden around an asynchronous mini app open.
 */
package com.alibaba.module.android.mini.app.windvane.plugin;

import navigation.NavigatorHelper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.taobao.windvane.util.TaoLog;
import android.text.TextUtils;

import com.alibaba.emas.android.mini.app.common.log.MiniAppLog;
import com.alibaba.emas.android.windvane.mini.app.cache.MiniAppCache;
import com.alibaba.module.android.core.servicebus.service.ServiceManager;
import com.alibaba.module.android.mini.app.api.IMiniAppService;
import com.alibaba.module.android.mini.app.api.OnOpenMiniAppListener;

import java.io.File;

import org.json.JSONObject;

/**
 * Handles the navigator pop and push calls
 */
public class EHApiNavigator extends WVApiPlugin {
    /**
     * Action names this plugin accepts; execute handles exactly these two.
     */
    private static final String[] methods = {
            "pop", "push"
    };

    /**
     * Returns the array itself.
     */
    public static Object getMethods() {
        return methods;
    }

    /**
     * Returns true for the two known actions, whose replies go through the callback, and false for
     * anything else so the bridge treats the call as unhandled.
     */
    @Override
    public boolean execute(final String action, final String params, final WVCallBackContext callback) {
        if ("pop".equals(action)) {
            finishActivity(params, callback);
        }else if("push".equals(action)){
            openUrl(params, callback);
        }else {
            NavigatorHelper.getInstance().report();
            return false;
        }
        return true;
    }


    /**
     * Success is sent before finish so the page can still receive the reply; when the context is
     * not an Activity there is nothing to finish and the call fails with HY_FAILED.
     */
    private void finishActivity(String params, WVCallBackContext callback) {
        NavigatorHelper.getInstance().report();
        if (mContext instanceof Activity) {
            callback.success();
            ((Activity)mContext).finish();
        } else {
            WVResult result = new WVResult();
            result.addData("msg", "HY_FAILED");
            callback.error(result);
        }
    }

    /**
     * Opens the given url as a mini app, or loads it in the current web view
     */
    private void openUrl(String params, final WVCallBackContext callback) {
        // Null or empty parameters fail at once with HY_PARAM_ERR, before any parsing.
        if (TextUtils.isEmpty(params)) {
            WVResult result = new WVResult();
            result.addData("msg", "HY_PARAM_ERR");
            if (callback != null) {
                callback.error(result);
            }
        } else {
            NavigatorHelper.getInstance().report();

            try {
                // Malformed JSON throws here and ends in the catch block with HY_FAILED.
                JSONObject object = new JSONObject(params);
                // optString gives "" when the key is missing, so a parameter object without "url"
                // takes the HY_PARAM_ERR branch below.
                String requestUrl = object.optString("url");
                if (!TextUtils.isEmpty(requestUrl)) {
                    MiniAppCache miniAppCache = MiniAppCache.getInstance();
                    if (miniAppCache.isMiniApp(requestUrl)) {
                        String appId = miniAppCache.getMiniAppId(requestUrl);
                        File miniAppCacheResource = miniAppCache.getCacheResource(mContext, requestUrl);
                        // No cached resource means the mini app is opened through the container
                        // service, which answers later through the listener rather than before
                        // this method returns.
                        if (miniAppCacheResource == null) {
                            IMiniAppService dynamicContainerService = ServiceManager.getInstance().getService(IMiniAppService.class.getName());
                            if(dynamicContainerService == null){
                                WVResult dynamicContainerResult = new WVResult();
                                dynamicContainerResult.addData("msg", "error mini app container missed");
                                callback.error(dynamicContainerResult);
                                return;
                            }
                            // The listener shows the loading view when opening starts and hides it
                            // on success and on failure, so each of the two outcome callbacks has
                            // to hide it.
                            dynamicContainerService.openMiniApp(mContext, appId, null,new OnOpenMiniAppListener(){

                                @Override
                                public void onOpenSuccess(String appId) {
                                    MiniAppLog.d("EHApiNavigator","open success : "+appId);
                                    if(mWebView != null){
                                        mWebView.hideLoadingView();
                                    }
                                    if(callback!=null){
                                        callback.success();
                                    }
                                }

                                @Override
                                public void onOpenFailed(String appId, int detailErrorCode) {
                                    MiniAppLog.d("EHApiNavigator","open failed : "+detailErrorCode);
                                    if(mWebView != null){
                                        mWebView.hideLoadingView();
                                    }
                                    WVResult errorResult = new WVResult();
                                    errorResult.setResult("HY_FAILED");
                                    errorResult.addData("msg", "error open failed");
                                    // The container's numeric error code is passed through to the
                                    // page as "detailErrorCode", next to the generic message.
                                    errorResult.addData("detailErrorCode", detailErrorCode);
                                    callback.error(errorResult);
                                }

                                @Override
                                public void onOpenMiniApp() {
                                    MiniAppLog.d("EHApiNavigator","open miniapp");
                                    if(mWebView != null){
                                        mWebView.showLoadingView();
                                    }
                                }
                            });

                        } else {
                            // With a cached resource, the mini app URL is loaded in the current
                            // web view, the same way as an ordinary link.
                            MiniAppLog.d("EHApiNavigator","open Internal Links : "+requestUrl);
                            if (mWebView != null) {
                                mWebView.loadUrl(requestUrl);
                                if(callback!=null){
                                    callback.success();
                                }
                            } else {
                                WVResult result = new WVResult();
                                result.addData("msg", "mWebView null");
                                if (callback != null) {
                                    callback.error(result);
                                }
                            }
                        }
                    } else {
                        // Non-mini-app URLs are loaded in the current web view; with no web view
                        // attached, the call fails with "mWebView null".
                        MiniAppLog.d("EHApiNavigator","open External Links : "+requestUrl);
                        if (mWebView != null) {
                            mWebView.loadUrl(requestUrl);
                            if(callback!=null){
                                callback.success();
                            }
                        } else {
                            WVResult result = new WVResult();
                            result.addData("msg", "mWebView null");
                            if (callback != null) {
                                callback.error(result);
                            }
                        }
                    }
                } else {
                    WVResult result = new WVResult();
                    result.addData("msg", "HY_PARAM_ERR");
                    if (callback != null) {
                        callback.error(result);
                    }
                }
            } catch (Exception e) {
                // An ActivityNotFoundException is also logged, but every exception, including JSON
                // errors, ends with the same HY_FAILED reply.
                if(e instanceof ActivityNotFoundException){
                    NavigatorHelper.getInstance();
                    TaoLog.e("EmasHybrid", "please check w");
                }
                WVResult result = new WVResult();
                result.addData("msg", "HY_FAILED");
                if (callback != null) {
                    callback.error(result);
                }
            }
        }
    }
}
