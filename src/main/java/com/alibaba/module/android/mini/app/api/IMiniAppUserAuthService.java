package com.alibaba.module.android.mini.app.api;

import android.content.Context;

import java.util.List;

/**
 * Auth codes come back asynchronously, as a Map in IUserAuthCallback.onSuccess.
 */
public interface IMiniAppUserAuthService {

  /**
   * 获取授权码接口
   * @param context context
   * @param appId appId
   * @param scopes scopes
   * @param callback 返回授权码
   */
  void getAuthCode(Context context, String appId, List<String> scopes, IUserAuthCallback callback);
}
