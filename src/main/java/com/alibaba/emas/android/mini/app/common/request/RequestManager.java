package com.alibaba.emas.android.mini.app.common.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.emas.android.mini.app.common.log.MiniAppLog;
import com.alibaba.emas.android.mini.app.common.util.HmacSha1Utils;
import com.alibaba.module.android.core.servicebus.service.ServiceManager;
import com.alibaba.module.android.mini.app.api.IUserInfoService;
import com.alibaba.module.android.mini.app.api.MiniAppCategory;
import com.alibaba.module.android.mini.app.api.MiniAppInfo;
import com.alibaba.module.android.mini.app.api.MiniAppInitConfig;
import com.alibaba.module.android.mini.app.api.MiniAppType;
import com.alibaba.module.android.mini.app.api.OnGetMiniAppsListener;
import com.alibaba.module.android.mini.app.api.OnQueryMiniAppByCategoryListener;
import com.alibaba.module.android.mini.app.api.OnQueryMiniAppCategoryListener;
import com.alibaba.module.android.mini.app.api.OnQueryMiniAppsListener;
import com.alibaba.module.android.mini.app.api.UpdateData;
import com.alibaba.module.android.mini.app.api.UserInfo;

import app.storage.AppDirs;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * update, get and query mini app info
 */
public class RequestManager {

    /**
     * Tag passed to every MiniAppLog.d call in this class.
     */
    private static final String TAG = "RequestManager";

    /**
     * Shared by every request method, by both query builders and by baseUrl. The list, search and
     * category requests check it for null and report code 12; the update path reads it without a
     * check.
     */
    private static MiniAppInitConfig config;

    /**
     * Replaces the shared config for all later requests, including ones already queued on other
     * threads that have not yet read it.
     */
    public static void setMiniAppInitConfig(MiniAppInitConfig initConfig) {
        RequestManager.config = initConfig;
    }

