/*
 * Forwards page lifecycle events reported by a mini app's web page to LifeCycleService. execute
 * maps each of the four action names to a dispatcher, which turns the JSON params into a map
 * through buildPageData and then calls the matching LifeCycleService method. buildPageData adds
 * the current user id from IUserInfoService and the mini app id to the page fields. It answers the
 * page with an error itself when it cannot build the map, so a dispatcher sends success only after
 * a map was handed on.
 */
package com.alibaba.module.android.mini.app.windvane.plugin;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.emas.android.mini.app.common.log.MiniAppLog;
import com.alibaba.module.android.core.servicebus.service.ServiceManager;
import com.alibaba.module.android.mini.app.api.IUserInfoService;
import com.alibaba.module.android.mini.app.service.lifecycle.LifeCycleService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WVMiniPageEvent extends WVApiPlugin {


    /**
     * 由该插件处理的小程序页面生命周期事件
     */
    private static final String[] pageEvents = new String[]{
            "onPageStart",
            "onPageShow",
            "onPageHide",
            "onPageEnd"};

    /**
     * onPageStart
     */
    private void dispatchPageStart(String params, WVCallBackContext callback) {
        // All four dispatchers follow the same steps: log, build the page data and, if it was
        // built, notify LifeCycleService, then report success.
        MiniAppLog.d("WVMiniPageEvent", "onPageStart event "+params);
        // buildPageData may already have called callback.error; returning here keeps the page from
        // also getting a success answer.
        Map<String, Object> pageData = buildPageData(params,callback);
        if (pageData == null) {
            return;
        }
        LifeCycleService.getInstance().callPageStart(pageData);
        callback.success();
    }

    /**
     * 具体的web页面参数
     * url fullurl title referrer userAgent viewportWidth viewportHeight
     */
    private Map<String,Object> buildPageData(String params, WVCallBackContext callback) {

        // If the JSON is invalid or url is empty, an error is reported to the page and null is
        // returned, so nothing is passed on to LifeCycleService.
        Map<String,Object> sendData = new HashMap<>();
        try {
            // Params that are not a valid JSON object throw JSONException and end in the catch
            // below with an empty error result.
            JSONObject paramJson = new JSONObject(params);
            String url = paramJson.optString("url");
            String fullUrl = paramJson.optString("fullUrl");
            String title = paramJson.optString("title");
            String referrer = paramJson.optString("referrer");
            String userAgent = paramJson.optString("userAgent");
            // optDouble yields NaN, not null, for a missing or non-numeric viewport size, so the
            // map can carry NaN values.
            Double viewportWidth = paramJson.optDouble("viewportWidth");
            Double viewportHeight = paramJson.optDouble("viewportHeight");

            // Only url is required; the other string fields become empty strings when absent.
            if (TextUtils.isEmpty(url)) {
                WVResult result = new WVResult();
                result.addData("currentUrl", "currentUrl null");
                callback.error(result);
                return null;
            }

            // user_id may be null when no user info is available; HashMap accepts the null value.
            sendData.put("user_id", getUserId());
            // The same url value is stored under both currentUrl and url.
            sendData.put("currentUrl", url);
            sendData.put("mini_app_id", getMiniAppId());
            sendData.put("url", url);
            sendData.put("fullUrl", fullUrl);
            sendData.put("referrer", referrer);
            sendData.put("title", title);
            sendData.put("viewportHeight", viewportHeight);
            sendData.put("userAgent", userAgent);
            sendData.put("viewportWidth", viewportWidth);

            Log.d("WVMiniPageEvent", "sendData: " + sendData.toString());

            return sendData;
        } catch (JSONException e) {
            e.printStackTrace();
            callback.error(new WVResult());
            return null;
        }

    }

    /**
     * 当前用户的 id，无法获取时返回 null
     */
    private String getUserId() {
        // Returns null in two cases: no IUserInfoService is registered, or getUserInfo() returns
        // null.
        IUserInfoService userInfoService = ServiceManager.getInstance().getService(IUserInfoService.class.getName());
        if (userInfoService!=null){
            if (userInfoService.getUserInfo() != null)
                return userInfoService.getUserInfo().getUserId();
        }
        return null;
    }

    /**
     * onPageEnd
     */
    private void dispatchPageEnd(String params, WVCallBackContext callback) {
        MiniAppLog.d("WVMiniPageEvent", "onPageEnd event "+params);
        Map<String, Object> pageData = buildPageData(params,callback);
        if (pageData == null) {
            return;
        }
        // callPageEnd receives the same map shape as the other events, so events differ only in
        // which LifeCycleService method is called.
        LifeCycleService.getInstance().callPageEnd(pageData);
        callback.success();
    }

    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        boolean execute = false;

        // Each matched action returns true even when buildPageData reported an error, because the
        // page was already answered; unknown actions return false.
        if (action.equals("onPageStart")) {
            dispatchPageStart(params, callback);
            execute = true;
        } else if (action.equals("onPageShow")) {
            dispatchPageShow(params, callback);
            execute = true;
        } else if (action.equals("onPageHide")) {
            dispatchPageHide(params, callback);
            execute = true;
        } else if (action.equals("onPageEnd")) {
            dispatchPageEnd(params, callback);
            execute = true;
        }

        return execute;
    }

    /**
     * onPageHide
     */
    private void dispatchPageHide(String params, WVCallBackContext callback) {
        MiniAppLog.d("WVMiniPageEvent", "onPageHide event "+params);
        Map<String, Object> pageData = buildPageData(params,callback);
        if (pageData == null) {
            return;
        }
        LifeCycleService.getInstance().callPageHide(pageData);
        callback.success();
    }

    /**
     * onPageShow
     */
    private void dispatchPageShow(String params, WVCallBackContext callback) {
        MiniAppLog.d("WVMiniPageEvent", "onPageShow event "+params);
        Map<String, Object> pageData = buildPageData(params,callback);
        if (pageData == null) {
            return;
        }
        LifeCycleService.getInstance().callPageShow(pageData);
        callback.success();
    }
}
