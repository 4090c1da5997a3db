/*
 * Single-method interface taking a context and a mini-app id.
 */
package com.alibaba.module.android.mini.app.windvane;

import android.content.Context;

public interface IGenerateQRCode {

    void onGenerateQRCode(Context context, String appId);

}
