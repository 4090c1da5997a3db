// Stand-in for WindVane's WVUrlUtil (WindVane SDK, not served).
package android.taobao.windvane.util;

public class WVUrlUtil {
    /** An http(s) url, as opposed to a data:, file: or app scheme. */
    public static boolean isCommonUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
