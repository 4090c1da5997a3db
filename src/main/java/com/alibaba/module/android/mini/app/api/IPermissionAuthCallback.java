package com.alibaba.module.android.mini.app.api;

/**
 * A failure carries only a message string, with no error code.
 */
public interface IPermissionAuthCallback {

  /**
   * 授权成功
   */
  void onSuccess();


  /**
   * 授权失败
   *
   * @param errorMsg errorMsg
   */
  void onFailed(String errorMsg);
}
