// Stand-in for WindVane's IWVWebView (WindVane SDK, not served): what plugins see of their page.
package android.taobao.windvane.webview;

import android.content.Context;
import android.view.View;

public interface IWVWebView {
    Context getContext();

    View getView();

    String getUrl();

    void loadUrl(String url);

    void evaluateJavascript(String script);

    void showLoadingView();

    void hideLoadingView();
}
