package com.alibaba.emas.android.mini.app.common.request;

import com.alibaba.module.android.mini.app.api.UpdateData;

/**
 * 更新请求回调接口
 */
public interface OnUpdateListener {

    /**
     * 请求更新信息成功时回调该接口
     */
    public void onSuccess(UpdateData data);

    /**
     * 请求更新信息失败时回调该接口
     */
    public void onFailed(String appId, boolean hasUpdate, int errorCode, UpdateData data);
}