    /**
     * update mini app
     *
     * @param context   context obj
     * @param appId     mini app id
     * @param listener  update listener for update result
     */
    public static void updateMiniApp(
        final Context context,
        final String appId,
        final String publishId,
        final String mscPackageDigest,
        final OnUpdateListener listener
    ) {
        // An empty or null appId fails at once on the caller's thread with code 1, hasUpdate false
        // and no data, and no thread is started.
        if (TextUtils.isEmpty(appId)) {
            notifyUpdateFailed(listener, appId, false, 1, null);
            return;
        }

        // The request runs on this new thread, so the listener's onSuccess or onFailed is called
        // from it and not from the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                doUpdateMiniApp(context, appId, publishId, mscPackageDigest, listener);
            }
        }).start();
    }

    /**
     * appIds may be empty or null; buildListQuery then leaves out the appIds parameter and sends
     * only the device and channel parameters.
     */
    public static void getMiniAppInfo(
        final Context context,
        final OnGetMiniAppsListener listener,
        final String... appIds
    ) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetchMiniAppInfos(context, listener, appIds);
            }
        }).start();
    }

    /**
     * after is the paging key from a previous onSuccess and is sent as "0" when empty or null;
     * limit is sent to the server and also decides whether the next key is passed back.
     */
    public static void queryMiniApps(
        final Context context,
        final String content,
        final String after,
        final int limit,
        final OnQueryMiniAppsListener listener
    ) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                doQueryMiniApps(context, content, after, limit, listener);
            }
        }).start();
    }

    /**
     * Posts categoryId as the JSON body on a new thread; results and failures go to listener from
     * that thread.
     */
    public static void queryMiniAppsByCategory(
        final Context context,
        final String categoryId,
        final OnQueryMiniAppByCategoryListener listener
    ) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                doQueryMiniAppsByCategory(context, categoryId, listener);
            }
        }).start();
    }

    /**
     * Posts an empty JSON body on a new thread to list categories; results and failures go to
     * listener from that thread.
     */
    public static void queryMiniAppCategories(
        final Context context,
        final OnQueryMiniAppCategoryListener listener
    ) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                doQueryMiniAppCategories(context, listener);
            }
        }).start();
    }

    /**********************************************Update Mini App*****************************************************/
    public static void doUpdateMiniApp(Context context, String appId, String publishId, String mscPackageDigest, OnUpdateListener listener) {
        // Runs synchronously on the calling thread. Only updateMiniApp rejects an empty appId;
        // calling this directly skips that check.
        performUpdateRequest(context, appId, publishId, mscPackageDigest, listener);
    }

    private static void performUpdateRequest(Context context, String appId, String publishId, String mscPackageDigest, OnUpdateListener listener) {
        // The same timestamp and nonce go into the signed string and into the headers, so both
        // must come from these two locals; a fresh UUID makes each call's signed string differ.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String nonce = UUID.randomUUID().toString();
        // Built before the try, so an exception here is not turned into a failure code;
        // buildUpdateQuery reads config, which must already be set.
        String queryString = buildUpdateQuery(context, appId, mscPackageDigest, publishId);
        URL url;
        HttpURLConnection httpURLConnection = null;
        BufferedInputStream inputStream = null;
        ByteArrayOutputStream baos = null;

        try {
            // The scheme comes from baseUrl, and the query string, which already starts with "?",
            // is appended straight to the path.
            url = new URL(baseUrl() + config.getHost() + "/api/miniprogram/update" + queryString);
            MiniAppLog.d(TAG, "update url: " + url.toString());
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setDoInput(true);
            // Signed string is path + query + timestamp + nonce, e.g.
            // "/api/miniprogram/update?appId=a&..." + "<ms>" + "<uuid>". The URL above uses the
            // same queryString, so what is sent matches what is signed.
            String sign = HmacSha1Utils.hmacSha1("/api/miniprogram/update" + queryString + timestamp + nonce, config.getSecretKey());
            httpURLConnection.addRequestProperty("X-Request-Timestamp", timestamp);
            httpURLConnection.addRequestProperty("X-Request-Nonce", nonce);
            httpURLConnection.addRequestProperty("X-Request-Appkey", config.getAccessKey());
            httpURLConnection.addRequestProperty("X-Request-Sign", sign);
            httpURLConnection.connect();
            // Only status 200 is read; any other status is logged and reported as code 2 with no
            // data.
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                baos = new ByteArrayOutputStream();
                byte[] buf = new byte[2048];
                int read;

                // read returns -1 at end of stream, which stops the loop; bytes are collected raw
                // and decoded only once complete.
                while ((read = inputStream.read(buf)) > 0) {
                    baos.write(buf, 0, read);
                }
                // Decoding after all chunks are gathered keeps multi-byte UTF-8 characters intact
                // when they straddle a 2048-byte boundary.
                String jsonResult = baos.toString("utf-8");
                if (!TextUtils.isEmpty(jsonResult)) {
                    MiniAppLog.d(TAG, "update mini app infos: " + jsonResult);
                    JSONObject payload = new JSONObject(jsonResult);
                    // optBoolean gives false when "success" is missing or not a boolean, so those
                    // replies take the code 5 branch.
                    if (payload.optBoolean("success")) {
                        // model must be an object here; if it is missing or of another type,
                        // getJSONObject throws and the catch reports code 3.
                        JSONObject result = payload.getJSONObject("model");
                        UpdateData data = new UpdateData();
                        data.status = result.optString("status");
                        data.appId = appId;
                        // Permissions are optional and stay null when the reply has no
                        // jsapiPermissions object.
                        data.jsapiPlatformPermissionInfo = result.optJSONObject("jsapiPermissions");

                        // An OFFLINE status is checked before hasUpdate and reports code 11 with
                        // the partial data (status, appId, permissions), so hasUpdate is never
                        // read for offline apps.
                        if (TextUtils.equals(data.status, "OFFLINE")) {
                            notifyUpdateFailed(listener, appId, false, 11, data);
                        } else {
                            data.hasUpdate = result.optBoolean("hasUpdate");
                            if (data.hasUpdate) {
                                data.url = result.optString("url");
                                data.version = result.optString("version");

                                // This is the only failure reported with hasUpdate true: an update
                                // was announced but its url or version is empty (code 7).
                                if (TextUtils.isEmpty(data.url) || TextUtils.isEmpty(data.version)) {
                                    notifyUpdateFailed(listener, appId, true, 7, data);
                                } else {
                                    MiniAppInfo miniAppInfo = new MiniAppInfo();
                                    data.miniAppInfo = miniAppInfo;
                                    // metaInfo and its framework field are required through get*,
                                    // so if either is missing the catch reports code 3, even
                                    // though url and version were valid.
                                    JSONObject metaInfo = result.getJSONObject("metaInfo");
                                    miniAppInfo.setAppIcon(metaInfo.optString("iconPublicUrl"));
                                    miniAppInfo.setAppName(metaInfo.optString("name"));
                                    miniAppInfo.setAppDescription(metaInfo.optString("description"));
                                    String framework = metaInfo.getString("framework");
                                    // Only "UniApp" and "WindVane" set a type; any other framework
                                    // value leaves the app type as MiniAppInfo's default.
                                    if (TextUtils.equals(framework, "UniApp")) {
                                        miniAppInfo.setAppType(MiniAppType.UniApp);
                                    } else {
                                        if (TextUtils.equals(framework, "WindVane")) {
                                            miniAppInfo.setAppType(MiniAppType.WindVane);
                                        }
                                    }
                                    // uniAppId is kept on UpdateData rather than on MiniAppInfo
                                    // and is an empty string when absent.
                                    data.uniAppId = metaInfo.optString("uniAppId");
                                    // party is compared ignoring case, so "privilege" also counts;
                                    // an absent party reads as "" and gives false.
                                    miniAppInfo.setPrivilege("PRIVILEGE".equalsIgnoreCase(metaInfo.optString("party")));
                                    if (listener != null) {
                                        listener.onSuccess(data);
                                    }
                                }
                            } else {
                                // A reply that is valid but has hasUpdate false or missing is
                                // reported through onFailed with code 6, and the data still
                                // carries status and permissions.
                                notifyUpdateFailed(listener, appId, false, 6, data);
                            }
                        }
                    } else {
                        // The server answered but success was not true; code 5 carries no data.
                        notifyUpdateFailed(listener, appId, false, 5, null);
                    }
                } else {
                    // A 200 reply with an empty body is reported as code 4.
                    notifyUpdateFailed(listener, appId, false, 4, null);
                }
            } else {
                MiniAppLog.d(TAG, "update mini apps response code: " + httpURLConnection.getResponseCode());
                notifyUpdateFailed(listener, appId, false, 2, null);
            }
        } catch (MalformedURLException e) {
            MiniAppLog.d(TAG, e.getMessage());
            notifyUpdateFailed(listener, appId, false, 2, null);
        } catch (ProtocolException e) {
            MiniAppLog.d(TAG, e.getMessage());
            notifyUpdateFailed(listener, appId, false, 2, null);
        } catch (IOException e) {
            MiniAppLog.d(TAG, e.getMessage());
            notifyUpdateFailed(listener, appId, false, 2, null);
        } catch (JSONException e) {
            MiniAppLog.d(TAG, e.getMessage());
            notifyUpdateFailed(listener, appId, false, 3, null);
        } finally {
            // The listener has already been called inside the try, so streams and the connection
            // close only after the callback returns; each close tolerates null for paths that
            // failed early.
            closeQuietly(inputStream);
            closeQuietly(baos);
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    /**********************************************Fetch Mini App Infos*****************************************************/
    public static void fetchMiniAppInfos(Context context, OnGetMiniAppsListener listener, String... appIds) {
        // Runs synchronously on the calling thread; getMiniAppInfo is the thread-starting wrapper.
        requestMiniAppInfo(context, listener, appIds);
    }

    private static void requestMiniAppInfo(Context context, OnGetMiniAppsListener listener, String... appIds) {
        // The check comes before buildListQuery, which also reads config.
        if (config == null) {
            notifyGetFailed(listener, 12);
            return;
        }
        String timestamp = String.valueOf(System.currentTimeMillis());
        String nonce = UUID.randomUUID().toString();
        String queryString = buildListQuery(context, appIds);
        URL url;
        HttpURLConnection httpURLConnection = null;
        BufferedInputStream inputStream = null;
        ByteArrayOutputStream baos = null;

        try {
            url = new URL(baseUrl() + config.getHost() + "/api/miniprogram/list" + queryString);
            MiniAppLog.d(TAG, "list url: " + url.toString());
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setDoInput(true);
            // Same signing scheme as the update call: path + query + timestamp + nonce, with the
            // query starting "?".
            String sign = HmacSha1Utils.hmacSha1("/api/miniprogram/list" + queryString + timestamp + nonce, config.getSecretKey());
            httpURLConnection.addRequestProperty("X-Request-Timestamp", timestamp);
            httpURLConnection.addRequestProperty("X-Request-Nonce", nonce);
            httpURLConnection.addRequestProperty("X-Request-Appkey", config.getAccessKey());
            httpURLConnection.addRequestProperty("X-Request-Sign", sign);
            httpURLConnection.connect();
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                baos = new ByteArrayOutputStream();
                byte[] buf = new byte[2048];
                int read;

                while ((read = inputStream.read(buf)) > 0) {
                    baos.write(buf, 0, read);
                }
                String jsonResult = baos.toString("utf-8");
                if (!TextUtils.isEmpty(jsonResult)) {
                    MiniAppLog.d(TAG, "get mini app infos: " + jsonResult);
                    JSONObject payload = new JSONObject(jsonResult);
                    if (payload.optBoolean("success")) {
                        // model must be an array. An empty array still reaches onSuccess with an
                        // empty list rather than a failure.
                        JSONArray result = payload.getJSONArray("model");
                        List<MiniAppInfo> infos = new ArrayList<>();
                        if (result.length() > 0) {
                            for (int i = 0; i != result.length(); ++i) {
                                // appId, name and framework are required for each item. One bad
                                // item throws and fails the whole call with code 3, and items
                                // parsed so far are discarded.
                                JSONObject infoJson = result.getJSONObject(i);

                                MiniAppInfo info = new MiniAppInfo();
                                info.setAppId(infoJson.getString("appId"));
                                info.setAppName(infoJson.getString("name"));
                                // Optional fields become empty strings when the key is absent.
                                info.setAppDescription(infoJson.optString("description"));
                                info.setAppIcon(infoJson.optString("iconPublicUrl"));
                                info.setAppSlogan(infoJson.optString("slogan"));
                                info.setAppServiceEmail(infoJson.optString("customerEmail"));
                                info.setAppServicePhone(infoJson.optString("customerPhone"));
                                // Only "UniApp" and "WindVane" set a type; other values leave it
                                // unset.
                                String framework = infoJson.getString("framework");
                                if (TextUtils.equals(framework, "UniApp")) {
                                    info.setAppType(MiniAppType.UniApp);
                                } else {
                                    if (TextUtils.equals(framework, "WindVane")) {
                                        info.setAppType(MiniAppType.WindVane);
                                    }
                                }

                                infos.add(info);
                            }
                        }

                        // With a null listener the parsed list is simply dropped.
                        if (listener != null) {
                            listener.onSuccess(infos);
                        }
                    } else {
                        notifyGetFailed(listener, 5);
                    }
                } else {
                    notifyGetFailed(listener, 4);
                }
            } else {
                MiniAppLog.d(TAG, "get mini app info response code: " + httpURLConnection.getResponseCode());
                notifyGetFailed(listener, 2);
            }
        } catch (MalformedURLException e) {
            MiniAppLog.d(TAG, e.getMessage());
            notifyGetFailed(listener, 2);
        } catch (ProtocolException e) {
            MiniAppLog.d(TAG, e.getMessage());
            notifyGetFailed(listener, 2);
        } catch (IOException e) {
            MiniAppLog.d(TAG, e.getMessage());
            notifyGetFailed(listener, 2);
        } catch (JSONException e) {
            MiniAppLog.d(TAG, e.getMessage());
            notifyGetFailed(listener, 3);
        } finally {
            closeQuietly(inputStream);
            closeQuietly(baos);
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    /**********************************************Query Mini Apps*****************************************************/
    public static void doQueryMiniApps(Context context, String content, String after, int limit, OnQueryMiniAppsListener listener) {
        // Runs synchronously on the calling thread; queryMiniApps is the thread-starting wrapper.
        requestQueryMiniApps(context, content, after, limit, listener);
    }

    private static void requestQueryMiniApps(Context context, String content, String after, int limit, OnQueryMiniAppsListener listener) {
        if (config == null) {
            notifyQueryFailed(listener, 12);
            return;
        }
        String timestamp = String.valueOf(System.currentTimeMillis());
        String nonce = UUID.randomUUID().toString();
        URL url;
        HttpURLConnection httpURLConnection = null;
        BufferedInputStream inputStream = null;
        ByteArrayOutputStream baos = null;

        try {
            // The search has no query string; keyword, paging and channel travel in the JSON body
            // instead.
            url = new URL(baseUrl() + config.getHost() + "/api/miniprogram/search");
            MiniAppLog.d(TAG, "query url: " + url.toString());
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoInput(true);
            // setDoOutput is needed before getOutputStream can be used to send the body.
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            // The body is built before signing because the signature covers it, and the same
            // string is written below.
            String body = buildSearchBody(config.getAppCode(), content, after, limit);
            MiniAppLog.d(TAG, "query body: " + body);
            // Signed string is Base64 of the body bytes + timestamp + nonce, not the path. For
            // example, the Base64 of {"keyword":"a",...} followed by "<ms>" and "<uuid>".
            String sign = HmacSha1Utils.hmacSha1(Base64.getEncoder().encodeToString(body.getBytes()) + timestamp + nonce, config.getSecretKey());
            httpURLConnection.addRequestProperty("X-Request-Timestamp", timestamp);
            httpURLConnection.addRequestProperty("X-Request-Nonce", nonce);
            httpURLConnection.addRequestProperty("X-Request-Appkey", config.getAccessKey());
            httpURLConnection.addRequestProperty("X-Request-Sign", sign);
            // All headers are set before connect, because request properties cannot be changed
            // once the connection is open.
            httpURLConnection.connect();

            // Closing the writer ends the body before getResponseCode sends the request and waits
            // for the reply.
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(httpURLConnection.getOutputStream()));
            writer.write(body);
            writer.close();

            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                baos = new ByteArrayOutputStream();
                byte[] buf = new byte[2048];
                int read;

                while ((read = inputStream.read(buf)) > 0) {
                    baos.write(buf, 0, read);
                }
                String jsonResult = baos.toString("utf-8");
                if (!TextUtils.isEmpty(jsonResult)) {
                    MiniAppLog.d(TAG, "query mini apps: " + jsonResult);
                    JSONObject payload = new JSONObject(jsonResult);
                    if (payload.optBoolean("success")) {
                        JSONObject jsonData = payload.getJSONObject("model");
                        // The server's next-page key, or "-1" when model has no "after".
                        String nextKey = jsonData.optString("after", "-1");
                        JSONArray result = jsonData.getJSONArray("data");
                        String afterKey;
                        // A full page means more may follow. With limit 20, size 20 passes nextKey
                        // on and size 7 gives "-1". A missing size reads as 0, which gives "-1"
                        // for any positive limit.
                        if (jsonData.optInt("size") >= limit) {
                            afterKey = nextKey;
                        } else {
                            afterKey = "-1";
                        }
                        List<MiniAppInfo> infos = new ArrayList<>();
                        if (result.length() > 0) {
                            for (int i = 0; i != result.length(); ++i) {
                                JSONObject infoJson = result.getJSONObject(i);

                                MiniAppInfo info = new MiniAppInfo();
                                // appId, name and framework are required through get*, so one
                                // incomplete item fails the whole page with code 3.
                                info.setAppId(infoJson.getString("appId"));
                                info.setAppName(infoJson.getString("name"));
                                info.setAppDescription(infoJson.optString("description"));
                                // The icon here comes from "publicIcon", while the list and
                                // category parsers read "iconPublicUrl".
                                info.setAppIcon(infoJson.optString("publicIcon"));
                                info.setAppSlogan(infoJson.optString("slogan"));
                                info.setAppServiceEmail(infoJson.optString("customerEmail"));
                                info.setAppServicePhone(infoJson.optString("customerPhone"));
                                String framework = infoJson.getString("framework");
                                if (TextUtils.equals(framework, "UniApp")) {
                                    info.setAppType(MiniAppType.UniApp);
                                } else if (TextUtils.equals(framework, "WindVane")) {
                                    info.setAppType(MiniAppType.WindVane);
                                }
                                // Category and tag are read as plain strings and are empty when
                                // absent.
                                info.setAppCategory(infoJson.optString("category"));
                                info.setAppTag(infoJson.optString("tag"));

                                infos.add(info);
                            }
                        }

                        if (listener != null) {
                            // The caller passes afterKey back as after to fetch the next page;
                            // "-1" marks the last page.
                            listener.onSuccess(infos, afterKey);
                        }
                    } else {
                        notifyQueryFailed(listener, 5);
                    }
                } else {
                    notifyQueryFailed(listener, 4);
                }
            } else {
                MiniAppLog.d(TAG, "query mini apps response code: " + httpURLConnection.getResponseCode());
                notifyQueryFailed(listener, 2);
            }
        } catch (MalformedURLException e) {
            MiniAppLog.d(TAG, e.getMessage());
            notifyQueryFailed(listener, 2);
        } catch (ProtocolException e) {
            MiniAppLog.d(TAG, e.getMessage());
            notifyQueryFailed(listener, 2);
        } catch (IOException e) {
            MiniAppLog.d(TAG, e.getMessage());
            notifyQueryFailed(listener, 2);
        } catch (JSONException e) {
            MiniAppLog.d(TAG, e.getMessage());
            notifyQueryFailed(listener, 3);
        } finally {
            closeQuietly(inputStream);
            closeQuietly(baos);
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    /**********************************************Query Mini Apps By Category*****************************************************/
    public static void doQueryMiniAppsByCategory(Context context, String categoryId, OnQueryMiniAppByCategoryListener listener) {
        // Runs synchronously on the calling thread; queryMiniAppsByCategory is the thread-starting
        // wrapper.
        requestMiniAppsByCategory(context, categoryId, listener);
    }

    private static void requestMiniAppsByCategory(Context context, String categoryId, OnQueryMiniAppByCategoryListener listener) {
        // Failures of this call carry a message. It is empty for a missing config, an empty body
        // or success false, and otherwise holds the status code or the exception text.
        if (config == null) {
            notifyMiniAppsByCategoryFailed(listener, 12, "");
            return;
        }
        String timestamp = String.valueOf(System.currentTimeMillis());
        String nonce = UUID.randomUUID().toString();
        URL url;
        HttpURLConnection httpURLConnection = null;
        BufferedInputStream inputStream = null;
        ByteArrayOutputStream baos = null;

        try {
            url = new URL(baseUrl() + config.getHost() + "/api/miniprogram/channel/category/miniapp/list");
            MiniAppLog.d(TAG, "query mini apps in category url: " + url.toString());
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            // The same access key is sent under two header names, and x-locale carries "en_US" or
            // "zh_CN" from currentLocale.
            httpURLConnection.addRequestProperty("X-Access-Key", config.getAccessKey());
            httpURLConnection.addRequestProperty("X-Request-Appkey", config.getAccessKey());
            httpURLConnection.addRequestProperty("x-locale", currentLocale());
            // Gives {"categoryId":"..."}. A null categoryId removes the key under org.json put
            // semantics, so the body becomes "{}".
            String body = buildCategoryBody(categoryId);
            MiniAppLog.d(TAG, "query mini apps in category body: " + body);
            // Same body-based signature as the search: Base64(body) + timestamp + nonce.
            String sign = HmacSha1Utils.hmacSha1(Base64.getEncoder().encodeToString(body.getBytes()) + timestamp + nonce, config.getSecretKey());
            httpURLConnection.addRequestProperty("X-Request-Timestamp", timestamp);
            httpURLConnection.addRequestProperty("X-Request-Nonce", nonce);
            httpURLConnection.addRequestProperty("X-Request-Sign", sign);
            httpURLConnection.connect();

            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(httpURLConnection.getOutputStream()));
            writer.write(body);
            writer.close();

            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                baos = new ByteArrayOutputStream();
                byte[] buf = new byte[2048];
                int read;

                while ((read = inputStream.read(buf)) > 0) {
                    baos.write(buf, 0, read);
                }
                String jsonResult = baos.toString("utf-8");
                if (!TextUtils.isEmpty(jsonResult)) {
                    MiniAppLog.d(TAG, "query mini apps in category: " + jsonResult);
                    JSONObject payload = new JSONObject(jsonResult);
                    if (payload.optBoolean("success")) {
                        JSONArray result = payload.getJSONArray("model");
                        List<MiniAppInfo> infos = new ArrayList<>();
                        // Every field here is read with opt*, so missing keys give "" or 0 instead
                        // of failing. Only a missing model array or a non-object item throws.
                        for (int i = 0; i < result.length(); ++i) {
                            JSONObject infoJson = result.getJSONObject(i);

                            MiniAppInfo info = new MiniAppInfo();
                            // The app id comes from "miniappCode" in this reply, not "appId".
                            info.setAppId(infoJson.optString("miniappCode"));
                            info.setAppName(infoJson.optString("name"));
                            info.setAppDescription(infoJson.optString("description"));
                            info.setAppIcon(infoJson.optString("iconPublicUrl"));
                            info.setAppSlogan(infoJson.optString("slogan"));
                            info.setAppServiceEmail(infoJson.optString("customerEmail"));
                            info.setAppServicePhone(infoJson.optString("customerPhone"));
                            String framework = infoJson.optString("framework");
                            if (TextUtils.equals(framework, "UniApp")) {
                                info.setAppType(MiniAppType.UniApp);
                            } else {
                                if (TextUtils.equals(framework, "WindVane")) {
                                    info.setAppType(MiniAppType.WindVane);
                                }
                            }
                            // categoryId is read as an int and is 0 when missing or not numeric.
                            info.setAppCategoryId(infoJson.optInt("categoryId"));
                            // The framework variable is reused here to hold the tag name, and no
                            // longer holds the framework.
                            framework = infoJson.optString("channelTagName");
                            info.setAppTag(framework);

                            infos.add(info);
                        }

                        if (listener != null) {
                            listener.onSuccess(infos);
                        }
                    } else {
                        notifyMiniAppsByCategoryFailed(listener, 5, "");
                    }
                } else {
                    notifyMiniAppsByCategoryFailed(listener, 4, "");
                }
            } else {
                MiniAppLog.d(TAG, "query mini apps in category response code: " + httpURLConnection.getResponseCode());
                // The HTTP status goes into the message as text, e.g. "404", with code 2.
                notifyMiniAppsByCategoryFailed(listener, 2, "" + httpURLConnection.getResponseCode());
            }
        } catch (MalformedURLException e) {
            MiniAppLog.d(TAG, e.getMessage());
            // getMessage can be null, so listeners may receive a null message in these branches.
            notifyMiniAppsByCategoryFailed(listener, 2, e.getMessage());
        } catch (ProtocolException e) {
            MiniAppLog.d(TAG, e.getMessage());
            notifyMiniAppsByCategoryFailed(listener, 2, e.getMessage());
        } catch (IOException e) {
            MiniAppLog.d(TAG, e.getMessage());
            notifyMiniAppsByCategoryFailed(listener, 2, e.getMessage());
        } catch (JSONException e) {
            MiniAppLog.d(TAG, e.getMessage());
            notifyMiniAppsByCategoryFailed(listener, 3, e.getMessage());
        } finally {
            closeQuietly(inputStream);
            closeQuietly(baos);
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    /**********************************************Query Mini App Categories*****************************************************/
    public static void doQueryMiniAppCategories(Context context, OnQueryMiniAppCategoryListener listener) {
        // Runs synchronously on the calling thread; queryMiniAppCategories is the thread-starting
        // wrapper.
        requestMiniAppCategories(context, listener);
    }

    private static void requestMiniAppCategories(Context context, OnQueryMiniAppCategoryListener listener) {
        // Reports code 12 with an empty message when no config has been set.
        if (config == null) {
            notifyCategoriesFailed(listener, 12, "");
            return;
        }
        String timestamp = String.valueOf(System.currentTimeMillis());
        String nonce = UUID.randomUUID().toString();
        URL url;
        HttpURLConnection httpURLConnection = null;
        BufferedInputStream inputStream = null;
        ByteArrayOutputStream baos = null;

        try {
            url = new URL(baseUrl() + config.getHost() + "/api/miniprogram/channel/category/list");
            MiniAppLog.d(TAG, "query category url: " + url.toString());
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            httpURLConnection.addRequestProperty("X-Access-Key", config.getAccessKey());
            httpURLConnection.addRequestProperty("X-Request-Appkey", config.getAccessKey());
            httpURLConnection.addRequestProperty("x-locale", currentLocale());
            // The body is an empty object, "{}", and it is still signed as Base64 of those bytes +
            // timestamp + nonce.
            JSONObject jsonObject = new JSONObject();
            String body = jsonObject.toString();
            String sign = HmacSha1Utils.hmacSha1(Base64.getEncoder().encodeToString(body.getBytes()) + timestamp + nonce, config.getSecretKey());
            httpURLConnection.addRequestProperty("X-Request-Timestamp", timestamp);
            httpURLConnection.addRequestProperty("X-Request-Nonce", nonce);
            httpURLConnection.addRequestProperty("X-Request-Sign", sign);
            httpURLConnection.connect();

            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(httpURLConnection.getOutputStream()));
            writer.write(body);
            writer.close();

            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                baos = new ByteArrayOutputStream();
                byte[] buf = new byte[2048];
                int read;

                while ((read = inputStream.read(buf)) > 0) {
                    baos.write(buf, 0, read);
                }
                String jsonResult = baos.toString("utf-8");
                if (!TextUtils.isEmpty(jsonResult)) {
                    MiniAppLog.d(TAG, "query categories: " + jsonResult);
                    JSONObject payload = new JSONObject(jsonResult);
                    if (payload.optBoolean("success")) {
                        JSONArray result = payload.getJSONArray("model");
                        List<MiniAppCategory> categories = new ArrayList<>();
                        for (int i = 0; i < result.length(); ++i) {
                            JSONObject categoryJson = result.getJSONObject(i);

                            MiniAppCategory miniAppCategory = new MiniAppCategory();
                            miniAppCategory.setName(categoryJson.getString("name"));
                            // name, categoryId and sort are required. The numeric id is turned
                            // into a string, e.g. 12 becomes "12".
                            miniAppCategory.setCategoryId(categoryJson.getInt("categoryId") + "");
                            miniAppCategory.setSort(categoryJson.getInt("sort"));

                            categories.add(miniAppCategory);
                        }

                        if (listener != null) {
                            listener.onSuccess(categories);
                        }
                    } else {
                        notifyCategoriesFailed(listener, 5, "");
                    }
                } else {
                    notifyCategoriesFailed(listener, 4, "");
                }
            } else {
                MiniAppLog.d(TAG, "query categories response code: " + httpURLConnection.getResponseCode());
                // A non-200 status is code 19 here, where the other calls use 2, and the status
                // goes into the message.
                notifyCategoriesFailed(listener, 19, "" + httpURLConnection.getResponseCode());
            }
        } catch (ProtocolException e) {
            MiniAppLog.d(TAG, e.getMessage());
            notifyCategoriesFailed(listener, 2, e.getMessage());
        } catch (IOException e) {
            MiniAppLog.d(TAG, e.getMessage());
            notifyCategoriesFailed(listener, 2, e.getMessage());
        } catch (JSONException e) {
            MiniAppLog.d(TAG, e.getMessage());
            notifyCategoriesFailed(listener, 3, e.getMessage());
        } finally {
            closeQuietly(inputStream);
            closeQuietly(baos);
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    /**
     * The listener may be null, in which case the failure is dropped. The hasUpdate flag and data
     * are passed through unchanged.
     */
    private static void notifyUpdateFailed(OnUpdateListener listener, String appId, boolean hasUpdate, int error, UpdateData data) {
        if (listener != null) {
            listener.onFailed(appId, hasUpdate, error, data);
        }
    }

    /**
     * Single exit for list-request failures; a null listener drops the code.
     */
    private static void notifyGetFailed(OnGetMiniAppsListener listener, int error) {
        if (listener != null) {
            listener.onFailed(error);
        }
    }

    /**
     * Single exit for search failures; the code reaches onFailed only when a listener was given.
     */
    private static void notifyQueryFailed(OnQueryMiniAppsListener listener, int error) {
        if (listener != null) {
            listener.onFailed(error);
        }
    }

    /**
     * Passes both code and message through; msg may be "" or null depending on the failure path.
     */
    private static void notifyCategoriesFailed(OnQueryMiniAppCategoryListener listener, int error, String msg) {
        if (listener != null) {
            listener.onFailed(error, msg);
        }
    }

    /**
     * Passes both code and message through for the category app list; a null listener drops them.
     */
    private static void notifyMiniAppsByCategoryFailed(OnQueryMiniAppByCategoryListener listener, int error, String msg) {
        if (listener != null) {
            listener.onFailed(error, msg);
        }
    }

    /**
     * The host app's versionName comes from PackageManager. Any exception falls back to "1.0.0",
     * and a null versionName is sent as an empty value by urlEncode.
     */
    private static String buildUpdateQuery(Context context, String appId, String mscPackageDigest, String publishId) {
        String version;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            version = "1.0.0";
        }
        StringBuilder sb = new StringBuilder();
        // The query starts with "?" so callers can append it to the path and sign it unchanged.
        sb.append("?");

        sb.append("appId=").append(urlEncode(appId));
        // The channel is the config's app code, URL-encoded; empty or null gives "channel=" with
        // no value.
        sb.append("&channel=").append(urlEncode(config.getAppCode()));
        if (!TextUtils.isEmpty(mscPackageDigest)) {
            // The digest is sent under the name "version" and appended without urlEncode, so the
            // raw value appears in both the URL and the signed string.
            sb.append("&version=").append(mscPackageDigest);
        }
        sb.append("&os=").append("Android");
        sb.append("&appVersion=").append(urlEncode(version));
        if (!TextUtils.isEmpty(publishId)) {
            // The publish id is sent only when it is non-empty.
            sb.append("&publishId=").append(urlEncode(publishId));
        }

        // Adds device and user parameters, each starting with "&", after the update-specific ones.
        appendCommonParams(context, sb);

        return sb.toString();
    }

    /**
     * uid stays "" when no IUserInfoService is registered or it has no current user.
     */
    private static void appendCommonParams(Context context, StringBuilder sb) {
        String uid = "";
        IUserInfoService userInfoService = ServiceManager.getInstance().getService(IUserInfoService.class.getName());
        if (userInfoService != null) {
            UserInfo userInfo = userInfoService.getUserInfo();
            if (userInfo != null) {
                uid = userInfo.getUserId();
            }
        }

        // The ANDROID_ID setting is sent under the name utdid; urlEncode turns a null or empty
        // value into "".
        sb.append("&utdid=").append(urlEncode(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)));
        sb.append("&brand=").append(urlEncode(Build.BRAND));
        sb.append("&model=").append(urlEncode(Build.MODEL));
        sb.append("&osVersion=").append(urlEncode(Build.VERSION.RELEASE));
        sb.append("&apiLevel=").append(urlEncode(String.valueOf(Build.VERSION.SDK_INT)));
        sb.append("&locale=").append(urlEncode(currentLocale()));
        // pVersion is fixed at 1 for every request that uses these parameters.
        sb.append("&pVersion=").append(1);
        // uid is appended without urlEncode, unlike the other parameters here.
        sb.append("&uid=").append(uid);
    }

    /**
     * Joins ids with commas and then encodes the whole string, so ["a","b"] becomes "a,b" and is
     * sent as "appIds=a%2Cb". A null item is appended as "null".
     */
    private static String buildListQuery(Context context, String... appIds) {
        String appIdString = "";

        if (appIds != null && appIds.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (String item : appIds) {
                sb.append(item).append(",");
            }
            // The loop appends a comma after every item, so with at least one id the last
            // character is always the comma removed here.
            if (sb.charAt(sb.length() - 1) == ',') {
                sb.deleteCharAt(sb.length() - 1);
            }
            appIdString = sb.toString();
        }

        StringBuilder sb = new StringBuilder();
        sb.append("?");

        // With no ids the query starts "?&utdid=...", because the common parameters all begin with
        // "&".
        if (!TextUtils.isEmpty(appIdString)) {
            sb.append("appIds=").append(urlEncode(appIdString));
        }

        appendCommonParams(context, sb);
        // Here channel comes after the common parameters, while the update query puts it before
        // them.
        sb.append("&channel=").append(urlEncode(config.getAppCode()));

        return sb.toString();
    }

    /**
     * The put error is ignored, so the method returns "{}" if the value could not be stored.
     */
    private static String buildCategoryBody(String categoryId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("categoryId", categoryId);
        } catch (JSONException ignored) {
        }
        return jsonObject.toString();
    }

    /**
     * An empty or null after is sent as "0", and limit is sent as a JSON number. A null keyword or
     * channel removes that key.
     */
    private static String buildSearchBody(String channel, String content, String after, int limit) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keyword", content);
            jsonObject.put("after", TextUtils.isEmpty(after) ? "0" : after);
            jsonObject.put("channelCode", channel);
            jsonObject.put("limit", limit);
        } catch (JSONException ignored) {
        }
        return jsonObject.toString();
    }

    /**
     * Null-safe close that swallows IOException, so cleanup in finally blocks cannot replace the
     * request's own outcome.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Only the language is checked: "zh" gives "zh_CN" and anything else gives "en_US". So a zh_TW
     * device sends "zh_CN", and a French device sends "en_US".
     */
    private static String currentLocale() {
        String result = "en_US";
        try {
            String language = Locale.getDefault().getLanguage();
            if ("en".equalsIgnoreCase(language)) {
                result = "en_US";
            } else if ("zh".equalsIgnoreCase(language)) {
                result = "zh_CN";
            }
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * Null or empty input gives "". Otherwise the value is form-encoded as UTF-8, so a space
     * becomes "+" and a comma "%2C".
     */
    private static String urlEncode(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            return URLEncoder.encode(content, "utf-8");
        } catch (UnsupportedEncodingException ignore) {
        }
        return "";
    }

    private static String baseUrl() {
        return config.isUseHttp() ? "http://" : "https://";
    }

    /**
     * Merges version into this appId's JSON record so other fields such as uniAppId survive. An
     * unparsable record is replaced by a new object, and an empty appId or version does nothing.
     * commit writes synchronously on the calling thread.
     */
    public static void cacheMiniAppInfo(Context context, String appId, String version) {
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(version)) {
            SharedPreferences spf = context.getSharedPreferences("emas_mini_app_info", Context.MODE_PRIVATE);
            JSONObject jsonObject = null;
            String jsonString = spf.getString(appId, null);
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    jsonObject = new JSONObject(jsonString);
                } catch (JSONException ignore) {
                }
            }

            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            SharedPreferences.Editor editor = spf.edit();
            try {
                jsonObject.put("version", version);
                editor.putString(appId, jsonObject.toString()).commit();
            } catch (JSONException ignore) {
            }
        }
    }

    /**
     * Same read-merge-commit as cacheMiniAppInfo, but for the uniAppId field. An empty appId or
     * uniAppId leaves the record untouched.
     */
    public static void cacheMiniAppUniAppId(Context context, String appId, String uniAppId) {
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(uniAppId)) {
            SharedPreferences spf = context.getSharedPreferences("emas_mini_app_info", Context.MODE_PRIVATE);
            JSONObject jsonObject = null;
            String jsonString = spf.getString(appId, null);
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    jsonObject = new JSONObject(jsonString);
                } catch (JSONException ignored) {
                }
            }

            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            SharedPreferences.Editor editor = spf.edit();
            try {
                jsonObject.put("uniAppId", uniAppId);
                editor.putString(appId, jsonObject.toString()).commit();
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * Returns null when there is no record or it cannot be parsed, and "" when the record exists
     * without a uniAppId.
     */
    public static String getCachedMiniAppUniAppId(Context context, String appId) {
        SharedPreferences spf = context.getSharedPreferences("emas_mini_app_info", Context.MODE_PRIVATE);
        String jsonString = spf.getString(appId, null);
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                return jsonObject.optString("uniAppId");
            } catch (JSONException ignored) {
            }
        }
        return null;
    }

    /**
     * Returns null when there is no record or it cannot be parsed, and "" when the record has no
     * version, e.g. when only uniAppId was cached.
     */
    public static String getCachedMiniAppVersion(Context context, String appId) {
        SharedPreferences spf = context.getSharedPreferences("emas_mini_app_info", Context.MODE_PRIVATE);
        String jsonString = spf.getString(appId, null);
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                return jsonObject.optString("version");
            } catch (JSONException ignored) {
            }
        }
        return null;
    }
}
