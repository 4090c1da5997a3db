/*
 * Shows a menu screen with a sliding side menu, a title and two button labels looked up by key in
 * FMA.content, and opens a web page or a calendar screen from its click handlers. onCreate sets
 * the locale first, then builds the window; onStop closes an open side menu and onResume records a
 * usage-log entry.
 */
package hk.gov.alvilio.mobile.lono;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingFragmentActivity;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.WebViewActivity;
import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.common.UsageLogUtil;

public class LonoMenuActivity extends SlidingFragmentActivity {
 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FMA.setLocale(LonoMenuActivity.this);
		// Window features must be requested before setContentView, or Android throws;
		// setFeatureInt below then fills the custom title slot with the menu title layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.lono_menu);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title_menu);
		((TextView)findViewById(R.id.title)).setText(FMA.content.getWord("$.lono.titleShort"));

		((TextView)findViewById(R.id.buttonGeneral)).setText(FMA.content.getWord("$.lono.generalInfo"));
		((TextView)findViewById(R.id.buttonConditions)).setText(FMA.content.getWord("$.lono.conditions"));

		FMA.initSlidingMenu(LonoMenuActivity.this); // must after setContentView()
	}
	
	public void onStop() {
		super.onStop();
		SlidingMenu slidingMenu = getSlidingMenu();
		// Closing the behind view when the activity stops means a return to this screen shows the
		// main content rather than a menu left open.
		if (slidingMenu.isBehindShowing()) {
			toggle();
		}
	}

	public void onResume() {
	    super.onResume();
		UsageLogUtil.addLog(LonoMenuActivity.this, "lonoHome");
	}
	
	public void toggleSlidingMenu(View v) {
		toggle();
	} 

	public void toLonoGeneralInfo(View viewClicked) {
		Intent nextActivity = new Intent(LonoMenuActivity.this, WebViewActivity.class);
		// The page address is looked up by key in FMA.content rather than fixed here.
		nextActivity.putExtra("url", FMA.content.getWord("$.lono.generalInfo_htm"));
		nextActivity.putExtra("webTitle", "");
		nextActivity.putExtra("winTitLayoutId", R.layout.window_title_menu);
		startActivity(nextActivity);
	}

	public void toLonoCalendar(View viewClicked) {
		Intent nextActivity = new Intent(LonoMenuActivity.this, LonoCalendarActivity.class);
		startActivity(nextActivity);
	}
}
