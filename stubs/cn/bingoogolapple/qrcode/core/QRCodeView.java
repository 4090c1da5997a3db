// Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple, not served): a camera scanning view built on
// zxing-android-embedded's BarcodeView (served), with a tip text over it.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import java.util.Collections;

public abstract class QRCodeView extends FrameLayout {
    protected final BarcodeView barcodeView;
    private final ScanBoxView scanBoxView;
    protected Delegate delegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barcodeView = new BarcodeView(context, attrs);
        addView(barcodeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void changeToScanQRCodeStyle() {
        barcodeView.setDecoderFactory(new DefaultDecoderFactory(
                Collections.singletonList(com.google.zxing.BarcodeFormat.QR_CODE)));
    }

    public void startCamera() {
        barcodeView.resume();
    }

    public void startSpotAndShowRect() {
        barcodeView.decodeSingle(result -> {
            if (delegate != null) {
                delegate.onScanQRCodeSuccess(result.getText());
            }
        });
    }

    public void stopCamera() {
        barcodeView.stopDecoding();
        barcodeView.pause();
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /**
     * Only onScanQRCodeSuccess is ever called in this stub; the library also reports camera open
     * failures and a dark scene through the other two.
     */
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    /**
     * Shows only the tip text; the library's ScanBoxView also draws the scan frame, its corner
     * marks and the moving scan line.
     */
    public static class ScanBoxView extends TextView {
        public ScanBoxView(Context context) {
            super(context);
            setTextColor(Color.WHITE);
            setGravity(Gravity.CENTER);
            setPadding(0, 32, 0, 96);
        }

        public String getTipText() {
            return getText().toString();
        }

        public void setTipText(String text) {
            setText(text);
        }
    }
}
