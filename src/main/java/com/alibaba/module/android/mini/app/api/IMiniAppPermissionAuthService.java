package com.alibaba.module.android.mini.app.api;

/**
 * Here scopes is a single String, unlike the List taken by getAuthCode.
 */
public interface IMiniAppPermissionAuthService {
  /**
   * 授权接口
   *
   * @param appId appId
   * @param scopes scopes
   * @param callback callback
   */
  void onPermissionAuthorize(String appId, String  scopes, IPermissionAuthCallback callback);
}
