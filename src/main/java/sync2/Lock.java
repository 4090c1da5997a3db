/*
 * Declares a lock and unlock pair. Companion.create returns a RunnableLock only when both delay
 * and logger are non-null, and a NoopLock otherwise.
 */
package sync2;

import functions.Function;

public interface Lock {

    Companion factory = Companion.instance;

    void lock();

    void unlock();

    final class Companion {
        public static final Companion instance = new Companion();

        public final NoopLock create(Runnable delay, Function logger) {
            return delay != null && logger != null ? new RunnableLock(delay, logger) : new NoopLock(null, 1, null);
        }
    }

}
