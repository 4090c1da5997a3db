/*
 * Camera screen that scans a QR code with ZXingView, offers the decoded text to the registered
 * IQRCodeScanProvider instances in turn, then closes. onCreate binds the views, sets the title and
 * padding, makes the activity the view's delegate and switches it to QR style. The camera runs
 * from onStart to onStop, so scanning happens only while the screen is visible. Dark-camera
 * callbacks add a brightness tip to the scan box text, and light ones remove it.
 */
package com.alibaba.emas.android.qrcode;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.emas.android.qrcode.api.IQRCodeScanProvider;
import com.alibaba.module.android.core.api.provider.IProvider;
import com.alibaba.module.android.core.servicebus.provider.ProviderManager;

import java.util.List;

public class QRCodeScanActivity extends AppCompatActivity implements QRCodeView.Delegate {

    private ZXingView zxingView;
    private ImageView backButton;
    private Window window;

    @Override
    @SuppressLint("WrongViewCast")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_activity_scan);

        // initView must run first, because initTitle pads backButton and would hit a null field
        // otherwise.
        initView();

        initTitle();

        zxingView.setDelegate(this);

        zxingView.changeToScanQRCodeStyle();

        initBackButton();

        judgeNeedLightUp();
    }

    private void initView() {
        zxingView = findViewById(R.id.zxingview);
        backButton = findViewById(R.id.iv_back);
    }

    private void initTitle() {
        String scanTitle = getResources().getString(R.string.qrcode_title);
        setTitle(scanTitle);

        StatusBarUtils.setupStatusBar(this);
        // judgeNeedLightUp lays the window out under the status bar, so a top padding of the
        // status bar height keeps the back button below that bar. The bottom gets the same
        // padding.
        backButton.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, StatusBarUtils.getStatusBarHeight(this));
    }

    @Override
    public void onStart() {
        super.onStart();

        zxingView.startCamera();

        zxingView.startSpotAndShowRect();
    }

    @Override
    public void onStop() {
        zxingView.stopCamera();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        zxingView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        List<IProvider> providers = ProviderManager.getInstance().getProvider(IQRCodeScanProvider.class.getName());
        if (null != providers && !providers.isEmpty()) {
            for (IProvider provider : providers) {
                if (provider instanceof IQRCodeScanProvider) {
                    // The first provider returning true ends the loop, and entries that are not
                    // IQRCodeScanProvider are skipped.
                    if (((IQRCodeScanProvider) provider).getScanResult(result)) {
                        break;
                    }
                }
            }
        }

        // The activity closes after one result, even if no provider took it or none is registered.
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = zxingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = getResources().getString(R.string.qrcode_tips);
        if (isDark) {
            // The contains check keeps repeated dark callbacks from appending the tip more than
            // once.
            if (!tipText.contains(ambientBrightnessTip)) {
                zxingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cutting at the tip's first occurrence restores the earlier text, e.g. "Scan"
                // plus the tip gives back "Scan".
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                zxingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    private void initBackButton() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QRCodeScanActivity.this.finish();
            }
        });
    }

    private void judgeNeedLightUp() {
        window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        window.setAttributes(layoutParams);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
