package navigation;

import android.util.Log;

/**
 * Keeps count of the mini-app navigator calls (pop, push and the actions it does not know) and
 * logs each one.
 */
public final class NavigatorHelper {
    private static final NavigatorHelper INSTANCE = new NavigatorHelper();

    private int calls;

    public static NavigatorHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void report() {
        calls++;
        Log.d("NavigatorHelper", "navigator call " + calls);
    }
}
