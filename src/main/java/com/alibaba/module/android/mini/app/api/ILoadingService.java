package com.alibaba.module.android.mini.app.api;

import android.app.Activity;

/**
 * Loading UI supplied by the host. Each call names the Activity it applies to.
 */
public interface ILoadingService {
  /**
   * 提供loading展示的接口能力
   *
   * @param activity 小程序对应的Activity
   */
  void showLoading(Activity activity);

  /**
   * 提供loading隐藏的能力
   *
   * @param activity 针对于哪个Activity做的隐藏
   */
  void hideLoading(Activity activity);
}
