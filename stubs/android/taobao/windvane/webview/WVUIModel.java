// Stand-in for WindVane's WVUIModel (WindVane SDK, not served): a loading overlay over a web view.
package android.taobao.windvane.webview;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WVUIModel {
    private final Activity activity;
    private final View webView;
    private final String loadingMsg;
    private View loadingView;
    private boolean showLoading;

    public WVUIModel(Activity activity, View webView, String loadingMsg) {
        this.activity = activity;
        this.webView = webView;
        this.loadingMsg = loadingMsg;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public void showLoadingView() {
        showLoading = true;
        if (loadingView == null && webView.getParent() instanceof ViewGroup) {
            LinearLayout box = new LinearLayout(activity);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setBackgroundColor(Color.WHITE);
            box.setClickable(true);
            box.addView(new ProgressBar(activity));
            if (!TextUtils.isEmpty(loadingMsg)) {
                TextView text = new TextView(activity);
                text.setText(loadingMsg);
                text.setTextColor(Color.DKGRAY);
                box.addView(text);
            }
            ((ViewGroup) webView.getParent()).addView(box, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loadingView = box;
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoadingView() {
        showLoading = false;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
}
