/*
 * Extends BaseMiniAppInfo with display and contact fields for one mini app and can turn some of
 * them into a JSONObject. toJSONObject also reads appId, appVersion and miniAppType from the base
 * class. The category name, service email, service phone and privilege flag are held and readable,
 * but toJSONObject does not write them.
 */
package com.alibaba.module.android.mini.app.api;

import org.json.JSONException;
import org.json.JSONObject;

public class MiniAppInfo extends BaseMiniAppInfo {
  protected String appName;

  protected String appIcon;
  protected String appSlogan;
  protected String appDesc;
  protected String appCategory;
  protected String appTag;
  protected int appCategoryId;
  protected String appServiceEmail;
  protected String appServicePhone;
  protected boolean isPrivilege;

  public String getAppCategory() {
    return this.appCategory;
  }

  public int getAppCategoryId() {
    return this.appCategoryId;
  }

  public String getAppDesc() {
    return this.appDesc;
  }

  /**
   * Alias of getAppDesc: both read appDesc, and setAppDesc and setAppDescription both write it.
   */
  public String getAppDescription() { return this.appDesc; }

  public String getAppIcon() {
    return this.appIcon;
  }

  public String getAppName() {
    return this.appName;
  }

  public String getAppServiceEmail() {
    return this.appServiceEmail;
  }

  public String getAppServicePhone() {
    return this.appServicePhone;
  }

  public String getAppSlogan() {
    return this.appSlogan;
  }

  public String getAppTag() {
    return this.appTag;
  }

  public boolean isPrivilege() {
    return this.isPrivilege;
  }

  public void setAppCategory(String appCategory) {
    this.appCategory = appCategory;
  }

  public void setAppCategoryId(int appCategoryId) {
    this.appCategoryId = appCategoryId;
  }

  public void setAppDesc(String appDesc) {
    this.appDesc = appDesc;
  }
  public void setAppDescription(String appDesc) { this.appDesc = appDesc; }

  public void setAppIcon(String appIcon) {
    this.appIcon = appIcon;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public void setAppServiceEmail(String appServiceEmail) {
    this.appServiceEmail = appServiceEmail;
  }

  public void setAppServicePhone(String appServicePhone) {
    this.appServicePhone = appServicePhone;
  }

  public void setAppSlogan(String appSlogan) {
    this.appSlogan = appSlogan;
  }

  public void setAppTag(String appTag) {
    this.appTag = appTag;
  }

  public void setPrivilege(boolean privilege) {
    this.isPrivilege = privilege;
  }

  /**
   * Builds a new object on each call, with the keys appId, name, version, description, icon,
   * slogan, framework, category and tag. With Android's org.json, putting a null value removes the
   * key, so String fields that were never set are left out of the result.
   */
  public JSONObject toJSONObject() {
    JSONObject jo = new JSONObject();
    try {
      jo.put("appId",this.appId);
      jo.put("name",this.appName);
      jo.put("version", this.appVersion);
      jo.put("description",this.appDesc);
      jo.put("icon", this.appIcon);
      jo.put("slogan",this.appSlogan);
      // framework holds the enum constant's name and is left out when no type is set.
      if(this.miniAppType != null) {
        jo.put("framework", this.miniAppType.name());
      }
      // category carries the numeric appCategoryId, not the appCategory string, so an unset id is
      // written as 0.
      jo.put("category", this.appCategoryId);
      jo.put("tag", this.appTag);
    } catch (JSONException e){}
    return jo;
  }
}
