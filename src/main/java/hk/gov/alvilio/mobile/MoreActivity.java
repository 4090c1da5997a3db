/*
 * Shows the "More" menu screen with a sliding side menu. Labels come from FMA.content keys, and
 * the click handlers open WebViewActivity with a "url" extra, start other activities, or hand off
 * to Navigator. onCreate must request the custom title before setContentView and set its layout
 * afterwards. A counter of taps on a hidden control is kept between clicks.
 */
package hk.gov.alvilio.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.slidingmenu.lib.app.SlidingFragmentActivity;

import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.common.MsgBox;
import hk.gov.alvilio.mobile.common.Navigator;
import hk.gov.alvilio.mobile.push.PushMainController;

/**
 * This activity is the more activity of
 * Android HKPF
 * 
 */
public class MoreActivity extends SlidingFragmentActivity {

	private int hiddenCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The locale is set before any label text is read from FMA.content.
		FMA.setLocale(this);

		// requestWindowFeature must come before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.more);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title_menu);

		TextView title = (TextView) findViewById(R.id.title);
		title.setText(FMA.content.getWord("$.more.title"));
		
		TextView more_about = (TextView) findViewById(R.id.more_about);
		more_about.setText(FMA.content.getWord("$.more.about"));
		
		TextView more_notices = (TextView) findViewById(R.id.more_notices);
		more_notices.setText(FMA.content.getWord("$.more.notices"));
		
		TextView more_privacy = (TextView) findViewById(R.id.more_privacy);
		more_privacy.setText(FMA.content.getWord("$.more.privacy"));

		TextView more_tutorial = (TextView) findViewById(R.id.more_tutorial);
		more_tutorial.setText(FMA.content.getWord("$.more.tutorial"));

		FMA.initSlidingMenu(this);
	}

	@Override
	public void onStop() {
		super.onStop();

		// Closes the side menu when the screen stops, so it is shut when the user comes back.
		if (getSlidingMenu().isBehindShowing()) {
			toggle();
		}
	}
	
	public void toggleSlidingMenu(View v) {
		this.toggle();
	}

	public void toAbout(View v){
		Intent intent = new Intent(this, WebViewActivity.class);
		// The page address is read from FMA.content each time and passed under the "url" extra
		// key.
		intent.putExtra("url", FMA.content.getWord("$.more.about_htm"));
		startActivity(intent);
	}
	
	
	public void toNotices(View v){
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("url", FMA.content.getWord("$.more.notices_htm"));
		startActivity(intent);
	}
	
	
	public void toPrivacy(View v){
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("url", FMA.content.getWord("$.more.privacy_htm"));
		startActivity(intent);
	}
	
	
	public void toSetting(View v){
		Intent intent = new Intent(this, SettingsActivity.class);
		startActivity(intent);
	}
	
	
	public void toLinks(View v){		
		Intent intent = new Intent(this, MoreLinksActivity.class);
		startActivity(intent);
	}
	
	public void toTutorial(View v){
		Intent intent = new Intent(this, TutorialActivity.class);
		startActivity(intent);
	}

	public void toVideo(View v){
		Navigator.toPage(this,"video");
	}
	
	// Every tenth tap shows the push device id
	public void addHiddenCount(View v){
		// The log shows the count before this tap is added; the pre-increment makes the tenth call
		// the one that fires, and the reset starts a new round of ten.
		Log.v("MoreActivity", "hiddenCount = " + Integer.toString(hiddenCount));
		if (++hiddenCount == 10){
			MsgBox.pop(this, "MNSDeviceId: " + PushMainController.loadMNSDeviceIdFromPref(this));
			hiddenCount = 0;
		}
	}
}
