package com.alibaba.module.android.mini.app.api;

import java.util.List;
import java.util.Map;

/**
 * On success the appId and scopes come back with the codes. On failure only a map of error fields
 * comes back.
 */
public interface IUserAuthCallback {

  /**
   * 成功的回调
   * @param appId appId
   * @param scopes scopes
   * @param authCodeResult 授权码
   */
  void onSuccess(String appId, List<String> scopes, Map<String, String> authCodeResult);


  /**
   * 失败的回调
   * @param errorCodeMap error map
   */
  void onFailed(Map<String, String> errorCodeMap);
}
