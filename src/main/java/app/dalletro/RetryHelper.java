/*
 * Wraps Retrofit's enqueue so that a transport failure, or a status of 500 or above, is retried on
 * a fresh clone of the call. Each retry waits one second on the main looper. The caller's Callback
 * sees only the final response or failure.
 */
package app.dalletro;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RetryHelper {
    // Retries a failed call or a 5xx response up to two times, one second apart.
    public static void enqueueWithRetry(Call call, Callback callback) {
        call.enqueue(new Callback() {
            // One counter is shared by the original call and all clones, because each retry
            // enqueues this same callback object. Failures and 5xx responses count together, so at
            // most three attempts run before the caller is told.
            public int retryCount = 0;

            @Override
            public void onResponse(Call call, Response response) {
                if (response.code() >= 500 && retryCount < 2) {
                    retryCount++;
                    scheduleRetry(call);
                } else {
                    callback.onResponse(call, response);
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                if (retryCount < 2) {
                    retryCount++;
                    scheduleRetry(call);
                } else {
                    callback.onFailure(call, throwable);
                }
            }

            public final void scheduleRetry(Call failedCall) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> retry(failedCall), 1000);
            }

            private void retry(Call failedCall) {
                // A Retrofit Call can be executed only once, so the retry sends a clone with the
                // same request.
                Call newCall = failedCall.clone();
                newCall.enqueue(this);
            }
        });
    }
}
