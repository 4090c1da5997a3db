package com.alibaba.module.android.mini.app.api;

/**
 * appInfo is a plain String. isFavorite answers synchronously, while add and remove report through
 * ServiceCallback.
 */
public interface IMiniAppFavoriteService {
  /**
   * 系统收藏接口
   *
   * @param appInfo appInfo
   */
  void addToFavorites(String appInfo, ServiceCallback callback);

  /**
   * 是否已收藏
   *
   * @param appInfo appInfo
   * @return 是否已收藏
   */
  boolean isFavorite(String appInfo);

  /**
   * 取消收藏接口
   *
   * @param appInfo appInfo
   */
  void removeFromFavorites(String appInfo, ServiceCallback callback);
}
