/*
 * Collects the settings a host app passes to IMiniAppService.initialize. These cover server access
 * (app code, keys, host, http flag), which runtimes to use, logging, the navigation bar, capsule
 * and menu look, and the authorization and favorite styles. Values are gathered in the nested
 * Builder, and its build call copies each of its fields into a new config. After build, only a few
 * fields have public setters; the rest can only be read through getters. Several Builder defaults
 * differ from this class's own field defaults, so a config made with new MiniAppInitConfig()
 * differs from one built with no setter calls.
 */
package com.alibaba.module.android.mini.app.api;

import android.graphics.Color;
import android.text.TextUtils;

import com.alibaba.module.android.mini.app.api.autrorize.MiniAppAuthPopStyle;
import com.alibaba.module.android.mini.app.api.autrorize.MiniAppFavoriteStyle;
import com.alibaba.module.android.mini.app.api.uniapp.MiniAppCapsuleButtonStyle;
import com.alibaba.module.android.mini.app.api.uniapp.MiniAppMenuActionSheetItem;

import java.util.List;

/**
 * 初始化小程序环境
 */
public class MiniAppInitConfig {

  /**
   * openLog, useUniApp, useWindVane and useHttp start false both here and in Builder.
   */
  private boolean openLog = false;
  private boolean useUniApp = false;
  private boolean useWindVane = false;
  private String channel;
  private String accessKey;
  private String secretKey;
  private String host;
  private boolean useHttp = false;
  private boolean isCustomNavigationBar;
  /**
   * Defaults to Color.BLACK here and in Builder; the value is a packed ARGB int in the form
   * android.graphics.Color uses.
   */
  private int navigationBarColorInt = Color.BLACK;
  /**** 系统栏图标深色模式,默认为false*/
  private boolean navigationBarDarkIcon = false;
  /**
   * Java's default here is false, but Builder starts it at true, so a config built without a
   * setCapsule call has isCapsule true.
   */
  boolean isCapsule;

  /**
   * The three menu font defaults are plain strings stored without any check; Builder starts with
   * the same three values, so both ways of making a config agree on them.
   */
  String mMenuDefFontColor = "#000000";
  String mMenuDefFontSize = "22px";
  String mMenuDefFontWeight = "normal";
  MiniAppCapsuleButtonStyle mCapsuleButtonStyle;
  /**
   * Defaults to false here, while Builder starts this flag, isUniMPFromRecents,
   * isDisplayedUnimpTaskList and isNJS at true.
   */
  private boolean isEnableBackground;

  private boolean isUniMPFromRecents;

  /**
   * Builder has no setter for this flag, so each config from build carries true unless code in
   * this package assigns Builder's package-private field first.
   */
  private boolean isDisplayedUnimpTaskList;

  /**
   * Null on a config made directly; Builder starts it as an empty string.
   */
  private String customOAID;

  boolean isNJS;

  private boolean source = true;
  /**
   * Builder uses the same defaults for the three navigation bar transparency flags: false, true
   * and true.
   */
  private boolean navigationBarTransparent = false;
  /**** 系统栏在kitkat版本上是否允许显示为透明*/
  private boolean navigationBarWithKitkatEnable = true;
  /**** 系统栏在EMUI3版本是否允许显示为透明*/
  private boolean navigationBarWithEMUI3Enable = true;

  /**** 是否需要小程序托管授权流程，默认为false*/
  private boolean needAuthFromApp = false;

  /**
   * Both styles stay null unless set through Builder or the public setters below.
   */
  private MiniAppAuthPopStyle appAuthPopStyle;
  private MiniAppFavoriteStyle miniAppFavoriteStyle;
  List<MiniAppMenuActionSheetItem> mSheetItems;

  public String getAccessKey() {
    return this.accessKey;
  }

  public MiniAppAuthPopStyle getAppAuthPopStyle() {
    return this.appAuthPopStyle;
  }

