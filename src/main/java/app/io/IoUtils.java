/*
 * Closes a Closeable after some work, and decides how a close failure surfaces by whether that
 * work already failed.
 */
package app.io;

import java.io.Closeable;
import java.io.IOException;

import kotlin.ExceptionsKt;

public abstract class IoUtils {
    public static final void closeQuietly(Closeable closeable, Throwable cause) {
        if (closeable == null) return;
        // With no prior failure, an IOException from close is rethrown unchecked. With a cause,
        // any close failure is attached to it as suppressed, so the original stays the one that
        // propagates.
        if (cause == null) {
            try {
                closeable.close();
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
        } else {
            try {
                closeable.close();
            } catch (Throwable t) {
                ExceptionsKt.addSuppressed(cause, t);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
