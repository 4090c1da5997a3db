/*
 * Provider hook that receives a scanned QR code string and returns a boolean.
 */
package com.alibaba.emas.android.qrcode.api;

import com.alibaba.module.android.core.api.provider.IProvider;

/**
 * 二维码扫描结果监听入口
 */
public interface IQRCodeScanProvider extends IProvider {
    boolean getScanResult(String code);
}
