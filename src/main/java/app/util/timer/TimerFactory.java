package app.util.timer;

import java.util.Timer;

public abstract class TimerFactory {
    /**
     * A null name gives an unnamed Timer; isDaemon sets whether its thread is a daemon.
     */
    public static final Timer createTimer(String name, boolean isDaemon) {
        return name == null ? new Timer(isDaemon) : new Timer(name, isDaemon);
    }
}
