package com.alibaba.module.android.mini.app.api;

import android.app.Activity;

/**
 * Toast UI supplied by the host, tied to the mini app's Activity.
 */
public interface IToastService {
  /**
   * 提供toast展示能力
   *
   * @param activity 小程序对应的Activity
   * @param toastType toastType
   * @param text 需要展示的文本
   */
  void show(Activity activity, ToastType toastType, String text);
}