  /**
   * Returns channel, because Builder.setAppCode writes that field, so app code and channel are one
   * value.
   */
  public String getAppCode() {
    return this.channel;
  }

  public MiniAppCapsuleButtonStyle getCapsuleButtonStyle() {
    return this.mCapsuleButtonStyle;
  }

  public String getCustomOAID() {
    return this.customOAID;
  }

  public String getHost() {
    return this.host;
  }

  public String getMenuDefFontColor() {
    return this.mMenuDefFontColor;
  }

  public String getMenuDefFontSize() {
    return this.mMenuDefFontSize;
  }

  public String getMenuDefFontWeight() {
    return this.mMenuDefFontWeight;
  }

  public MiniAppFavoriteStyle getMiniAppFavoriteStyle() {
    return this.miniAppFavoriteStyle;
  }

  public int getNavigationBarColorInt() {
    return this.navigationBarColorInt;
  }

  public String getSecretKey() {
    return this.secretKey;
  }

  /**
   * Returns the list passed to Builder.setMenuActionSheetItems, or null if none was passed.
   */
  public List<MiniAppMenuActionSheetItem> getSheetItems() {
    return this.mSheetItems;
  }

  public boolean isCapsule() {
    return this.isCapsule;
  }

  public boolean isCustomNavigationBar() {
    return this.isCustomNavigationBar;
  }

  public boolean isDisplayedUnimpTaskList() {
    return this.isDisplayedUnimpTaskList;
  }

  public boolean isEnableBackground() {
    return this.isEnableBackground;
  }

  public boolean isNJS() {
    return this.isNJS;
  }

  public boolean isNavigationBarDarkIcon() {
    return this.navigationBarDarkIcon;
  }

  public boolean isNavigationBarTransparent() {
    return this.navigationBarTransparent;
  }

  public boolean isNavigationBarWithEMUI3Enable() {
    return this.navigationBarWithEMUI3Enable;
  }

  public boolean isNavigationBarWithKitkatEnable() {
    return this.navigationBarWithKitkatEnable;
  }

  public boolean isNeedAuthFromApp() {
    return this.needAuthFromApp;
  }

  public boolean isOpenLog() {
    return this.openLog;
  }

  public boolean isSource() {
    return this.source;
  }

  public boolean isUniMPFromRecents() {
    return this.isUniMPFromRecents;
  }

  public boolean isUseHttp() {
    return this.useHttp;
  }

  public boolean isUseUniApp() {
    return this.useUniApp;
  }

  public boolean isUseWindVane() {
    return this.useWindVane;
  }

  /**
   * Only the auth pop style, the favorite style, the three navigation bar transparency flags,
   * needAuthFromApp and source have public setters on the built config, so only these can change
   * after build.
   */
  public void setAppAuthPopStyle(MiniAppAuthPopStyle appAuthPopStyle) {
    this.appAuthPopStyle = appAuthPopStyle;
  }

  public void setMiniAppFavoriteStyle(MiniAppFavoriteStyle miniAppFavoriteStyle) {
    this.miniAppFavoriteStyle = miniAppFavoriteStyle;
  }

  public void setNavigationBarTransparent(boolean navigationBarTransparent) {
    this.navigationBarTransparent = navigationBarTransparent;
  }

  public void setNavigationBarWithEMUI3Enable(boolean navigationBarWithEMUI3Enable) {
    this.navigationBarWithEMUI3Enable = navigationBarWithEMUI3Enable;
  }

  public void setNavigationBarWithKitkatEnable(boolean navigationBarWithKitkatEnable) {
    this.navigationBarWithKitkatEnable = navigationBarWithKitkatEnable;
  }

  public void setNeedAuthFromApp(boolean needAuthFromApp) {
    this.needAuthFromApp = needAuthFromApp;
  }

  public void setSource(boolean source) {
    this.source = source;
  }

