package com.alibaba.module.android.mini.app.api;

/**
 * Synchronous lookup that returns the description text for the given info string.
 */
public interface IPermissionDescriptionService {
  /**
   * 获取当前权限描述接口
   *
   * @param info info
   * @return description
   */
  String getPermissionDescription(String info);
}
