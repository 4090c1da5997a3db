/*
 * Shows a traffic menu screen whose title and five entry labels are looked up from FMA.content by
 * "$.traffic.*" keys, with a sliding side menu attached once the layout is built. Each to* handler
 * opens a further screen: four pass a looked-up page address and a title-bar layout to
 * WebViewActivity, and the contact entry passes a search keyword to IxriRioListActivity. Each
 * resume records a "traffic" usage entry, and stopping closes the side menu if it is open.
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
import hk.gov.alvilio.mobile.common.UsageLogUtil;
import hk.gov.alvilio.mobile.contactus.IxriRioListActivity;

import java.util.Locale;

public class TrafficActivity extends SlidingFragmentActivity {
	
	private static final String LOG_TAG = "RecruitActivity";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		FMA.setLocale(this);
		if (FMA.V) Log.v(LOG_TAG, "onCreate Locale=" + Locale.getDefault());

		// The custom-title feature has to be requested before setContentView, and its layout set
		// with setFeatureInt after it, because Android rejects a feature request once content is
		// set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.traffic_tableview);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title_menu);
		((TextView) findViewById(R.id.title)).setText(FMA.content.getWord("$.traffic.title"));
		((TextView) findViewById(R.id.traffic_contactUs)).setText(FMA.content.getWord("$.traffic.contactUs"));
		((TextView) findViewById(R.id.traffic_events)).setText(FMA.content.getWord("$.traffic.events"));
		((TextView) findViewById(R.id.traffic_faq)).setText(FMA.content.getWord("$.traffic.faq"));
		((TextView) findViewById(R.id.traffic_tips)).setText(FMA.content.getWord("$.traffic.tips"));
		((TextView) findViewById(R.id.traffic_whattodo)).setText(FMA.content.getWord("$.traffic.whattodo"));

		// Comes after setContentView and the label setup, so the sliding menu is set up on the
		// already inflated screen.
		FMA.initSlidingMenu(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		UsageLogUtil.addLog(this, "traffic");
	}

	@Override
	public void onStop() {
		super.onStop();
		// toggle() flips the menu state, so the isBehindShowing check makes this only ever close
		// the menu, and the screen does not come back with it open.
		if (getSlidingMenu().isBehindShowing()) toggle();
	}

	/**
	 * Takes a View so it can serve as a click handler. The argument is not used.
	 */
	public void toggleSlidingMenu(View view) {
		toggle();
	}

	/**
	 * The events page gets window_title_menu_progress_share, while the tips, what-to-do and FAQ
	 * pages get window_title_menu_progress.
	 */
	public void toTrafficEvents(View view) {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("url", FMA.content.getWord("$.traffic.events_htm"));
		intent.putExtra("winTitLayoutId", R.layout.window_title_menu_progress_share);
		startActivity(intent);
	}

	public void toTrafficTips(View view) {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("url", FMA.content.getWord("$.traffic.tips_htm"));
		intent.putExtra("winTitLayoutId", R.layout.window_title_menu_progress);
		startActivity(intent);
	}

	public void toTrafficToDo(View view) {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("url", FMA.content.getWord("$.traffic.whattodo_htm"));
		intent.putExtra("winTitLayoutId", R.layout.window_title_menu_progress);
		startActivity(intent);
	}

	/**
	 * Goes to the contact list rather than a web page, passing only a keyword looked up under
	 * $.traffic.contactUs_searchKeyWord.
	 */
	public void toTrafficContactUs(View view) {
		Intent intent = new Intent(this, IxriRioListActivity.class);
		intent.putExtra("searchKeyWord", FMA.content.getWord("$.traffic.contactUs_searchKeyWord"));
		startActivity(intent);
	}

	public void toTrafficFAQ(View view) {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("url", FMA.content.getWord("$.traffic.faq_htm"));
		intent.putExtra("winTitLayoutId", R.layout.window_title_menu_progress);
		startActivity(intent);
	}
}
