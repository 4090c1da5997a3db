/*
 * Coroutine exception handler that, on Android versions before P, passes each exception to the
 * thread's pre-handler and on P or later does nothing with it. findPreHandler uses reflection to
 * look up the static Thread.getUncaughtExceptionPreHandler method once and caches the outcome in
 * _preHandler. handleException invokes that method to fetch the current pre-handler, then forwards
 * the exception together with the current thread.
 */
package app.crash;

import android.os.Build;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class UncaughtExceptionForwarder extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public UncaughtExceptionForwarder() {
        super(CoroutineExceptionHandler.Key);
    }

    /**
     * Holds this object as a "not looked up yet" marker. After the first lookup it holds the
     * Method, or null when the method is absent or not public static, so a failed lookup is never
     * retried.
     */
    private volatile Object _preHandler = this;

    public final Method findPreHandler() {
        Object cached = _preHandler;
        if (cached != this) {
            return (Method) cached;
        }
        Method result = null;
        try {
            Method m = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
            // A method that exists but is not both public and static is treated the same as a
            // missing one.
            if (Modifier.isPublic(m.getModifiers()) && Modifier.isStatic(m.getModifiers())) {
                result = m;
            }
        } catch (Throwable ignored) {
        }
        _preHandler = result;
        return result;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Method preHandler = findPreHandler();
            Object preHandlerResult;
            try {
                // A null Method gives a null result, so the exception is then dropped without
                // being forwarded.
                preHandlerResult = preHandler != null ? preHandler.invoke(null) : null;
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw sneakyThrow(e);
            }
            // Anything that is not an UncaughtExceptionHandler, including null, counts as no
            // pre-handler.
            Thread.UncaughtExceptionHandler preHandlerValue =
                    preHandlerResult instanceof Thread.UncaughtExceptionHandler
                            ? (Thread.UncaughtExceptionHandler) preHandlerResult : null;
            if (preHandlerValue != null) {
                preHandlerValue.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the original throwable propagates
        // unchanged while the compiler treats it as unchecked.
        throw (T) thrown;
    }
}
