package app.util.timer;

import java.util.Timer;

public abstract class TimerFactory {
    /**
     * A null name gives an unnamed Timer; z sets whether its thread is a daemon.
     */
    public static final Timer createTimer(String str, boolean z) {
        return str == null ? new Timer(z) : new Timer(str, z);
    }
}
