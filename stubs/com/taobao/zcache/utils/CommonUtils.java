// Stand-in for the zcache package-cache SDK (com.taobao.zcache, not served).
package com.taobao.zcache.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class CommonUtils {
    /** An HTTP date header as epoch ms, or 0 when it can't be parsed. */
    public static long parseDate(String date) {
        try {
            return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
