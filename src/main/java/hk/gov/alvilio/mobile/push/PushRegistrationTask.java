package hk.gov.alvilio.mobile.push;

import android.app.Activity;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Offers an easy way to do the registration task with a small piece of code.
 */

public class PushRegistrationTask {

	private static final String TAG = "PushRegistrationTask";

	private static final int RETRY_INTERVAL_MS = 5000;

	private Activity ctx;

	public PushRegistrationTask(Activity currentActivity) {
		this.ctx = currentActivity;
		PushMainController.getGCMRegId(ctx, new PassGCMRegIdtoMNS());
	}

	private class PassGCMRegIdtoMNS implements PushMainController.UpdateGCMRegIdInterface {


		@Override
		public void updateGCMRegId(String regId) {
			if (!regId.isEmpty()) {
				PushMainController.getMNSDeviceId(ctx, regId, new UpdateMNSDeviceIdClass());
			}

		}
	}


	private class UpdateMNSDeviceIdClass implements PushMainController.UpdateMNSDeviceIdInterface {

		@Override
		public void updateMNSDeviceId(String deviceId) {
			if (deviceId.isEmpty()) {
				// retry after a specific time
				Log.v(TAG, "wait "+RETRY_INTERVAL_MS+"ms to retry registration");
				final Timer timer = new Timer();
				TimerTask task = new TimerTask() {

					@Override
					public void run() {
						timer.cancel();
						// rebuild GCM registration id and try register again
						PushMainController.getGCMRegId(ctx, new PassGCMRegIdtoMNS());
					}

				};

				timer.schedule(task, RETRY_INTERVAL_MS);
			}

		}
	}

}
