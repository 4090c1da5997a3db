/*
 * Lets a privileged mini app page query the mini app catalogue: a keyword search with an anchor
 * and a limit, the list of categories, and the mini apps in one category. Each action first
 * requires a MiniAppActivity host whose mini app is privileged, then checks its parameters, looks
 * up IMiniAppService through ServiceManager and forwards the query with a listener that answers
 * the page asynchronously. All errors use HY_FAILED with an errorCode: 14 for a non-privileged
 * caller, 11 for a missing required parameter, 13 when no service is registered, and 12 plus the
 * service's detailErrorCode when the query fails. Successful results carry the original params
 * string and a JSON array built from each item's toJSONObject().
 */
package com.alibaba.module.android.mini.app.windvane.plugin;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;

import com.alibaba.emas.android.mini.app.common.log.MiniAppLog;
import com.alibaba.module.android.core.servicebus.service.ServiceManager;
import com.alibaba.module.android.mini.app.api.IMiniAppService;
import com.alibaba.module.android.mini.app.api.MiniAppCategory;
import com.alibaba.module.android.mini.app.api.MiniAppInfo;
import com.alibaba.module.android.mini.app.api.OnQueryMiniAppByCategoryListener;
import com.alibaba.module.android.mini.app.api.OnQueryMiniAppCategoryListener;
import com.alibaba.module.android.mini.app.api.OnQueryMiniAppsListener;
import com.alibaba.module.android.mini.app.windvane.MiniAppActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WVQueryMiniApp extends WVApiPlugin {

    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        // Returning false here makes every action look unhandled on other hosts, rather than
        // reporting an error to the page.
        if (!(mContext instanceof MiniAppActivity)) {
            // 目前只允许 MiniAppActivity 的 QueryMiniApp JS 跳板机实现。
            return false;
        }
        if ("queryMiniApps".equals(action)) {
            // The privilege check runs before params are parsed, so a non-privileged caller gets
            // error 14 even with bad params.
            if (!((MiniAppActivity) mContext).isPrivilegeMiniApp()) {
                // 目前只允许特权小程序调用 queryMiniApps JS 跳板机实现
                WVResult result = new WVResult();
                result.setResult("HY_FAILED");
                result.addData("errorCode", "14");
                callback.error(result);
                return true;
            }
            String keyword = null;
            String anchor = null;
            // limit stays 10 both when the key is absent and when params fails to parse.
            int limit = 10;
            try {
                JSONObject jsonParams = new JSONObject(params);
                // params
                keyword = jsonParams.optString("keyword");
                // anchor is an empty string when absent and is passed to the service as is.
                anchor = jsonParams.optString("anchor");
                // optInt also accepts numeric strings such as "20" and falls back to 10 for
                // anything it cannot convert.
                limit = jsonParams.optInt("limit", 10);
            } catch (JSONException e) {
                MiniAppLog.d("WVQueryMiniApp", e.getMessage());
            }

            // A parse failure leaves keyword null, which this check turns into error 11, the same
            // as a missing or empty keyword.
            if (TextUtils.isEmpty(keyword)) {
                MiniAppLog.e("WVQueryMiniApp", "keyword in params is empty");
                WVResult result = new WVResult();
                result.setResult("HY_FAILED");
                result.addData("errorCode", "11");
                callback.error(result);
                return true;
            }

            IMiniAppService miniAppService = ServiceManager.getInstance().getService(IMiniAppService.class.getName());
            if (miniAppService == null) {
                WVResult result = new WVResult();
                result.setResult("HY_FAILED");
                result.addData("errorCode", "13");
                callback.error(result);
                return true;
            }

            // execute returns true right away; the page is answered only when the service calls
            // onSuccess or onFailed.
            miniAppService.queryMiniApps(mContext, keyword, anchor, limit, new OnQueryMiniAppsListener() {
                @Override
                public void onSuccess(List<MiniAppInfo> miniAppInfoList, String anchor) {
                    WVResult result = new WVResult();
                    // params is the request string captured from execute and echoed back
                    // unchanged.
                    result.addData("params", params);
                    JSONArray jsonArray = new JSONArray();
                    // A null list yields an empty result array rather than an error.
                    if (miniAppInfoList != null) {
                        for (MiniAppInfo miniAppInfo : miniAppInfoList) {
                            jsonArray.put(miniAppInfo.toJSONObject());
                        }
                    }
                    // This is the anchor passed to onSuccess by the service, which shadows the
                    // request's anchor.
                    result.addData("anchor", anchor);
                    result.addData("result", jsonArray);
                    callback.success(result);
                }

                @Override
                public void onFailed(int detailErrorCode) {
                    WVResult result = new WVResult();
                    result.setResult("HY_FAILED");
                    result.addData("errorCode", "12");
                    result.addData("detailErrorCode", detailErrorCode);
                    callback.error(result);
                }
            });
            return true;
        } else if ("queryMiniAppCategories".equals(action)) {
            // Categories need no parameters, so only the privilege and service checks apply.
            if (!((MiniAppActivity) mContext).isPrivilegeMiniApp()) {
                // 目前只允许特权小程序调用 queryMiniAppCategories JS 跳板机实现
                WVResult result = new WVResult();
                result.setResult("HY_FAILED");
                result.addData("errorCode", "14");
                callback.error(result);
                return true;
            }

            IMiniAppService miniAppService = ServiceManager.getInstance().getService(IMiniAppService.class.getName());
            if (miniAppService == null) {
                WVResult result = new WVResult();
                result.setResult("HY_FAILED");
                result.addData("errorCode", "13");
                callback.error(result);
                return true;
            }

            miniAppService.queryMiniAppCategories(mContext, new OnQueryMiniAppCategoryListener() {
                @Override
                public void onSuccess(List<MiniAppCategory> miniAppCategories) {
                    WVResult result = new WVResult();
                    result.addData("params", params);
                    JSONArray jsonArray = new JSONArray();
                    if (miniAppCategories != null) {
                        for (MiniAppCategory miniAppCategory : miniAppCategories) {
                            jsonArray.put(miniAppCategory.toJSONObject());
                        }
                    }
                    result.addData("result", jsonArray);
                    callback.success(result);
                }

                @Override
                public void onFailed(int detailErrorCode, String detailErrorMsg) {
                    // Unlike queryMiniApps, category failures also pass detailErrorMsg through to
                    // the page.
                    WVResult result = new WVResult();
                    result.setResult("HY_FAILED");
                    result.addData("errorCode", "12");
                    result.addData("detailErrorCode", detailErrorCode);
                    result.addData("detailErrorMsg", detailErrorMsg);
                    callback.error(result);
                }
            });
            return true;
        } else if ("queryMiniAppsInCategory".equals(action)) {
            if (!((MiniAppActivity) mContext).isPrivilegeMiniApp()) {
                // 目前只允许特权小程序调用 queryMiniAppsInCategory JS 跳板机实现
                WVResult result = new WVResult();
                result.setResult("HY_FAILED");
                result.addData("errorCode", "14");
                callback.error(result);
                return true;
            }

            // categoryId is read with optString, so a numeric id arrives as its text form.
            String categoryId = null;
            try {
                JSONObject jsonParams = new JSONObject(params);
                // params
                categoryId = jsonParams.optString("categoryId");
            } catch (JSONException e) {
                MiniAppLog.d("WVQueryMiniApp", e.getMessage());
            }

            // As with keyword, a parse failure leaves categoryId null and ends in error 11.
            if (TextUtils.isEmpty(categoryId)) {
                MiniAppLog.e("WVQueryMiniApp", "categoryId in params is empty");
                WVResult result = new WVResult();
                result.setResult("HY_FAILED");
                result.addData("errorCode", "11");
                callback.error(result);
                return true;
            }

            IMiniAppService miniAppService = ServiceManager.getInstance().getService(IMiniAppService.class.getName());
            if (miniAppService == null) {
                WVResult result = new WVResult();
                result.setResult("HY_FAILED");
                result.addData("errorCode", "13");
                callback.error(result);
                return true;
            }

            miniAppService.queryMiniAppsByCategory(mContext, categoryId, new OnQueryMiniAppByCategoryListener() {

                @Override
                public void onSuccess(List<MiniAppInfo> miniAppInfoList) {
                    WVResult result = new WVResult();
                    result.addData("params", params);
                    JSONArray jsonArray = new JSONArray();
                    if (miniAppInfoList != null) {
                        for (MiniAppInfo miniAppInfo : miniAppInfoList) {
                            jsonArray.put(miniAppInfo.toJSONObject());
                        }
                    }
                    // No anchor is returned for a category listing, only the params echo and the
                    // result array.
                    result.addData("result", jsonArray);
                    callback.success(result);
                }

                @Override
                public void onFailed(int detailErrorCode, String detailErrorMsg) {
                    WVResult result = new WVResult();
                    result.setResult("HY_FAILED");
                    result.addData("errorCode", "12");
                    result.addData("detailErrorCode", detailErrorCode);
                    result.addData("detailErrorMsg", detailErrorMsg);
                    callback.error(result);
                }
            });
            return true;
        }
        // Unknown actions on a MiniAppActivity host also return false.
        return false;
    }
}
