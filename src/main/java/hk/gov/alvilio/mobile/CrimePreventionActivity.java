/*
 * Crime prevention menu screen: onCreate fills six labels from the localized content dictionary,
 * and click handlers open each topic. Five topics open WebViewActivity with a page URL from
 * content and a title-bar layout id; the deception topic goes through Navigator.toPage instead.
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
import hk.gov.alvilio.mobile.common.Navigator;
import hk.gov.alvilio.mobile.common.UsageLogUtil;

import java.util.Locale;

public class CrimePreventionActivity extends SlidingFragmentActivity {
	/**
	 * Tag used for this screen's verbose log lines.
	 */
	private static final String LOG_TAG = "RecruitActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FMA.setLocale(this);

		if (FMA.V)
			Log.v(LOG_TAG, "onCreate Locale=" + Locale.getDefault());

		// Called after super.onCreate but before setContentView, which is when Android still
		// accepts a window feature request.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.crimeprevention_tableview);
		getWindow()
				.setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
						R.layout.window_title_menu);

		TextView titleTv = (TextView) findViewById(R.id.title);
		titleTv.setText(FMA.content.getWord("$.crimePrevention.title"));

		// One TextView variable is reused for each label; each text comes from the content key
		// matching that label.
		TextView textView = (TextView) findViewById(R.id.crimePrevention_deception);
		textView.setText(FMA.content.getWord("$.crimePrevention.deception"));
		textView = (TextView) findViewById(R.id.crimePrevention_eCrime);
		textView.setText(FMA.content.getWord("$.crimePrevention.eCrime"));
		textView = (TextView) findViewById(R.id.crimePrevention_latestAlerts);
		textView.setText(FMA.content
				.getWord("$.crimePrevention.latestAlerts"));
		textView = (TextView) findViewById(R.id.crimePrevention_mind);
		textView.setText(FMA.content.getWord("$.crimePrevention.mind"));
		textView = (TextView) findViewById(R.id.crimePrevention_seasonalCrime);
		textView.setText(FMA.content
				.getWord("$.crimePrevention.seasonalCrime"));
		textView = (TextView) findViewById(R.id.crimePrevention_sexCrime);
		textView.setText(FMA.content.getWord("$.crimePrevention.sexCrime"));

		FMA.initSlidingMenu(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume, so returning from a topic page adds another usage entry.
		UsageLogUtil.addLog(this, "crimePrevention");
	}

	@Override
	public void onStop() {
		super.onStop();
		// Shuts an open sliding menu once the screen is hidden.
		if (this.getSlidingMenu().isBehindShowing()) {
			this.toggle();
		}
	}

	/**
	 * Takes a View so it can serve as a layout click handler that opens or closes the sliding
	 * menu.
	 */
	public void toggleSlidingMenu(View view) {
		this.toggle();
	}

	/**
	 * Latest alerts is the only topic given window_title_menu_progress_share; the other WebView
	 * topics get window_title_menu_progress.
	 */
	public void toCpLatestAlerts(View v) {
		Intent crimePreventionIntent = new Intent(this, WebViewActivity.class);
		crimePreventionIntent.putExtra("url",
				FMA.content.getWord("$.crimePrevention.latestAlerts_htm"));
		crimePreventionIntent.putExtra("winTitLayoutId",
				R.layout.window_title_menu_progress_share);
		startActivity(crimePreventionIntent);
	}

	public void toCpSeasonalCrime(View v) {
		Intent crimePreventionIntent = new Intent(this, WebViewActivity.class);
		crimePreventionIntent.putExtra("url",
				FMA.content.getWord("$.crimePrevention.seasonalCrime_htm"));
		crimePreventionIntent.putExtra("winTitLayoutId",
				R.layout.window_title_menu_progress);
		startActivity(crimePreventionIntent);
	}

	/**
	 * Deception is routed by the "deception" key through Navigator rather than by a URL here.
	 */
	public void toCpDeception(View v) {
		Navigator.toPage(this, "deception");
	}

	public void toCpMind(View v) {
		Intent crimePreventionIntent = new Intent(this, WebViewActivity.class);
		crimePreventionIntent.putExtra("url",
				FMA.content.getWord("$.crimePrevention.mind_htm"));
		crimePreventionIntent.putExtra("winTitLayoutId",
				R.layout.window_title_menu_progress);
		startActivity(crimePreventionIntent);
	}

	public void toCpSexCrime(View v) {
		Intent crimePreventionIntent = new Intent(this, WebViewActivity.class);
		crimePreventionIntent.putExtra("url",
				FMA.content.getWord("$.crimePrevention.sexCrime_htm"));
		crimePreventionIntent.putExtra("winTitLayoutId",
				R.layout.window_title_menu_progress);
		startActivity(crimePreventionIntent);
	}

	public void toCpECrime(View v) {
		Intent crimePreventionIntent = new Intent(this, WebViewActivity.class);
		crimePreventionIntent.putExtra("url",
				FMA.content.getWord("$.crimePrevention.eCrime_htm"));
		crimePreventionIntent.putExtra("winTitLayoutId",
				R.layout.window_title_menu_progress);
		startActivity(crimePreventionIntent);
	}
}
