package app.dalletro;

import android.os.Handler;
import android.os.Looper;

public abstract class RetryHelper {
    // Retries a failed call or a 5xx response up to two times, one second apart.
    public static void enqueueWithRetry(jn.d_2 call, jn.f_2 callback) {
        call.enqueue(new jn.f_2() {
            public int retryCount = 0;

            @Override
            public void onResponse(jn.d_2 call, jn.x_2 response) {
                if (response.b() >= 500 && retryCount < 2) {
                    retryCount++;
                    scheduleRetry(call);
                } else {
                    callback.onResponse(call, response);
                }
            }

            @Override
            public void onFailure(jn.d_2 call, Throwable throwable) {
                if (retryCount < 2) {
                    retryCount++;
                    scheduleRetry(call);
                } else {
                    callback.onFailure(call, throwable);
                }
            }

            public final void scheduleRetry(jn.d_2 failedCall) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> retry(failedCall), 1000);
            }

            private void retry(jn.d_2 failedCall) {
                jn.d_2 newCall = failedCall.clone();
                enqueueWithRetry(newCall, callback);
            }
        });
    }
}
