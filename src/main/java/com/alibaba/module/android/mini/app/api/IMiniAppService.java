package com.alibaba.module.android.mini.app.api;

import android.app.Application;
import android.content.Context;

import com.alibaba.emas.android.windvane.mini.app.pluginsdk.plugin.Plugin;

import java.util.List;

import org.json.JSONObject;

/**
 * Entry point for host apps. Call initialize with a MiniAppInitConfig before the other methods;
 * MiniAppConstants defines ERROR_CODE_MINI_APP_NOT_INITED for that case. updatePopAuthInfo
 * replaces the stored JSAPI permission data as a whole rather than merging into it. Every query
 * reports through a listener instead of a return value. The getMiniAppList and queryMiniApps
 * overloads differ only in how many paging or filter arguments they pass. categoryId is a String
 * in queryMiniAppsByCategory but an int in queryMiniApps. previewMiniApp takes the appId and
 * the publish id of the preview. loadingBackgroundColor takes the color as a String.
 */
public interface IMiniAppService {

  /**
   * 初始化
   * @param application application
   * @param miniAppInitConfig 初始化参数
   */
  void initialize(Application application, MiniAppInitConfig miniAppInitConfig);

  /**
   * 更新JSAPI权限-覆盖更新
   *
   * @param jsonObject jsonObject
   */
  void updatePopAuthInfo(JSONObject jsonObject);

  /**
   * 查询小程序信息
   * @param context context
   * @param appIdList 待查询的小程序id
   * @param callback 回调
   */
  void getMiniAppInfo(Context context, List<String> appIdList, OnGetMiniAppsListener callback);

  /**
   * 注册插件
   * @param name name
   * @param plugin plugin
   */
  void registerPlugin(String name, Plugin plugin);

  /**
   * 预加载指定appId
   * @param context context
   * @param appId  appId
   * @param callback callback
   */
  void preloadMiniApp(Context context, String appId, OnPreloadMiniAppListener callback);

  /**
   * 打开指定的小程序
   * @param context context
   * @param appId 待打开小程序的appId
   * @param configuration configuration
   * @param callback callback
   */
  void openMiniApp(Context context, String appId, MiniAppOpenConfiguration configuration, OnOpenMiniAppListener callback);
  
  /**
   * 预览指定二维码的小程序
   * @param context context
   * @param appId appId
   * @param publishId publishId
   * @param configuration configuration
   * @param callback callback
   */
  void previewMiniApp(Context context, String appId, String publishId,
      MiniAppOpenConfiguration configuration,
      OnOpenMiniAppListener callback);

  /**
   * 获取我的小程序列表
   * @param context context
   * @param callback callback
   */
  void getMiniAppList(Context context, OnQueryMiniAppsListener callback);

  /**
   * 获取我的小程序列表
   * @param context context
   * @param token token
   * @param callback callback
   */
  void getMiniAppList(Context context, String token, OnQueryMiniAppsListener callback);

  /**
   * 获取我的小程序列表
   * @param context context
   * @param token token
   * @param pageSize pageSize
   * @param callback callback
   */
  void getMiniAppList(Context context, String token, int pageSize, OnQueryMiniAppsListener callback);

  /**
   * 划分小程序分类
   * @param context context
   * @param callback callback
   */
  void queryMiniAppCategories(Context context, OnQueryMiniAppCategoryListener callback);

  /**
   * 分类查询小程序信息
   * @param context context
   * @param categoryId categoryId
   * @param callback callback
   */
  void queryMiniAppsByCategory(Context context, String categoryId, OnQueryMiniAppByCategoryListener callback);

  /**
   * 搜索小程序
   * @param context context
   * @param keyWord keyWord
   * @param customFlag customFlag
   * @param categoryId categoryId
   * @param callback callback
   */
  void queryMiniApps(Context context, String keyWord, String customFlag, int categoryId,
          OnQueryMiniAppsListener callback);

  /**
   * 搜索小程序
   * @param context context
   * @param keyWord keyWord
   * @param customFlag customFlag
   * @param callback callback
   */
  void queryMiniApps(Context context, String keyWord, String customFlag,
          OnQueryMiniAppsListener callback);

  /**
   * 搜索小程序
   * @param context context
   * @param keyWord keyWord
   * @param callback callback
   */
  void queryMiniApps(Context context, String keyWord,
          OnQueryMiniAppsListener callback);

  /**
   * 设置小程序开启时的Loading页面背景色
   *
   * @param loadingBgColor 小程序开启时的Loading页面背景色
   */
  void loadingBackgroundColor(Context appContext, String loadingBgColor);
}
