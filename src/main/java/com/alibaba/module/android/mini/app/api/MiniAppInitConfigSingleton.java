/*
 * Holds one shared MiniAppInitConfig for the process. getInstance is synchronized, so concurrent
 * first calls create one holder, and the config stays null until setMiniAppInitConfig is called.
 */
package com.alibaba.module.android.mini.app.api;

public class MiniAppInitConfigSingleton {
  private MiniAppInitConfig miniAppInitConfig;

  private static MiniAppInitConfigSingleton instance;

  public static synchronized MiniAppInitConfigSingleton getInstance() {
    if (instance == null) {
      instance = new MiniAppInitConfigSingleton();
    }
    return instance;
  }

  public MiniAppInitConfig getMiniAppInitConfig() {
    return this.miniAppInitConfig;
  }

  public void setMiniAppInitConfig(MiniAppInitConfig miniAppInitConfig) {
    this.miniAppInitConfig = miniAppInitConfig;
  }
}
