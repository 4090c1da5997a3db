package com.alibaba.module.android.mini.app.api;

/**
 * Synchronous getter with no arguments. It returns the host's current user info.
 */
public interface IUserInfoService {

  /**
   * 获取用户信息接口
   *
   * @return 用户信息
   */
  UserInfo getUserInfo();
}
