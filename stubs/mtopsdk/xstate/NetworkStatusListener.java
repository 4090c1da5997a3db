// Stand-in for the MTOP gateway client SDK (mtopsdk, not served). No MTOP gateway can be reached from
// this build, so requests answer a failed response; the names describe what the callers do with them.
package mtopsdk.xstate;

import android.content.Context;

/** Told when the network state may have changed. */
public interface NetworkStatusListener {
    void updateNetworkStatus(Context context);
}
