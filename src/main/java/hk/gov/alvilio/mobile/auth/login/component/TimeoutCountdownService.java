/*
 * Runs a one-shot session timer as a started service. On start it loads the logout API and the
 * current auth state, picks the countdown length, subscribes to the event bus and starts a
 * CountDownTimer. When the timer finishes, it sends a logout request without waiting for the
 * reply, clears stored auth requests, stops itself and relaunches the main activity in a new task.
 * A StopCountdownEvent ends the service early, and onDestroy cancels the timer and unregisters
 * from the bus.
 */
package hk.gov.alvilio.mobile.auth.login.component;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.IBinder;

import app.api.LogoutApi;

import app.auth.AuthRequestFactory;
import app.auth.AuthStateManager;

import common.StopCountdownEvent;

import hk.gov.alvilio.mobile.main.MainActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import hk.gov.alvilio.mobile.env.BackendUrl;

import net.openid.appauth.AuthState;

import app.dalletro.LoginServiceFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimeoutCountdownService extends Service {
    public LogoutApi logoutApi;
    public AuthState authState;

    public CountDownTimer countdownTimer;
    /**
     * Countdown length in seconds, used unless onStartCommand replaces it.
     */
    public long timeoutSeconds = 30;

    public static void handleTimeout(TimeoutCountdownService thisService) {
        thisService.logout();
    }

    public final void logout() {
        Uri httpUrl = Uri.parse(BackendUrl.of("https://auth.example/realms/realm01/protocol/openid-connect/logout?id_token_hint=" + authState.getAccessToken()));
        // The reply is ignored in both callbacks, so the local cleanup below runs at once rather
        // than after the request completes.
        logoutApi.logout(httpUrl).enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

            }
        });

        AuthRequestFactory.getInstance(this).clear();
        Intent intent = new Intent(this, MainActivity.class);
        // Starting an activity from a service context needs a new task, and the clear flags drop
        // the existing back stack so the user lands on a fresh main screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // stopSelf only requests destruction, so startActivity on the next line still runs with
        // this context.
        stopSelf();
        startActivity(intent);
    }

    public final void startCountdown() {
        final TimeoutCountdownService thisService = this;

        // Total time is in milliseconds with a one-second tick; for example, the default of 30
        // gives 30000 ms.
        countdownTimer = new CountDownTimer(timeoutSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                handleTimeout(thisService);
            }
        }.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The timer is null if the service is destroyed before onStartCommand has run.
        if (null != countdownTimer) {
            countdownTimer.cancel();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Let it continue running until it is stopped.
        final Context context = this;

        logoutApi = LoginServiceFactory.getInstance().getService();

        AuthStateManager authStateStore = AuthStateManager.getInstance(context);
        authState = authStateStore.getCurrent();

        // When the store reports expiry, the timeout becomes its seconds-until-expiry value
        // instead of the default.
        if (authStateStore.isExpired()) {
            timeoutSeconds = authStateStore.getSecondsUntilExpiry();
        }

        // Guarded because onStartCommand can run more than once, and EventBus rejects a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        startCountdown();

        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again with a null intent.
        return START_STICKY;
    }

    /**
     * Delivered on the main thread; stopSelf leads to onDestroy, which cancels the timer so the
     * timeout logout does not run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopCountdownEvent(StopCountdownEvent event) {
        stopSelf();
    }
}
