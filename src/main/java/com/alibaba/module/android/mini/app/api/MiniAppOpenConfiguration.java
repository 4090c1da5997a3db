package com.alibaba.module.android.mini.app.api;

import org.json.JSONObject;

/**
 * 打开小程序传递的配置信息
 */
public class MiniAppOpenConfiguration {
  /**
   * 小程序打开时在打开H5的首页的路由地址，例如: abc/index
   */
  public String path;
  /***
   * 小程序从哪里(App or TMini)打开,默认为true(TMini)
   */
  public boolean source = true;

  /**
   * 小程序打开时透传过来的数据
   */
  public JSONObject extraData;


  /**
   * 外部自定义启动页
   */
  public Class splashClass;

  /**
   * 外部自定义加载文字
   */
  public String loadingMsg = "";
}
