// Stand-in for the log helper of the MTOP gateway client SDK (mtopsdk, not served): error() writes
// the message and throwable to Logcat under the given tag through android.util.Log.e.
package logging;

import android.util.Log;

public class SdkLog {
    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
