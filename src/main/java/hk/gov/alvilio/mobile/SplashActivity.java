package hk.gov.alvilio.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.os.Bundle;

import hk.gov.alvilio.mobile.common.ContentRetriever;
import hk.gov.alvilio.mobile.common.ContentUpdater;
import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.common.IOUtil;
import hk.gov.alvilio.mobile.common.MsgBox;
import hk.gov.alvilio.mobile.common.Navigator;
import hk.gov.alvilio.mobile.common.UsageLogUtil;
import hk.gov.alvilio.mobile.push.PushDetailActivity;
import hk.gov.alvilio.mobile.push.PushRegistrationTask;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {
	public static final int SPLASH_TIMEOUT = 2000;
	public static final String VERSION_KEY = "PREFS_VERSION_KEY";
	public static SplashStatus splashStatus = SplashStatus.TIMING;
	public static final String INTENT_EXTRA_MSG_ID = "pushMsgId";
	private String pushMsgId;
	private Timer splashTimer;

	/**
	 * In test mode (for debug use only), tutorial will be shown every time the
	 * app is launched. Please note that this mode is only for **DEBUG USE**!
	 */
	private static final boolean ALWAYS_SHOW_TUTORIAL = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FMA.setLocale(this);
		setContentView(R.layout.splash);

		contentInitAndUpdate();
		pushMsgId = getIntent().getStringExtra(INTENT_EXTRA_MSG_ID); // For detail page display
		
		UsageLogUtil.addLog(this, "launch");
		new UsageLogUtil().uploadLog(this);
		new PushRegistrationTask(this);
		
		checkRoot();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (FMA.exitCode) {
			FMA.endApp(this);
		} else {
			splashTimer = new Timer();
			// The task runs on the Timer's own thread after 2000 ms and navigates only if
			// splashStatus is still TIMING. Every onResume schedules another task.
			splashTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					if (splashStatus == SplashStatus.TIMING)
						afterSplash();
				}
			}, SPLASH_TIMEOUT);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (splashTimer != null) {
			splashTimer.cancel();
			splashTimer = null;
		}
	}

	/**
	 * Handles a new intent while the activity is alive: shows a message box
	 * if one is carried, otherwise restarts the splash timing.
	 */
	@Override
    protected void onNewIntent(Intent intent){
        // Replaced on every new intent, becoming null when the extra is absent.
        pushMsgId=intent.getStringExtra(INTENT_EXTRA_MSG_ID);
        
        String msg=intent.getStringExtra("MsgBox");
        if(msg!=null){ 
            boolean killApp = intent.getBooleanExtra("killAppAfterClick", false);
            if(killApp)
                MsgBox.pop(this,intent.getStringExtra("MsgBox"),MsgBox.killAppAfterClick);
            else {
                // Content is reloaded now, and navigation waits for the button, since
                // afterMsgBoxClick calls afterSplash.
                MsgBox.pop(this,intent.getStringExtra("MsgBox"),afterMsgBoxClick());
                contentInitAndUpdate();
            }
        }else{
            // No timer is started here; onResume, which follows onNewIntent, schedules it.
            splashStatus=SplashStatus.TIMING;
            contentInitAndUpdate();
        }
    }

	private OnClickListener afterMsgBoxClick() {
		return new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				afterSplash();
			}
		};
	}

	/**
	 * Initializes the internal storage content and checks for content updates.
	 */
	private void contentInitAndUpdate() {
		// Initialize internal storage files:
		ContentUpdater.initInternalStorageContent(SplashActivity.this);
		// FMA.content is replaced here, and screens read their text through it, so this runs
		// before any navigation.
		FMA.content = new ContentRetriever(this);

		// Check content update
		ContentUpdater updater = new ContentUpdater();
		updater.checkContentUpdate(this);

	}

	private static Boolean checkFirstLaunch(Context context) {
        final String storedVersion = IOUtil.readPreference(context, VERSION_KEY);
        // First launch means VERSION_KEY has no stored value.
        if (storedVersion.equals("")) {
               return true;
        } else {
               return false;
        }
	}
	
	private void checkRoot() {
        String[] paths = { "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su" };
        for (String path : paths) {
                // A message is shown for each matching path, and launch continues either way.
                if (new File(path).exists())
                        MsgBox.pop(this, "This app is only supported on unmodified versions of Android.");
        }
	}

	public enum SplashStatus {
		TIMING, HOLD;
	}

	// Disable back button
	@Override
	public void onBackPressed() {
		// No need to do anything here
	}

	/**
	 * After splash page, go to home page.
	 */
	private void afterSplash() {
		// Reset on every pass through the splash.
		IOUtil.writePreference(this, "whatsNewShown", "no");
		Navigator.toPage(this, "home");
		
		if (checkFirstLaunch(this) || ALWAYS_SHOW_TUTORIAL) {
			startActivity(new Intent(this, TutorialActivity.class));
		}
		// Started after home and the tutorial, so the detail page ends up on top of both.
		if(pushMsgId!=null){ // Display the Notification detail page on top of the home page if any
			Intent intent=new Intent(this,PushDetailActivity.class);
			intent.putExtra(INTENT_EXTRA_MSG_ID,pushMsgId);
			startActivity(intent);
		}
		
	}
}
