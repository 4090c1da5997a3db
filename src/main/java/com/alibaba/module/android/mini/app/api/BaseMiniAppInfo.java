package com.alibaba.module.android.mini.app.api;

/**
 * API：运行小程序所需的基础配置
 */
public class BaseMiniAppInfo {
  /**
   * 小程序的Id（针对于云应用，代表其云上的唯一ID）
   */
  protected String appId;

  /**
   * 小程序的框架类型（微应用/H5应用）
   */
  protected MiniAppType miniAppType;

  /**
   * 小程序的版本号（针对于H5微应用，微应用资源的版本）
   */
  protected String appVersion;

  /**
   * 获取appId
   *
   * @return appId
   */
  public String getAppId() {
    return this.appId;
  }

  /**
   * 获取miniAppType
   *
   * @return miniAppType
   */
  public MiniAppType getAppType() {
    // The accessor pair is named AppType while the field is miniAppType. Rename both together with
    // any callers.
    return this.miniAppType;
  }

  /**
   * 获取appVersion
   *
   * @return appVersion
   */
  public String getAppVersion() {
    return this.appVersion;
  }

  /**
   * 设置appId
   *
   * @param appId appId
   */
  public void setAppId(String appId) {
    // All fields stay null until set, and none of the setters check their input.
    this.appId = appId;
  }

  /**
   * 设置miniAppType
   *
   * @param miniAppType miniAppType
   */
  public void setAppType(MiniAppType miniAppType) {
    this.miniAppType = miniAppType;
  }

  /**
   * 设置appVersion
   *
   * @param appVersion appVersion
   */
  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }
}
