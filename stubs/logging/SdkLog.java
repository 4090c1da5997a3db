// Stand-in for the MTOP gateway client SDK (mtopsdk, not served). No MTOP gateway can be reached from
// this build, so requests answer a failed response; the names describe what the callers do with them.
package logging;

import android.util.Log;

public class SdkLog {
    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
