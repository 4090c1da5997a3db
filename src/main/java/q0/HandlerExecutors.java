package q0;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public abstract class HandlerExecutors {

    public static Executor fromHandler(Handler handler) {
        return new HandlerExecutor(handler);
    }

    public static class HandlerExecutor implements Executor {
        public final Handler handler;

        public HandlerExecutor(Handler handler) {
            this.handler = (Handler) t0.h_2.g(handler);
        }

        @Override
        public void execute(Runnable runnable) {
            // Handler.post returns false when its looper is quitting. That becomes
            // RejectedExecutionException, so the task is not silently dropped.
            if (!this.handler.post((Runnable) t0.h_2.g(runnable))) {
                throw new RejectedExecutionException(this.handler + " is shutting down");
            }
        }
    }
}
