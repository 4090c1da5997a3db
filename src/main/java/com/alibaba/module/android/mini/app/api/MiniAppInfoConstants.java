/*
 * Defines six String key constants: mini app id, name, version and type, plus user id and app
 * code.
 */
package com.alibaba.module.android.mini.app.api;

public class MiniAppInfoConstants {
  public static final String MINI_APP_ID = "mini_app_id";
  public static final String MINI_APP_NAME = "mini_app_name";
  public static final String MINI_APP_VERSION = "mini_app_version";
  public static final String MINI_APP_TYPE = "mini_app_type";
  public static final String USER_ID = "user_id";
  public static final String APP_CODE = "app_code";
}
