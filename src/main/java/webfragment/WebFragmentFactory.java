package webfragment;

import android.net.Uri;
import android.taobao.windvane.fragment.WVWebViewFragment;
import android.taobao.windvane.webview.WVWebChromeClient;
import android.taobao.windvane.webview.WVWebView;
import android.taobao.windvane.webview.WVWebViewClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Builds the web fragment of a mini app page: a web view with the given clients, placed into the
 * container view and loading the page url.
 */
public class WebFragmentFactory {
    private static final WebFragmentFactory instance = new WebFragmentFactory();

    public static WebFragmentFactory getInstance() {
        return instance;
    }

    public Fragment createWebFragment(FragmentActivity activity, Uri url, int containerId, String miniAppId,
                                      WVWebViewClient client, WVWebChromeClient chromeClient) {
        WVWebView webView = new WVWebView(activity);
        webView.setWebViewClient(client);
        webView.setWebChromeClient(chromeClient);
        WVWebViewFragment fragment = new WVWebViewFragment(webView);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, miniAppId)
                .commitNow();
        if (url != null) {
            webView.loadUrl(url.toString());
        }
        return fragment;
    }
}
