/*
 * Builds the home screen: a big-banner pager that advances on its own, a two-column grid of small
 * banners, and an edit mode for changing those banners. The slideshow runs on a java.util.Timer
 * whose NextPageTask posts an empty message to a Handler, and handleMessage then moves the pager
 * on the UI thread. The timer is created in onResume when the field is null, cancelled and nulled
 * in onStop, and replaced on every pager touch. Small banners come from the customized list saved
 * in preferences when HomeBannerHelper returns one, otherwise from the default content list.
 * onEdit and onEditFinished start a new HomeActivity with and without the edit-mode extra.
 */
package hk.gov.alvilio.mobile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.slidingmenu.lib.app.SlidingFragmentActivity;
import com.viewpagerindicator.CirclePageIndicator;

import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.common.IOUtil;
import hk.gov.alvilio.mobile.common.Navigator;
import hk.gov.alvilio.mobile.common.UsageLogUtil;
import hk.gov.alvilio.mobile.common.ViewUtil;
import hk.gov.alvilio.mobile.push.PushListBuilder;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends SlidingFragmentActivity implements Handler.Callback{
	private ViewPager mPager;
	private PagerAdapter mPagerAdapter;
	protected String lang;
	/**
	 * Holds the big-banner entries; its length is both the pager's page count and the modulus used
	 * when the slideshow wraps.
	 */
	protected JSONArray bigBannerJSON;
	protected JSONArray smallBannerListJSON;
	/**
	 * When non-null it replaces smallBannerListJSON both for the number of small banners and for
	 * each banner's content.
	 */
	private JSONArray smallBannerCustJSON;
	public static final String INTENT_EXTRA_EDIT_MODE = "editMode";

	private static final long SLIDESHOW_SPEED_MS = 5000;
	/**
	 * A cancelled java.util.Timer cannot be scheduled again, so every restart creates a new Timer
	 * instead of reusing this one.
	 */
	private Timer autoSlideShowTimer;
	/**
	 * Static, so its value is shared by every HomeActivity instance; it is true from the moment a
	 * request is sent until a result arrives or a later check finds all permissions granted.
	 */
	private static boolean requestingPermission;
	private final int REQUEST_CODE = 200;

	@SuppressLint("ResourceAsColor")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FMA.setLocale(HomeActivity.this);

		//request system permission
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Runtime permission requests exist only from Android M, so older devices skip the
			// check.
			Verifypermissions();
		}

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);	//Use custom title home bar
		setContentView(R.layout.home);
		Intent intent = getIntent();
		boolean editMode = intent.getBooleanExtra(INTENT_EXTRA_EDIT_MODE, false);
		// In edit mode the title bar uses the tick layout to end editing; otherwise it uses the
		// edit layout to start it.
		int titleWindowLayout = (editMode == true)? R.layout.window_title_menu_tick : R.layout.window_title_menu_edit; 
		getWindow().setFeatureInt( Window.FEATURE_CUSTOM_TITLE, titleWindowLayout);

		((TextView) HomeActivity.this.findViewById(R.id.title)).setText(getString(R.string.org));

		FMA.initSlidingMenu(HomeActivity.this);

		bigBannerJSON = FMA.content.getContentJSONArray("$.home.bigBanner");

		smallBannerListJSON = FMA.content.getContentJSONArray("$.home.smallBanner");
		smallBannerCustJSON = HomeBannerHelper.getSmallBannerCustJSON(HomeActivity.this);	//NULL if not customized or retrieve JSON error

		lang = FMA.getLocale(HomeActivity.this);
		// ViewPager Big Banner
		mPager = (ViewPager) findViewById(R.id.pager);
		mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
		mPager.setAdapter(mPagerAdapter);

		mPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Any touch on the pager cancels the running slideshow so the next automatic page
				// turn comes a full interval after the user's last touch.
				autoSlideShowTimer.cancel();
				// restart the auto slideshow timer
				autoSlideShowTimer = new Timer();
				// The Handler is built on the UI thread with this activity as its callback, so the
				// timer thread's message is handled by handleMessage on the UI thread, where
				// changing the pager is allowed.
				autoSlideShowTimer.schedule(
						new NextPageTask(new Handler(HomeActivity.this)),
						SLIDESHOW_SPEED_MS, SLIDESHOW_SPEED_MS);
				// Returning false leaves the touch unconsumed so the pager still handles the swipe
				// itself.
				return false;
			}
		});

		CirclePageIndicator pagerIndicator = (CirclePageIndicator) findViewById(R.id.pagerIndicator);
		pagerIndicator.setViewPager(mPager);

		// resize ViewPager height to 0.5625 of screen width
        ViewUtil.setViewHeight(mPager, (int)(ViewUtil.getScreenWidth(HomeActivity.this) / 640.0f * 360.0f));

		// Small Banner
		int numSBanner = 0;
		// The default count comes from content as text and is parsed to an int, while a customized
		// list supplies its own length, so an edit never changes the number of slots shown.
		if (smallBannerCustJSON == null) {
			numSBanner = Integer.parseInt(FMA.content.getContent("$.home.smallBannerDefaultNum"));
		} else {
			numSBanner = smallBannerCustJSON.length();
		}
		RelativeLayout sBannerLeft = (RelativeLayout) findViewById(R.id.sBannerLeft);
		RelativeLayout sBannerRight = (RelativeLayout) findViewById(R.id.sBannerRight);
		HomeBannerHelper.SmallBannerOnClickInterface sBannerOnClickListener;
		if (editMode) {
			sBannerOnClickListener = new SmallBannerEditOnClickListener();
		} else {
			sBannerOnClickListener = new SmallBannerNormalOnClickListener();
		}

		// Index i decides both the banner's data and its place: even indexes go to the left
		// column, odd ones to the right, two per row.
		for (int i = 0; i < numSBanner; i++) {
			JSONObject thisBannerJSON = getSmallBannerItemJSON(i);
			HomeBannerHelper.displaySmallBanner(
					HomeActivity.this, thisBannerJSON, lang, 
					i, sBannerLeft, sBannerRight, 
					editMode, sBannerOnClickListener);
		}

		checkShowWhatsNew();
	}

	private void Verifypermissions() {

		//  Manage the permissions
		String[] permissions;

		// From TIRAMISU onward the two external-storage permissions are left out of the request;
		// every other permission is the same on both branches.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
			permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
					Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
		} else {
			permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
					Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
		}

		//check if got permission allready
		boolean havePermissions = true;
		for (String permission : permissions) {
			// One permission that is not granted makes havePermissions false, and then the whole
			// list is requested, including any that are already granted.
			havePermissions &= ContextCompat.checkSelfPermission(getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED;
		}
		//if no permissions
		if (!havePermissions) {
			//request permission
			ActivityCompat.requestPermissions(HomeActivity.this, permissions, REQUEST_CODE);
			//request status flag
			requestingPermission = true;

		} else {
			//request status flag
			if (requestingPermission == true) {
				requestingPermission = false;
			}
		}
	}

	/**
	 * This ends the pending request. The check runs again the next time the screen is created.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		//request status flag
		requestingPermission = false;
	}

	/**
	 * Runs on the timer's background thread, so it only posts a message and leaves the page change
	 * to handleMessage.
	 */
	private class NextPageTask extends TimerTask {

		Handler handler;

		public NextPageTask(Handler handler) {
			this.handler = handler;
		}

		@Override
		public void run() {
			// The message contents are ignored; handleMessage treats any message as one step
			// forward.
			handler.sendEmptyMessage(0);
		}

	}

	@Override
	public boolean handleMessage(Message msg) {
		// Wraps to the first page after the last; with 3 banners on page 2, (2 + 1) % 3 = 0 shows
		// page 0 again.
		mPager.setCurrentItem((mPager.getCurrentItem() + 1)%bigBannerJSON.length());
		return true;
	}


	@Override
	public void onStop() {
		super.onStop();
		// Closes the sliding menu if it is open, so the screen comes back with the menu closed.
		if (getSlidingMenu().isBehindShowing()) toggle();
		// Cancelling and nulling the timer here is what lets onResume create a fresh one, since
		// onResume only schedules when the field is null.
		if (autoSlideShowTimer != null) autoSlideShowTimer.cancel();
		autoSlideShowTimer = null;
	}	

	public void toggleSlidingMenu(View view) {
		toggle();
	}

	@Override
	protected void onResume() {
		super.onResume();
		FMA.setLocale(HomeActivity.this);
		UsageLogUtil.addLog(HomeActivity.this, "home");
		// The null check stops a second timer from starting when onResume runs without an earlier
		// onStop.
		if (autoSlideShowTimer == null) {
			autoSlideShowTimer = new Timer();
			autoSlideShowTimer.schedule(
					new NextPageTask(new Handler(HomeActivity.this)),
					SLIDESHOW_SPEED_MS, SLIDESHOW_SPEED_MS);
		}
	}

	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
		builder.setMessage(FMA.content.getWord("$.misc.exitConfirm"))
		.setCancelable(false)
		.setPositiveButton(FMA.content.getWord("$.misc.yes"),
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Intent exitIntent = new Intent(getApplicationContext(), SplashActivity.class);
				// CLEAR_TOP with SINGLE_TOP returns to an existing SplashActivity and removes the
				// activities above it, instead of stacking a new splash screen.
				exitIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// flag to detect exit from app
				FMA.exitCode = true;
				// exitCode is set before the intent is sent, so it is already true when the splash
				// screen receives the intent.
				startActivity(exitIntent);
			}
		})
		.setNegativeButton(FMA.content.getWord("$.misc.cancel"),
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Edit mode is reached by starting a new HomeActivity with the extra set, rather than by
	 * changing this one in place.
	 */
	public void onEdit( View v) {
		Intent intent = new Intent(this, HomeActivity.class);
		intent.putExtra(INTENT_EXTRA_EDIT_MODE, true);
		startActivity(intent);
	}
	/**
	 * Starting without the extra reads it back as false, so the new screen is in normal mode.
	 */
	public void onEditFinished( View v) {
		Intent intent = new Intent(this, HomeActivity.class);
		startActivity(intent);
	}
	/* 
	 * Show the push message list as a popup if it has not been shown yet
	 */
	private void checkShowWhatsNew() {
		String whatsNewShown = IOUtil.readPreference(this, "whatsNewShown");
		// Only the exact stored value "no" shows the popup; any other stored value skips it.
		boolean showWhatsNew = whatsNewShown.equals("no");
		if (showWhatsNew) {
			// The builder is created only for its effect; no reference to it is kept.
			new PushListBuilder(this, PushListBuilder.ShowType.POPUP);
		}
	}
	/**
	 * Uses the same source as onCreate's count: the customized list if present, otherwise the
	 * default list. Returns null and logs when the index is out of range or the entry is not an
	 * object.
	 */
	private JSONObject getSmallBannerItemJSON(int index) {
		JSONObject ret = null;
		try {
			if (smallBannerCustJSON == null) {
				ret = smallBannerListJSON.getJSONObject(index);
			} else {
				ret = smallBannerCustJSON.getJSONObject(index);
			}
		} catch (JSONException e) {
			Log.e("HomeActivity getSmallBannerItemJSON", "JSONException: failed to get smallBannerJSON at index " + Integer.toString(index));
		}
		return ret;
	}

	/**
	 * In normal mode a tap logs usage as "home_" followed by the banner's action and then
	 * navigates to that action.
	 */
	private class SmallBannerNormalOnClickListener implements HomeBannerHelper.SmallBannerOnClickInterface {
		@Override
		public void onClick(int index) {
			JSONObject thisBannerJSON = null;
			try {
				thisBannerJSON = getSmallBannerItemJSON(index);
				String bannerAction = thisBannerJSON.getString("action");
				UsageLogUtil.addLog(HomeActivity.this, "home_" + bannerAction);
				try {
					String url = thisBannerJSON.getString("url");
					// A url starting with "$." is a content key and is swapped for the text that
					// FMA.content holds under it.
					if (url.startsWith("$.")) {
						url = FMA.content.getWord(url);
					}
					Navigator.toPage(HomeActivity.this, bannerAction, url);
				} catch (JSONException e) {
					// A banner without a url still navigates, passing null so that only the action
					// chooses the page.
					Navigator.toPage(HomeActivity.this, bannerAction, null);
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * In edit mode a tap opens the selection screen and passes the slot index that the chosen
	 * banner will replace.
	 */
	private class SmallBannerEditOnClickListener implements HomeBannerHelper.SmallBannerOnClickInterface {
		@Override
		public void onClick(int index) {
			Intent intent = new Intent(HomeActivity.this, HomeSmallBannerSelectActivity.class);
			intent.putExtra(HomeSmallBannerSelectActivity.INTENT_EXTRA_INDEX, index);
			startActivity(intent);
		}
	}

	/**
	 * Builds one HomeViewPagerFragment per big-banner entry, in the same order as bigBannerJSON.
	 */
	private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
		public ScreenSlidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			try {
				JSONObject thisBannerJSON = bigBannerJSON.getJSONObject(position);
				String url = "";
				String titleText = "";
				try {
					url = thisBannerJSON.getString("url");
					if (url.startsWith("$.")) {
						url = FMA.content.getWord(url);
					}
					// en reads titleEn, zh_CN reads titleSc, and any other locale reads titleTc.
					if (lang.equals("en")) {
						titleText = thisBannerJSON.getString("titleEn");
					} else if (lang.equals("zh_CN")) {
						titleText = thisBannerJSON.getString("titleSc");
					} else {
						titleText = thisBannerJSON.getString("titleTc");
					}
				} catch (JSONException e) {
					// This is reached when url or the localized title is missing. A url read
					// before the failure is kept, and the title comes from HomeBannerHelper's
					// fallback chain.
					titleText = HomeBannerHelper.getFullTitle(thisBannerJSON, lang);
				}

				String imgUri = thisBannerJSON.getString("img");
				if (imgUri.startsWith("$.")) imgUri = FMA.content.getWord(imgUri);
				if (!imgUri.contains("://")) imgUri = "file://" + IOUtil.getStoragePath(HomeActivity.this, IOUtil.PathType.INTERNAL) + imgUri;
				return HomeViewPagerFragment.create(
						position, 
						thisBannerJSON.getString("action"), 
						imgUri,
						titleText, 
						url);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Reached only when img or action is missing or the entry is not an object, after the
			// stack trace is printed.
			return null;
		}

		@Override
		public int getCount() {
			return bigBannerJSON.length();
		}
	}
}
