// Stand-in for WindVane's WVWrapWebResourceResponse (WindVane SDK, not served).
package android.taobao.windvane.webview;

import android.webkit.WebResourceResponse;

import java.io.InputStream;
import java.util.Map;

public class WVWrapWebResourceResponse extends WebResourceResponse {
    public WVWrapWebResourceResponse(String mimeType, String encoding, InputStream data, Map<String, String> headers) {
        super(mimeType, encoding, data);
        if (headers != null) {
            setResponseHeaders(headers);
        }
    }
}