  /**
   * Each setter stores its argument and returns this, so calls can be chained. Apart from setHost,
   * nothing is checked or changed on the way in, and build does no checks either, so null keys
   * pass straight through.
   */
  public static class Builder {
    private boolean openLog = false;
    private boolean useUniApp = false;
    private boolean useWindVane = false;
    private boolean useHttp = false;
    private String channel;
    private String accessKey;
    private String secretKey;
    private String host;
    private boolean isCustomNavigationBar = false;
    private int navigationBarColorInt = Color.BLACK;
    private boolean navigationBarDarkIcon = false;
    MiniAppCapsuleButtonStyle mCapsuleButtonStyle;
    boolean isCapsule = true;
    String mMenuDefFontColor = "#000000";
    String mMenuDefFontSize = "22px";
    String mMenuDefFontWeight = "normal";
    List<MiniAppMenuActionSheetItem> mSheetItems;
    String mCustomOAID = "";
    boolean isEnableBackground = true;
    private boolean isUniMPFromRecents = true;
    boolean isDisplayedUnimpTaskList = true;
    boolean isNJS = true;
    private boolean source = true;
    private boolean navigationBarTransparent = false;
    private boolean navigationBarWithKitkatEnable = true;
    private boolean navigationBarWithEMUI3Enable = true;
    private boolean needAuthFromApp = false;
    private MiniAppAuthPopStyle miniAppAuthPopStyle;
    private MiniAppFavoriteStyle miniAppFavoriteStyle;

    public Builder openLog(boolean openLog) {
      this.openLog = openLog;
      return this;
    }

    public Builder setAccessKey(String accessKey) {
      this.accessKey = accessKey;
      return this;
    }

    public Builder setAppCode(String channel) {
      this.channel = channel;
      return this;
    }

    public Builder setCapsule(boolean capsule) {
      this.isCapsule = capsule;
      return this;
    }

    public Builder setCapsuleButtonStyle(MiniAppCapsuleButtonStyle buttonStyle) {
      this.mCapsuleButtonStyle = buttonStyle;
      return this;
    }

    public Builder setCustomNavigationBar(boolean customNavigationBar) {
      this.isCustomNavigationBar = customNavigationBar;
      return this;
    }

    public Builder setCustomOAID(String customOAID) {
      this.mCustomOAID = customOAID;
      return this;
    }

    public Builder setEnableBackground(boolean enableBackground) {
      this.isEnableBackground = enableBackground;
      return this;
    }

    public Builder setHost(String host) {
      this.host = host;
      if (!TextUtils.isEmpty(host)) {
        if (host.startsWith("http://")) {
          this.host = host.substring(7);
        } else if (host.startsWith("https://")) {
          this.host = host.substring(8);
        }

        // Works on this.host, which has already been cut. An input made of only a scheme and
        // slashes ends as an empty string, where endsWith is false and the loop stops.
        while (this.host.endsWith("/")) {
          this.host = this.host.substring(0, this.host.length() - 1);
        }
      }

      return this;
    }

    public Builder setMenuActionSheetItems(List<MiniAppMenuActionSheetItem> sheetItems) {
      this.mSheetItems = sheetItems;
      return this;
    }

    public Builder setMenuDefFontColor(String defFontColor) {
      this.mMenuDefFontColor = defFontColor;
      return this;
    }

    public Builder setMenuDefFontSize(String defFontSize) {
      this.mMenuDefFontSize = defFontSize;
      return this;
    }

    public Builder setMenuDefFontWeight(String defFontWeight) {
      this.mMenuDefFontWeight = defFontWeight;
      return this;
    }

    public Builder setMiniAppAuthPopStyle(MiniAppAuthPopStyle miniAppAuthPopStyle) {
      this.miniAppAuthPopStyle  = miniAppAuthPopStyle;
      return this;
    }

    public Builder setMiniAppFavoriteStyle(MiniAppFavoriteStyle miniAppFavoriteStyle) {
      this.miniAppFavoriteStyle = miniAppFavoriteStyle;
      return this;
    }

    public Builder setNJS(boolean NJS) {
      this.isNJS = NJS;
      return this;
    }

