/*
 * Obtains a Firebase messaging token on a background thread, saves it with the app version in
 * private shared preferences, and passes it to a callback on the main thread. doInBackground
 * builds Firebase options, initializes an app, requests the token and stores it, turning any
 * exception into an empty string. onPostExecute then hands that result to the caller's callback.
 */
package hk.gov.alvilio.mobile.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.iid.FirebaseInstanceId;

public class RegisterAppToGCM extends AsyncTask<Void, Void, String> {

	private static final String TAG = "RegisterAppToGCM";
	/**
	 * Shared with PushMainController, so the options and the token request use the same sender.
	 */
	private static final String SENDER_ID = PushMainController.PROJECT_NUMBER;
	public static final String PROPERTY_REG_ID = "registration_id";
	public static final String PROPERTY_APP_VERSION = "appVersion";
	private int appVersion;
	private PushMainController.UpdateGCMRegIdInterface callback;

	private Context ctx;

	public RegisterAppToGCM(Context ctx, int appVersion, PushMainController.UpdateGCMRegIdInterface callback) {
		this.ctx = ctx;
		this.appVersion = appVersion;
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... params) {
		// Starts empty so a failure returns "" rather than null.
		String token="";
		try {
			// Initialize Firebase
			Log.v(TAG,"Build Firebase");

			FirebaseOptions.Builder options = new FirebaseOptions.Builder()
					.setApplicationId("YOUR_FIREBASE_APP_ID")
					.setDatabaseUrl("https://your-project-id.firebaseio.com")
					.setStorageBucket("your-project-id.appspot.com")
					.setGcmSenderId(SENDER_ID)
					.setProjectId("your-project-id");

			Log.v(TAG, "Build Firebase End and initialize App");
			FirebaseApp myApp = FirebaseApp.initializeApp(ctx, options.build());
			Log.v(TAG, "Build Firebase myApp");
			// Blocking network call, which is why it runs in doInBackground.
			token = FirebaseInstanceId.getInstance(myApp).getToken(SENDER_ID, "FCM");

			Log.v(TAG, "Build Firebase Regid");
			Log.v(TAG, " Firebase Initialized with regId");
			Log.v(TAG, "Device registered, FCM registration ID received");
			sendRegistrationIdToBackend();
			// Reached only when the token call succeeds, so a failure stores nothing.
			storeRegistrationId(ctx, token);
		}catch (Exception ex) {
			Log.v(TAG, "Error :" + ex.getMessage());
			token = "";
		}
		return token;
	}

	private void sendRegistrationIdToBackend() {
	}

	private void storeRegistrationId(Context context, String regId) {
		final SharedPreferences prefs = getGCMPreferences(context);
		Log.i(TAG, "Saving regId on app version " + appVersion);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PROPERTY_REG_ID, regId);
		editor.putInt(PROPERTY_APP_VERSION, appVersion);
		// commit writes synchronously, which is acceptable off the main thread.
		editor.commit();
	}

	private SharedPreferences getGCMPreferences(Context context) {
		// The file name comes from PushMainController's class name, so renaming that class loses
		// saved values.
		return context.getSharedPreferences(PushMainController.class.getSimpleName(), Context.MODE_PRIVATE);
	}

	@Override
	protected void onPostExecute(String regId) {
		super.onPostExecute(regId);
		// doInBackground never returns null, so the callback also gets "" after a failure.
		if (regId != null) {
			if (callback != null) {
				callback.updateGCMRegId(regId);
			}
			Log.v(TAG, "Registration finished");
		}
	}
}
