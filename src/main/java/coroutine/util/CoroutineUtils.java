package coroutine.util;

import continuation.Continuation;

import functions.Function;
import functions.Function2;

import dispatch.DispatchedContinuations;

import intrinsics.IntrinsicsKt;

import kotlin.runtime.CoroutineResult;
import kotlin.runtime.ResultKt;
import kotlin.runtime.UnitObject;

public abstract class CoroutineUtils {

    /**
     * Resumes the continuation with the given failure and then rethrows it.
     */
    public static final void resumeWithException(Continuation continuation, Throwable th) {
        // The failure reaches the continuation before it is thrown. If resumeWith itself throws,
        // that exception propagates instead of th.
        try {
            // result = Result .failed(E)
            CoroutineResult.Companion companion = CoroutineResult.COMPANION;
            Object exception = ResultKt.createFailure(th);
            continuation.resumeWith(CoroutineResult.of(exception));
            throw th;
        } catch (Throwable undeclared$) {
            // The unchecked generic cast throws any Throwable, including checked ones, without
            // declaring it. The return type lets the call follow throw.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Intercepts the given continuation and resumes it with Unit; failures are passed to completion.
     */
    public static final void startCoroutine(Continuation continuation, Continuation completion) {
        try {
            Continuation c = IntrinsicsKt.intercepted(continuation);

            // result = Result .success(T)
            CoroutineResult.Companion companion = CoroutineResult.COMPANION;
            Object result = CoroutineResult.of(UnitObject.instance);

            // Arguments 2 and null select the default for the onCancellation parameter.
            DispatchedContinuations.resumeCancellableWith$default(c, result, null, 2, null);
        } catch (Throwable e) {
            // An exception from intercepting or dispatching is sent to completion and then
            // rethrown to the caller.
            resumeWithException(completion, e);
        }
    }

    /**
     * Creates the coroutine for the block and receiver, intercepts it and resumes it with Unit.
     */
    public static final void startCoroutineCancellable(Function2 block, Object receiver, Continuation completion, Function onCancellation) {
        try {
            Continuation a = IntrinsicsKt.createCoroutine(block, receiver, completion);
            Continuation intercepted = IntrinsicsKt.intercepted(a);
            CoroutineResult.Companion companion = CoroutineResult.COMPANION;
            DispatchedContinuations.resumeCancellableWith(intercepted, CoroutineResult.of(UnitObject.instance), onCancellation);
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }
    }

    /**
     * Variant with default arguments: bit 4 of mask drops onCancellation.
     */
    public static void startCoroutineUnchecked(Function2 block, Object receiver, Continuation completion, Function onCancellation, int mask, Object marker) {
        // For example, mask 4 or 6 passes null, while mask 0 or 2 passes onCancellation through.
        startCoroutineCancellable(block, receiver, completion, (mask & 4) != 0 ? null : onCancellation);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
