/*
 * Adapts an Android Handler to Executor: each task is posted to the handler's message queue and
 * runs on the handler's thread.
 */
package q0;

import android.os.Handler;

import androidx.core.util.Preconditions;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public abstract class HandlerExecutors {

    public static Executor fromHandler(Handler handler) {
        return new HandlerExecutor(handler);
    }

    public static class HandlerExecutor implements Executor {
        public final Handler handler;

        public HandlerExecutor(Handler handler) {
            // A null handler fails here with NullPointerException, not on first use.
            this.handler = Preconditions.checkNotNull(handler);
        }

        @Override
        public void execute(Runnable runnable) {
            // post returns false when the handler's looper is exiting; the task is then rejected
            // with an exception rather than dropped silently.
            if (!this.handler.post(Preconditions.checkNotNull(runnable))) {
                throw new RejectedExecutionException(this.handler + " is shutting down");
            }
        }
    }
}