    public Builder setNavigationBarColorInt(int navigationBarColorInt) {
      this.navigationBarColorInt = navigationBarColorInt;
      return this;
    }

    public Builder setNavigationBarDarkIcon(boolean navigationBarDarkIcon) {
      this.navigationBarDarkIcon = navigationBarDarkIcon;
      return this;
    }

    public Builder setNavigationBarTransparent(boolean navigationBarTransparent) {
      this.navigationBarTransparent = navigationBarTransparent;
      return this;
    }

    public Builder setNavigationBarWithEMUI3Enable(boolean navigationBarWithEMUI3Enable) {
      this.navigationBarWithEMUI3Enable = navigationBarWithEMUI3Enable;
      return this;
    }

    public Builder setNavigationBarWithKitkatEnable(boolean navigationBarWithKitkatEnable) {
      this.navigationBarWithKitkatEnable = navigationBarWithKitkatEnable;
      return this;
    }

    public Builder setNeedAuthFromApp(boolean needAuthFromApp) {
      this.needAuthFromApp = needAuthFromApp;
      return this;
    }

    public Builder setSecretKey(String secretKey) {
      this.secretKey = secretKey;
      return this;
    }

    public Builder setSource(boolean source) {
      this.source = source;
      return this;
    }

    public Builder setUniMPFromRecents(boolean UniMPFromRecents) {
      this.isUniMPFromRecents = UniMPFromRecents;
      return this;
    }

    public Builder setUseHttp(boolean useHttp) {
      this.useHttp = useHttp;
      return this;
    }

    public Builder setUseUniApp(boolean useUniApp) {
      this.useUniApp = useUniApp;
      return this;
    }

    public Builder setUseWindVane(boolean useWindVane) {
      this.useWindVane = useWindVane;
      return this;
    }

    /**
     * Returns a new config on each call, so one Builder can make several configs. The sheet item
     * list and the style objects are shared by reference between the Builder and every config it
     * built. A field added to Builder needs a copy line here; without it, the config keeps its own
     * default, which for the flags noted above differs from Builder's.
     */
    public MiniAppInitConfig build() {
      MiniAppInitConfig config = new MiniAppInitConfig();
      config.isCapsule = isCapsule;
      config.isEnableBackground = isEnableBackground;
      config.isUniMPFromRecents = isUniMPFromRecents;
      config.customOAID = mCustomOAID;
      config.isDisplayedUnimpTaskList = isDisplayedUnimpTaskList;
      config.isNJS = isNJS;
      config.mMenuDefFontColor = mMenuDefFontColor;
      config.mMenuDefFontSize = mMenuDefFontSize;
      config.mMenuDefFontWeight = mMenuDefFontWeight;
      config.mSheetItems = mSheetItems;
      config.mCapsuleButtonStyle = mCapsuleButtonStyle;
      config.useUniApp = useUniApp;
      config.useWindVane = useWindVane;
      config.channel = channel;
      config.accessKey = accessKey;
      config.secretKey = secretKey;
      config.host = host;
      config.useHttp = useHttp;
      config.openLog = openLog;
      config.isCustomNavigationBar = isCustomNavigationBar;
      config.navigationBarColorInt = navigationBarColorInt;
      config.navigationBarDarkIcon = navigationBarDarkIcon;
      config.source = source;
      config.navigationBarTransparent = navigationBarTransparent;
      config.navigationBarWithEMUI3Enable = navigationBarWithEMUI3Enable;
      config.navigationBarWithKitkatEnable = navigationBarWithKitkatEnable;
      config.needAuthFromApp = needAuthFromApp;
      // The names differ across this copy: miniAppAuthPopStyle becomes appAuthPopStyle, as
      // mCustomOAID became customOAID above.
      config.appAuthPopStyle = miniAppAuthPopStyle;
      config.miniAppFavoriteStyle = miniAppFavoriteStyle;
      return config;
    }
  }
}
