// Stand-in for WindVane's EnvUtil (WindVane SDK, not served).
package android.taobao.windvane.util;

import java.util.Locale;

public class EnvUtil {
    /** True when the device language is Chinese. */
    public static boolean isCN() {
        return "zh".equalsIgnoreCase(Locale.getDefault().getLanguage());
    }
}
